/*
 * Holds fixed lists of Android permission names, one array for each media action of the
 * new-message screen: picking a file, taking a picture, taking a video, and recording audio in two
 * steps. Taking a picture or a video needs storage access plus the camera. Each audio array names
 * a single permission. The private constructor keeps the class from being instantiated.
 */
package be.garvevel.mobile.modules.messages.ui;

public final class NewMessageActivityPermissionsDispatcher {
    public static final String[] PERMISSION_SHOWFILEPICKER = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    public static final String[] PERMISSION_TAKEPICTURE = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    public static final String[] PERMISSION_TAKEVIDEO = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    public static final String[] PERMISSION_RECORDAUDIOANDUPLOAD = new String[] {"android.permission.RECORD_AUDIO"};
    public static final String[] PERMISSION_STARTRECORDAUDIOANDUPLOAD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

    private NewMessageActivityPermissionsDispatcher() {
    }
}
