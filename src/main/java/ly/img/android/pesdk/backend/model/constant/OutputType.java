package ly.img.android.pesdk.backend.model.constant;

/**
 * The {@link OutputType}s available to export results of the editors.
 */
public enum OutputType {
    /**
     * These are the choices for where an export result is written.
     */
    TEMP,
    USER_URI,
    GALLERY_URI
}
