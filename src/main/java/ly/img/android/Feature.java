/*
 * Lists the licensable features, each tied to the lowercase key used to look it up. parse maps a
 * key back to its constant.
 */
package ly.img.android;

public enum Feature {
    TRIM("trim"),
    TEXT("text"),
    AUDIO("audio"),
    BRUSH("brush"),
    FOCUS("focus"),
    FRAME("frame"),
    MAGIC("magic"),
    EXPORT("export"),
    CAMERA("camera"),
    FILTER("filter"),
    STICKER("sticker"),
    LIBRARY("library"),
    OVERLAY("overlay"),
    TRANSFORM("transform"),
    WHITE_LABEL("whitelabel"),
    ADJUSTMENTS("adjustment"),
    TEXT_DESIGN("textdesign"),
    COMPOSITION("composition"),
    VIDEO_LIBRARY("videolibrary"),
    ALLOW_CUSTOM_ASSET("customassets"),
    NO_EXPORT_TRACKING("noexporttracking"),
    ;

    /**
     * Lookup key, which differs from the constant's identifier; for example WHITE_LABEL uses
     * "whitelabel".
     */
    public String name;

    Feature(String name) {
        this.name = name;
    }

    /**
     * Scans values() in order with case-sensitive equals. An unknown key or null returns null, so
     * callers must check the result.
     */
    public static Feature parse(String name) {
        for (Feature feature : values()) {
            if (feature.name.equals(name))
                return feature;
        }
        return null;
    }
}
