/*
 * Holds the permission name arrays that the helpdesk ticket fragment both checks and requests
 * before each upload action. Each array belongs to one action: video, picture, audio storage, file
 * picker, or audio recording.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

public final class HelpdeskTicketCreateFragmentPermissionsDispatcher {

    public static final String[] PERMISSION_TAKEVIDEO;

    public static final String[] PERMISSION_TAKEPICTURE;

    public static final String[] PERMISSION_STARTRECORDAUDIOANDUPLOAD;

    public static final String[] PERMISSION_SHOWFILEPICKER;

    public static final String[] PERMISSION_RECORDAUDIOANDUPLOAD;

    static  {
        PERMISSION_TAKEVIDEO = new String[] {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"
        };
        PERMISSION_TAKEPICTURE = new String[] {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"
        };
        // Only storage is listed here because this set is checked after RECORD_AUDIO, the separate
        // audio-recording set, has already been granted.
        PERMISSION_STARTRECORDAUDIOANDUPLOAD = new String[] {
            "android.permission.WRITE_EXTERNAL_STORAGE"
        };
        PERMISSION_SHOWFILEPICKER = new String[] {
            "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"
        };
        PERMISSION_RECORDAUDIOANDUPLOAD = new String[] {
            "android.permission.RECORD_AUDIO"
        };
    }

    /**
     * The private constructor prevents instantiation, so the arrays are reached only through the
     * static fields.
     */
    private HelpdeskTicketCreateFragmentPermissionsDispatcher(){
    }
}
