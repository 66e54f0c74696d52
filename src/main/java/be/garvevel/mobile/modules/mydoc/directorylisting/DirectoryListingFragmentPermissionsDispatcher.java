/*
 * Groups Android permission names into public string arrays, one per directory-listing action:
 * picking a file, taking a picture or video, and recording audio.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting;

public final class DirectoryListingFragmentPermissionsDispatcher {
    public static final String[] PERMISSION_SHOWFILEPICKER = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] PERMISSION_TAKEPICTURE = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    public static final String[] PERMISSION_STARTRECORDAUDIOANDUPLOAD = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] PERMISSION_TAKEVIDEO = {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    /**
     * Holds only RECORD_AUDIO, while the start-recording array above holds only the write-storage
     * permission.
     */
    public static final String[] PERMISSION_RECORDAUDIOANDUPLOAD = {"android.permission.RECORD_AUDIO"};
}
