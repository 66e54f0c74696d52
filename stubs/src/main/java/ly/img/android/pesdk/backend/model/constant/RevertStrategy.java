// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.constant;

/** How a settings value is saved for undo and restored. */
public enum RevertStrategy {
    /** Not part of the history. */
    NONE,
    /** The value itself is stored (immutable or primitive values). */
    PRIMITIVE,
    /** A copy of the value is stored (collections are copied). */
    CLONE_REVERT,
    /** The value implements Revertible and restores itself. */
    REVERTIBLE_INTERFACE,
    /** A list of settings whose own states are stored with it. */
    SETTINGS_LIST_REVERT
}
