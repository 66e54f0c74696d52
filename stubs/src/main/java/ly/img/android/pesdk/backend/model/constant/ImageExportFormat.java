// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.constant;

/** The image formats offered for a photo export, each naming its ExportFormat. */
public enum ImageExportFormat {
    AUTO(ExportFormat.AUTO),
    JPEG(ExportFormat.IMAGE_JPEG),
    PNG(ExportFormat.IMAGE_PNG);

    public final ExportFormat exportFormat;

    ImageExportFormat(ExportFormat exportFormat) {
        this.exportFormat = exportFormat;
    }

    public ExportFormat getExportFormat() {
        return exportFormat;
    }
}
