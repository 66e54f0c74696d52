/*
 * Enumerates six folder categories, from RECENT and FAVOURITES through TRASH to PLATFORM.
 */
package be.garvevel.mobile.model;

public enum FolderType {
    RECENT,
    FAVOURITES,
    USER,
    TRASH,
    COMMUNITY,
    PLATFORM
}
