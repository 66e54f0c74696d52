// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.decoder;

/** The file format of a source picture. */
public enum ImageFileFormat {
    JPEG,
    PNG,
    GIF,
    UNSUPPORTED;

    /** The format of the given MIME type, UNSUPPORTED when it is none of these. */
    public static ImageFileFormat fromMimeType(String mimeType) {
        if (mimeType == null) return UNSUPPORTED;
        switch (mimeType) {
            case "image/jpeg":
            case "image/jpg":
                return JPEG;
            case "image/png":
                return PNG;
            case "image/gif":
                return GIF;
            default:
                return UNSUPPORTED;
        }
    }
}
