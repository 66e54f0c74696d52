// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.constant;

/** The file format of an export. */
public enum ExportFormat {
    AUTO(null, null),
    IMAGE_JPEG("image/jpeg", ".jpg"),
    IMAGE_PNG("image/png", ".png"),
    VIDEO_MP4("video/mp4", ".mp4");

    public final String mimeType;
    /** The file name ending, with its dot. */
    public final String fileExtension;

    ExportFormat(String mimeType, String fileExtension) {
        this.mimeType = mimeType;
        this.fileExtension = fileExtension;
    }
}
