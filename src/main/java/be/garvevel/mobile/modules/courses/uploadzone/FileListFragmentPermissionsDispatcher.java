/*
 * Gates four file-list actions behind Android runtime permissions for a FileListFragment. Each
 * static method checks the fragment's host activity for its permission set. When the set is held,
 * it runs the action at once: audio recording and upload, the file picker, the photo helper or the
 * video helper. Otherwise it asks the fragment to request the permissions with a fixed request
 * code and returns without running the action. The answer arrives through the fragment's
 * permission-result callback, where the request code tells the four requests apart.
 */
package be.garvevel.mobile.modules.courses.uploadzone;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import be.garvevel.mobile.utils.TakeVideoHelper;

import permissions.dispatcher.PermissionUtils;

public final class FileListFragmentPermissionsDispatcher{
    public static final String[] PERMISSION_RECORDAUDIOANDUPLOAD = new String[]{"android.permission.RECORD_AUDIO"};
    /**
     * The request codes 5, 6, 8 and 9 differ from one another, so a permission result can be
     * matched to the action that asked for it.
     */
    private static final int REQUEST_RECORDAUDIOANDUPLOAD = 5;
    public static final String[] PERMISSION_SHOWFILEPICKER = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"};
    private static final int REQUEST_SHOWFILEPICKER = 6;
    public static final String[] PERMISSION_STARTRECORDAUDIOANDUPLOAD = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
    public static final String[] PERMISSION_TAKEPICTURE = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private static final int REQUEST_TAKEPICTURE = 8;
    public static final String[] PERMISSION_TAKEVIDEO = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA"};
    private static final int REQUEST_TAKEVIDEO = 9;

    private FileListFragmentPermissionsDispatcher() {
    }

    public static void recordAudioAndUploadWithPermissionCheck(@NonNull FileListFragment target) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so each
        // of these methods must be called while the fragment is attached to an activity.
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_RECORDAUDIOANDUPLOAD)) {
            target.recordAudioAndUpload();
        } else {
            // This path only starts the request and never calls recordAudioAndUpload, whatever the
            // user later answers.
            target.requestPermissions(PERMISSION_RECORDAUDIOANDUPLOAD, REQUEST_RECORDAUDIOANDUPLOAD);
        }
    }

    public static void showFilePickerWithPermissionCheck(@NonNull FileListFragment target) {
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_SHOWFILEPICKER)) {
            target.fileTransfert.selectFile(false);
        } else {
            target.requestPermissions(PERMISSION_SHOWFILEPICKER, REQUEST_SHOWFILEPICKER);
        }
    }

    public static void takePictureWithPermissionCheck(@NonNull FileListFragment target){
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TAKEPICTURE)) {
            target.mTakePictureHelper.dispatchTakePictureIntent();
        } else {
            target.requestPermissions(PERMISSION_TAKEPICTURE, REQUEST_TAKEPICTURE);
        }
    }

    public static void takeVideoWithPermissionCheck(@NonNull FileListFragment target){
        FragmentActivity activity = target.requireActivity();
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSION_TAKEVIDEO)) {
            // getActivity is not null at this point because requireActivity above has already
            // succeeded.
            TakeVideoHelper.dispatchTakeVideoIntent(target.getActivity());
        } else {
            target.requestPermissions(PERMISSION_TAKEVIDEO, REQUEST_TAKEVIDEO);
        }
    }
}
