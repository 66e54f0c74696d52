/*
 * Builds a new helpdesk ticket from a form and hands it to the presenter for creation. A single
 * CreateHelpdeskTicketCommand is created in onCreate and shared by reference with the common and
 * priority section views, so text watchers, section views and activity results all fill the same
 * object. The options menu re-checks that command on every invalidation and shows the save action
 * only when the ticket is complete and no request is running. Attachments come from camera, video,
 * file, audio and MyDoc flows, each gated by runtime permissions, and return through
 * onActivityResult into the attachment section. The presenter reports back through closeScreen or
 * showError.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.callback.UriCallback;
import be.garvevel.mobile.logging.interfaces.Analytics;
import be.garvevel.mobile.model.UriFileName;
import be.garvevel.mobile.model.helpdesk.HelpdeskItem;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.mydoc.DirectoryListingFile;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemActivity;
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerActivity;
import be.garvevel.mobile.network.commands.CreateHelpdeskTicketCommand;
import be.garvevel.mobile.network.requests.CreateAttachmentRequest;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;
import be.garvevel.mobile.utils.FileTransfert;
import be.garvevel.mobile.utils.TakePictureHelper;
import be.garvevel.mobile.utils.TakeVideoHelper;
import be.garvevel.widget.audio.AudioRecorder;
import be.garvevel.widget.photoeditor.PhotoEditor;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding3.widget.RxTextView;

import java.io.File;
import java.util.List;
import java.util.Objects;

import ly.img.android.pesdk.backend.model.EditorSDKResult;

import permissions.dispatcher.PermissionUtils;

public class HelpdeskTicketCreateFragment extends BaseFragment implements HelpdeskTicketCreateContract.View, HelpdeskTicketCreateCommonSectionView.Listener, HelpdeskTicketCreatePrioritySectionView.Listener {
    /**
     * Created once per fragment instance in onCreate, so it survives view recreation. It is
     * mutated in place by the section views, the text watchers and the item selection result, and
     * read by onPrepareOptionsMenu.
     */
    public CreateHelpdeskTicketCommand createHelpdeskTicketCommand;
    @BindView(R.id.helpdeskTicketCreateAttachmentSectionView)
    public HelpdeskTicketCreateAttachmentSectionView helpdeskTicketCreateAttachmentSectionView;
    @BindView(R.id.helpdeskTicketCreateCommonSectionView)
    public HelpdeskTicketCreateCommonSectionView helpdeskTicketCreateCommonSectionView;
    @BindView(R.id.helpdeskTicketCreateItemSectionView)
    public HelpdeskTicketCreateItemSectionView helpdeskTicketCreateItemSectionView;
    @BindView(R.id.helpdeskTicketCreatePrioritySectionView)
    public HelpdeskTicketCreatePrioritySectionView helpdeskTicketCreatePrioritySectionView;
    @BindView(R.id.loadingView)
    public ProgressBar loadingView;
    public FileTransfert fileTransferHelper;
    public TakePictureHelper takePictureHelper;
    public Unbinder unbinder;
    public HelpdeskTicketCreateContract.Presenter presenter;
    /**
     * Turns an uploaded or downloaded URI plus its display name into an attachment request in the
     * attachment section. The list overload does nothing, so multi-file results add no
     * attachments.
     */
    public UriCallback callBack = new UriCallback() {
        @Override
        public void process(Uri uri, String file_name) {
            Objects.toString(uri);
            helpdeskTicketCreateAttachmentSectionView.addCreateAttachmentRequest(CreateAttachmentRequest.newBuilder().withUri(uri).withFileName(file_name).build());
        }

        @Override
        public void process(List<UriFileName> list) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Obtained here, before any view exists; attachView runs only in onViewCreated and
        // detachView in onDestroyView.
        presenter = getApplicationComponent().helpdeskTicketCreatePresenter();
        createHelpdeskTicketCommand = new CreateHelpdeskTicketCommand();
        fileTransferHelper = new FileTransfert(this);
        takePictureHelper = new TakePictureHelper(this);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        CreateHelpdeskTicketCommand command = createHelpdeskTicketCommand;
        // All four fields must be present and both strings non-empty: title "Printer" with
        // description "" gives false, and the save action stays hidden.
        boolean canBeSubmitted = command.title != null && !command.title.isEmpty()
                && command.description != null && !command.description.isEmpty()
                && command.item != null && command.priority != null;
        // While loadingView is visible a submission is in flight, so save is hidden to block a
        // second submission of the same command.
        menu.findItem(R.id.action_menu_save).setVisible(canBeSubmitted && loadingView.getVisibility() == View.GONE);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_helpdesk_ticket_create, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Without this flag, onCreateOptionsMenu and onPrepareOptionsMenu are never called for
        // this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Bound fields are null until this call, so binding must come before any use of
        // loadingView or the section views below.
        unbinder = ButterKnife.bind(this, view);
        presenter.attachView(this);
        // The loading view must start hidden, because onPrepareOptionsMenu shows save only when it
        // is GONE.
        loadingView.setVisibility(View.GONE);
        // The section view receives the same command instance, so its edits land directly in the
        // object that will be submitted.
        helpdeskTicketCreateCommonSectionView.createHelpdeskTicketCommand = createHelpdeskTicketCommand;
        helpdeskTicketCreateCommonSectionView.listener = this;
        // Keep the command's title and description in sync with the input fields
        RxTextView.textChanges(helpdeskTicketCreateCommonSectionView.titleTextInputEditText)
                .map(CharSequence::toString)
                .subscribe(title -> {
                    createHelpdeskTicketCommand.title = title;
                    helpdeskTicketUpdated();
                });
        RxTextView.textChanges(helpdeskTicketCreateCommonSectionView.descriptionTextInputEditText)
                .map(CharSequence::toString)
                .subscribe(description -> {
                    createHelpdeskTicketCommand.description = description;
                    helpdeskTicketUpdated();
                });
        helpdeskTicketCreatePrioritySectionView.createHelpdeskTicketCommand = createHelpdeskTicketCommand;
        helpdeskTicketCreatePrioritySectionView.listener = this;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_helpdesk_ticket_create, container, false);
    }

    @Override
    public void onDestroyView() {
        // Unbinding sets the bound views to null. The MyDoc download callback checks loadingView
        // for null for this reason.
        unbinder.unbind();
        presenter.detachView(false);
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        helpdeskTicketCreateCommonSectionView.clearFocus();
        switch (item.getItemId()) {
            case R.id.action_menu_save:
                // Loading is shown before the menu is invalidated so the re-check hides save.
                // Attachments live in the attachment section and are copied into the command only
                // at submit time.
                loadingView.setVisibility(View.VISIBLE);
                createHelpdeskTicketCommand.createAttachmentRequests = helpdeskTicketCreateAttachmentSectionView.getAttachmentRequests();
                presenter.createTicket(createHelpdeskTicketCommand);
                getActivity().invalidateOptionsMenu();
                break;
            // Every upload action follows the same pattern: act now if the permission set is
            // granted, otherwise request it with a code from 10 to 14 that
            // onRequestPermissionsResult resumes. Audio needs two rounds: RECORD_AUDIO here, then
            // storage inside recordAudioAndUpload.
            case R.id.uploadRecprding:
                if (PermissionUtils.hasSelfPermissions(requireActivity(), HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_RECORDAUDIOANDUPLOAD)) {
                    recordAudioAndUpload();
                } else {
                    requestPermissions(HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_RECORDAUDIOANDUPLOAD, 10);
                }
                break;
            case R.id.uploadPhoto:
                if (PermissionUtils.hasSelfPermissions(requireActivity(), HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_TAKEPICTURE)) {
                    takePictureHelper.dispatchTakePictureIntent();
                } else {
                    requestPermissions(HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_TAKEPICTURE, 13);
                }
                break;
            case R.id.uploadFile:
                if (PermissionUtils.hasSelfPermissions(requireActivity(), HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_SHOWFILEPICKER)) {
                    fileTransferHelper.selectFile(false);
                } else {
                    requestPermissions(HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_SHOWFILEPICKER, 11);
                }
                break;
            case R.id.uploadVideo:
                if (PermissionUtils.hasSelfPermissions(requireActivity(), HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_TAKEVIDEO)) {
                    TakeVideoHelper.dispatchTakeVideoIntent(getActivity());
                } else {
                    requestPermissions(HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_TAKEVIDEO, 14);
                }
                break;
            case R.id.addMyDoc:
                // This picker reports success with result code 670, not -1, so its result is
                // handled outside the switch in onActivityResult.
                startActivityForResult(MyDocPickerActivity.Companion.newIntentForPicking(getContext()), 401);
                break;
        }
        // Every item, handled or not, is still passed to the superclass, and its return value is
        // the result.
        return super.onOptionsItemSelected(item);
    }

    @OnClick({R.id.helpdeskTicketCreateItemSectionView})
    public void showSelectHelpdeskItemActivity() {
        helpdeskTicketCreateCommonSectionView.clearFocus();
        // The chosen item comes back under request code 379 in onActivityResult.
        startActivityForResult(new Intent(getActivity(), SelectHelpdeskItemActivity.class), 379);
    }

    @Override
    public void closeScreen(HelpdeskTicket helpdeskTicket) {
        // Loading is hidden and the menu refreshed before the activity finishes with result -1
        // (RESULT_OK) and the created ticket as a Parcelable extra under HelpdeskTicket.TAG.
        loadingView.setVisibility(View.GONE);
        getActivity().invalidateOptionsMenu();
        Intent intent = new Intent();
        intent.putExtra(HelpdeskTicket.TAG, (Parcelable) helpdeskTicket);
        getActivity().setResult(-1, intent);
        getActivity().finish();
    }

    @Override
    public void showError(int error) {
        // Hiding the loading view and invalidating the menu brings save back. The command is left
        // untouched, so the user can retry without re-entering data.
        loadingView.setVisibility(View.GONE);
        getActivity().invalidateOptionsMenu();
        SMSCResponseHandler.showErrorMessage(getContext(), error);
    }

    public void helpdeskTicketUpdated() {
        // Invalidation makes Android call onPrepareOptionsMenu again, which re-evaluates whether
        // save is shown.
        getActivity().invalidateOptionsMenu();
    }

    public final Analytics analytics() {
        return Application.getInstance().appComponent.analytics();
    }

    public final Bundle analyticsParamModule() {
        // Produces a bundle with "module" set to "helpdesk", attached to every media upload event.
        return createStringBundle("module", "helpdesk");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results of -1 (RESULT_OK) enter this switch, so cancelled flows are ignored.
        if (resultCode == -1) {
            switch (requestCode) {
                case 3:
                    // The returned URI is uploaded, and the helper reports it to callBack, which
                    // adds the attachment.
                    fileTransferHelper.upload(data.getData(), callBack);
                    analytics().logEvent("MEDIAUPLOAD_VIDEO_RECORDED", analyticsParamModule());
                    break;
                case 321:
                    // The captured photo file is not uploaded here. It is compressed and opened in
                    // the editor, and the upload happens when the editor returns under code 6549.
                    PhotoEditor.compressAndOpenPhotoEditor(requireActivity(), takePictureHelper.getPhotoFile());
                    analytics().logEvent("MEDIAUPLOAD_PICTURE_TAKEN", analyticsParamModule());
                    break;
                case 379:
                    // The selected item arrives under the "HelpdeskItem" extra. It completes one
                    // of the four submit conditions, so the menu is refreshed afterwards.
                    HelpdeskItem helpdeskItem = data.getParcelableExtra("HelpdeskItem");
                    createHelpdeskTicketCommand.item = helpdeskItem;
                    helpdeskTicketCreateItemSectionView.setItemText(helpdeskItem.getName());
                    helpdeskTicketCreateCommonSectionView.setHelpdeskItem(helpdeskItem);
                    helpdeskTicketUpdated();
                    break;
                case 6549:
                    EditorSDKResult data2 = new EditorSDKResult(data);
                    // The edited output is preferred. If the editor produced no result URI, the
                    // unedited source is uploaded instead.
                    Uri finalUri = data2.getResultUri() == null ? data2.getSourceUri() : data2.getResultUri();
                    fileTransferHelper.upload(finalUri, callBack);
                    break;
                case 12344:
                    // Images detour through the photo editor and reach the upload via code 6549.
                    // Any other file type is uploaded directly.
                    if (PhotoEditor.isImage(data.getData(), requireContext())) {
                        PhotoEditor.compressAndOpenPhotoEditor(requireActivity(), data.getData());
                    } else {
                        fileTransferHelper.upload(data.getData(), callBack);
                    }
                    analytics().logEvent("MEDIAUPLOAD_FILE_SELECTED", analyticsParamModule());
                    break;
                default:
                    break;
            }
        }
        // 670 is the result code of a file picked in the MyDoc picker
        if (resultCode == 670 && requestCode == 401) {
            DirectoryListingFile file = (DirectoryListingFile) data.getSerializableExtra(DirectoryListingFile.Companion.getTAG());
            loadingView.setVisibility(View.VISIBLE);
            // The download URL comes from the presenter's repository through a cast, so this path
            // requires the injected presenter to be a HelpdeskTicketCreatePresenter.
            getApplicationComponent().downloadUtils().downloadFile(getContext(), ((HelpdeskTicketCreatePresenter) presenter).smscRepository.getDownloadURL(file), file.getName())
                    .subscribe(downloadedFile -> {
                        // The download can finish after onDestroyView has unbound the views. A
                        // null loadingView means there is no view left, so the attachment is not
                        // added.
                        if (loadingView == null) {
                            return;
                        }
                        loadingView.setVisibility(View.GONE);
                        callBack.process(Uri.fromFile(downloadedFile), file.getName());
                    }, throwable -> {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                        }
                    });
            // Logged when the download starts, not when it succeeds.
            analytics().logEvent("MEDIAUPLOAD_MYDOCS_FILE_SELECTED", analyticsParamModule());
        }
    }

    public void recordAudioAndUpload() {
        // Devices without a microphone get no recorder and no message.
        if (!getContext().getPackageManager().hasSystemFeature("android.hardware.microphone")) {
            return;
        }
        // Runs after RECORD_AUDIO has been granted and checks the storage set. Denial is resumed
        // under code 12.
        if (PermissionUtils.hasSelfPermissions(requireActivity(), HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_STARTRECORDAUDIOANDUPLOAD)) {
            new AudioRecorder(getActivity(), this::addRecordedAudio).showAudioRecorderDialog();
        } else {
            requestPermissions(HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_STARTRECORDAUDIOANDUPLOAD, 12);
        }
    }

    private Bundle createStringBundle(String bundleId, String bundleString) {
        Bundle bundle = new Bundle();
        bundle.putString(bundleId, bundleString);
        return bundle;
    }

    // Request codes 10 to 14 belong to the permission requests made in this fragment
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Codes 10 and 11 resume the blocked action or show a long toast (duration 1) on denial.
        // Codes 12 to 14 resume on grant and do nothing on denial.
        switch (requestCode) {
            case 10:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // This does not open the recorder directly, because the storage permission may
                    // still be missing and is requested under code 12.
                    recordAudioAndUpload();
                    break;
                }
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_RECORDAUDIOANDUPLOAD)) {
                    Toast.makeText(getContext(), R.string.UPLOADZONE_PERMISSION_REQUIRED_RECORD_AUDIO, 1).show();
                    break;
                }
                Toast.makeText(getContext(), R.string.UPLOADZONE_PERMISSION_REQUIRED_RECORD_AUDIO, 1).show();
                break;
            case 11:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fileTransferHelper.selectFile(false);
                    break;
                }
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_SHOWFILEPICKER)) {
                    Toast.makeText(getContext(), R.string.PERMISSION_REQUIRED_EXTERNAL_STORAGE, 1).show();
                    break;
                }
                Toast.makeText(getContext(), R.string.PERMISSION_REQUIRED_EXTERNAL_STORAGE, 1).show();
                break;
            case 12:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    new AudioRecorder(getActivity(), this::addRecordedAudio).showAudioRecorderDialog();
                }
                break;
            case 13:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    takePictureHelper.dispatchTakePictureIntent();
                }
                break;
            case 14:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    TakeVideoHelper.dispatchTakeVideoIntent(getActivity());
                }
                break;
            default:
                break;
        }
    }

    /**
     * A recorded clip is attached under the recorder's file name.
     */
    private void addRecordedAudio(File file, String fileName) {
        // Unlike the other sources, the recorded file is attached directly with withFile and not
        // passed through fileTransferHelper or callBack.
        analytics().logEvent("MEDIAUPLOAD_AUDIO_RECORDED", analyticsParamModule());
        helpdeskTicketCreateAttachmentSectionView.addCreateAttachmentRequest(
                CreateAttachmentRequest.newBuilder().withFile(file).withFileName(fileName).build());
    }
}
