package ly.img.android.pesdk.backend.model.constant;

/**
 * Determines when the edited media is exported.
 */
public enum OutputMode {
    /**
     * These are the choices for when the edited media is exported.
     */
    EXPORT_ALWAYS,
    EXPORT_IF_NECESSARY,
    EXPORT_ONLY_SETTINGS_LIST
}
