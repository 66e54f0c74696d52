/*
 * The three modes a directory listing adapter can be in: default, pick or restore.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting.adapter;

public enum DirectoryListingAdapterMode {
    DEFAULT,
    PICK,
    RESTORE
}
