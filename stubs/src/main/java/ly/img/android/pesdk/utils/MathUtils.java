// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

/** Small number helpers. */
public final class MathUtils {
    private MathUtils() {
    }

    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    public static double clamp(double value, double min, double max) {
        return Math.max(min, Math.min(max, value));
    }

    public static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /** Maps the value from the range [inMin, inMax] onto [outMin, outMax]. */
    public static double mapRange(double value, double inMin, double inMax, double outMin, double outMax) {
        if (inMax == inMin) return outMin;
        return outMin + (value - inMin) * (outMax - outMin) / (inMax - inMin);
    }
}
