/*
 * Builds and sends a reply or note for one ticket. CommentInputConsumer instances stream changes
 * to the text and the switch into createHelpdeskCommentCommand, attachments collect in the
 * attachment section view, and tapping send copies those attachments into the command before
 * handing it to the presenter. The visibility of loadingView doubles as the busy flag: while it
 * shows, send is hidden, and commentSaved or showWebserviceFailure hide it again. Permission
 * requests use code 10 for recording and 11 for the file picker, and the MyDoc picker uses 401;
 * each is resumed in its result callback.
 */
package be.garvevel.mobile.modules.helpdesk.comment;

import android.app.Activity;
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
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.callback.UriCallback;
import be.garvevel.mobile.logging.interfaces.Analytics;
import be.garvevel.mobile.model.UriFileName;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketComment;
import be.garvevel.mobile.model.mydoc.DirectoryListingFile;
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreateAttachmentSectionView;
import be.garvevel.mobile.modules.helpdesk.ticket.create.ui.HelpdeskTicketCreateFragmentPermissionsDispatcher;
import be.garvevel.mobile.modules.mydoc.picker.MyDocPickerActivity;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;
import be.garvevel.mobile.network.requests.CreateAttachmentRequest;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;
import be.garvevel.mobile.utils.FileTransfert;
import be.garvevel.widget.audio.AudioRecorder;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.jakewharton.rxbinding3.widget.RxCompoundButton;
import com.jakewharton.rxbinding3.widget.RxTextView;

import java.io.File;
import java.util.List;

import permissions.dispatcher.PermissionUtils;

/**
 * Form for a reply (optionally closing the ticket) or an internal note on a helpdesk ticket, with
 * attachments from a file, MyDoc or a voice recording. It is shown in place of the ticket detail;
 * when the comment is saved the target fragment gets REQUEST_CODE with RESULT_OK and the form is
 * popped off the back stack.
 */
public class HelpdeskCommentFragment extends BaseMvpLceeFragment<android.view.View, HelpdeskTicket, HelpdeskCommentContract.View, HelpdeskCommentContract.Presenter> implements HelpdeskCommentContract.View, HelpdeskTicketCommentCommonSectionView.Listener {

    /**
     * The ticket detail screen registers itself as target with this code and matches it in
     * onActivityResult to reload the ticket.
     */
    public static final int REQUEST_CODE = 377;
    /**
     * Argument key for the note flag; false means a reply, which can also close the ticket.
     */
    public static final String ARG_NOTE = "ARG_NOTE";

    public HelpdeskTicketCommentCommonSectionView helpdeskTicketCommentCommonSectionView;
    public HelpdeskTicketCreateAttachmentSectionView helpdeskTicketCommentAttachmentSectionView;

    /**
     * Read from the arguments in onCreate; setData may replace it, and saveComment is sent
     * whichever ticket is held here.
     */
    public HelpdeskTicket helpdeskTicket;
    public boolean note;
    /**
     * One command object for the lifetime of this fragment instance; onViewCreated hands the same
     * object to every new section view, so its consumers and the send action see the same data.
     */
    public CreateHelpdeskCommentCommand createHelpdeskCommentCommand = new CreateHelpdeskCommentCommand();
    /**
     * Built in onCreate around this fragment; it opens the file picker and hands picked files back
     * through callBack.
     */
    public FileTransfert fileTransferHelper;

    /**
     * Turns a single picked file (its Uri and name) into a CreateAttachmentRequest in the
     * attachment section.
     */
    public UriCallback callBack = new UriCallback() {
        @Override
        public void process(Uri uri, String fileName) {
            helpdeskTicketCommentAttachmentSectionView.addCreateAttachmentRequest(CreateAttachmentRequest.newBuilder().withUri(uri).withFileName(fileName).build());
        }

        @Override
        public void process(List<UriFileName> list) {
        }
    };

    /**
     * Packs the ticket and the note flag into the arguments, so onCreate can read them again
     * whenever the fragment is created or restored.
     */
    public static HelpdeskCommentFragment newInstance(HelpdeskTicket ticket, boolean note) {
        HelpdeskCommentFragment fragment = new HelpdeskCommentFragment();
        Bundle args = new Bundle();
        args.putParcelable(HelpdeskTicket.TAG, (Parcelable) ticket);
        args.putBoolean(ARG_NOTE, note);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @NonNull
    public HelpdeskCommentContract.Presenter createPresenter() {
        // The presenter comes from the application component rather than from field injection.
        return getApplicationComponent().helpdeskCommentPresenter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments as newInstance sets them; without them getArguments() is null and
        // this line throws NullPointerException.
        helpdeskTicket = getArguments().getParcelable(HelpdeskTicket.TAG);
        note = getArguments().getBoolean(ARG_NOTE);
        fileTransferHelper = new FileTransfert(this);
        // Without this the send and attachment items of the menu would never be inflated.
        setHasOptionsMenu(true);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.fragment_helpdesk_comment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        helpdeskTicketCommentCommonSectionView = view.findViewById(R.id.helpdeskTicketCommentCommonSectionView);
        helpdeskTicketCommentAttachmentSectionView = view.findViewById(R.id.helpdeskTicketCommentAttachmentSectionView);
        // The section view writes into the fragment's own command, so nothing needs copying at
        // send time except the attachments.
        helpdeskTicketCommentCommonSectionView.createHelpdeskCommentCommand = createHelpdeskCommentCommand;
        // CommentInputConsumer casts this listener back to HelpdeskCommentFragment to reach the
        // activity, so it must be this fragment.
        helpdeskTicketCommentCommonSectionView.listener = this;
        // Only a reply can close the ticket.
        helpdeskTicketCommentCommonSectionView.setCloseTicketSwitchVisibility(note ? View.GONE : View.VISIBLE);
        // The section view's consumers keep the command in step with the description and the switch.
        compositeDisposable.add(RxTextView.textChanges(helpdeskTicketCommentCommonSectionView.descriptionTextInputEditText)
                .map(CharSequence::toString)
                .subscribe(new CommentInputConsumer(helpdeskTicketCommentCommonSectionView, 0)));
        // RxBinding's checkedChanges and textChanges emit the current state on subscribe, so the
        // command's closeTicket and description are set at once, the description to the current
        // text even before the user types.
        compositeDisposable.add(RxCompoundButton.checkedChanges(helpdeskTicketCommentCommonSectionView.closeTicketSwitch)
                .subscribe(new CommentInputConsumer(helpdeskTicketCommentCommonSectionView, 1)));
        setActionBarTitle(getString(note ? R.string.helpdesk_add_note : R.string.helpdesk_reply));
        // Nothing is loaded, so the spinner is hidden at once; from here on its visibility marks a
        // save or a download in progress.
        loadingView.setVisibility(View.GONE);
        showContent();
    }

    /**
     * The form has nothing to fetch; a refresh just shows it again.
     */
    @Override
    public void loadData(boolean pullToRefresh) {
        showContent();
    }

    @Override
    public void setData(HelpdeskTicket data) {
        // Only keeps the ticket for the next save; nothing on screen is redrawn from it.
        helpdeskTicket = (HelpdeskTicket) data;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_helpdesk_comment, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Reads the command rather than the edit text, so the check depends on the consumers
        // having run; the menu is redrawn on every text change.
        String description = createHelpdeskCommentCommand.description;
        // Send needs text, and stays hidden while a save runs so it cannot be sent twice.
        menu.findItem(R.id.action_menu_save).setVisible(description != null && !description.isEmpty()
                && loadingView.getVisibility() == View.GONE);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs for every item, including those this fragment does not handle.
        helpdeskTicketCommentCommonSectionView.clearFocus();
        int id = item.getItemId();
        if (id == R.id.action_menu_save) {
            // Shown before the request, so the redraw below hides send until commentSaved or
            // showWebserviceFailure hides the spinner again.
            loadingView.setVisibility(View.VISIBLE);
            // Attachments are taken from the section view only at send time; removals made in the
            // form before this point are left out.
            createHelpdeskCommentCommand.createAttachmentRequests = helpdeskTicketCommentAttachmentSectionView.getAttachmentRequests();
            ((HelpdeskCommentContract.Presenter) presenter).saveComment(helpdeskTicket, createHelpdeskCommentCommand, note);
            // Redraws now, so onPrepareOptionsMenu sees the visible loading view and hides send.
            getActivity().invalidateOptionsMenu();
        } else if (id == R.id.uploadFile) {
            // When the permission is already held the picker opens at once; otherwise code 11
            // resumes it in onRequestPermissionsResult.
            if (PermissionUtils.hasSelfPermissions(requireActivity(), HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_SHOWFILEPICKER)) {
                fileTransferHelper.selectFile(false);
            } else {
                requestPermissions(HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_SHOWFILEPICKER, 11);
            }
        } else if (id == R.id.uploadRecprding) {
            // Same pattern as the file picker, with code 10 for recording.
            if (PermissionUtils.hasSelfPermissions(requireActivity(), HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_RECORDAUDIOANDUPLOAD)) {
                recordAudioAndUpload();
            } else {
                requestPermissions(HelpdeskTicketCreateFragmentPermissionsDispatcher.PERMISSION_RECORDAUDIOANDUPLOAD, 10);
            }
        } else if (id == R.id.addMyDoc) {
            // MyDoc picks come back in onActivityResult with code 401 and
            // MyDocPickerActivity.RESULT_FILE_PICKED, not RESULT_OK.
            startActivityForResult(MyDocPickerActivity.Companion.newIntentForPicking(getContext()), 401);
        }
        // Returns the base result even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    public void recordAudioAndUpload() {
        // Returns without any message on devices that report no microphone.
        if (!getContext().getPackageManager().hasSystemFeature("android.hardware.microphone")) {
            return;
        }
        // The recorder hands the saved file and its name to addRecordedAudio.
        new AudioRecorder(getActivity(), this::addRecordedAudio).showAudioRecorderDialog();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 10) {
            // Recording starts only when verifyPermissions accepts the grant results; otherwise a
            // toast explains that the permission is needed.
            if (PermissionUtils.verifyPermissions(grantResults)) {
                recordAudioAndUpload();
            } else {
                Toast.makeText(getContext(), R.string.UPLOADZONE_PERMISSION_REQUIRED_RECORD_AUDIO, Toast.LENGTH_LONG).show();
            }
        } else if (requestCode == 11 && PermissionUtils.verifyPermissions(grantResults)) {
            fileTransferHelper.selectFile(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A RESULT_OK answer with code 12344 carries the picked file's Uri, which
        // fileTransferHelper.upload turns into an attachment through callBack.
        if (resultCode == Activity.RESULT_OK && requestCode == 12344) {
            fileTransferHelper.upload(data.getData(), callBack);
            analytics().logEvent("MEDIAUPLOAD_FILE_SELECTED", analyticsParamModule());
        }
        // A MyDoc file is downloaded first and then attached under its MyDoc name.
        if (resultCode == MyDocPickerActivity.RESULT_FILE_PICKED && requestCode == 401) {
            // The picker returns the chosen file as a Serializable extra under
            // DirectoryListingFile's TAG.
            DirectoryListingFile file = (DirectoryListingFile) data.getSerializableExtra(DirectoryListingFile.Companion.getTAG());
            // Shown while the file downloads; success and failure both hide it again.
            loadingView.setVisibility(View.VISIBLE);
            // The download URL comes from the repository for this MyDoc file, and the local copy
            // is saved under the MyDoc name.
            compositeDisposable.add(getApplicationComponent().downloadUtils()
                    .downloadFile(getContext(), getApplicationComponent().smscRepository().getDownloadURL(file), file.getName())
                    .subscribe(downloaded -> {
                        // The attachment takes the MyDoc file's name, not the local file's.
                        loadingView.setVisibility(View.GONE);
                        helpdeskTicketCommentAttachmentSectionView.addCreateAttachmentRequest(
                                CreateAttachmentRequest.newBuilder().withFile(downloaded).withFileName(file.getName()).build());
                    }, throwable -> loadingView.setVisibility(View.GONE)));
            // Logged as soon as the pick arrives, before the download finishes or fails.
            analytics().logEvent("MEDIAUPLOAD_MYDOCS_FILE_SELECTED", analyticsParamModule());
        }
    }

    @Override
    public void commentSaved(HelpdeskTicketComment comment) {
        loadingView.setVisibility(View.GONE);
        // Taken before the pop, so the ticket screen can be told once it is back.
        Fragment target = getTargetFragment();
        // The ticket's screen comes back first, so that it can show itself busy while it reloads.
        getParentFragmentManager().popBackStackImmediate();
        if (target != null) {
            // Calls the target directly rather than through the framework; data is null, so the
            // target only learns that a comment was saved and reloads the ticket itself.
            target.onActivityResult(REQUEST_CODE, Activity.RESULT_OK, null);
        }
    }

    @Override
    public void showWebserviceFailure(int statusCode) {
        // The error text needs a context; either way the spinner is hidden and the redraw shows
        // send again, so the same command can be retried.
        if (getContext() != null) {
            SMSCResponseHandler.showErrorMessage(getContext(), statusCode);
        }
        loadingView.setVisibility(View.GONE);
        getActivity().invalidateOptionsMenu();
    }

    public final Analytics analytics() {
        // Reaches analytics through the application singleton, not through the fragment's own
        // component.
        return Application.getInstance().appComponent.analytics();
    }

    public final Bundle analyticsParamModule() {
        // A new bundle on each call; every event of this form is tagged with the module helpdesk.
        Bundle bundle = new Bundle();
        bundle.putString("module", "helpdesk");
        return bundle;
    }

    /**
     * A recorded clip is attached under the recorder's file name.
     */
    private void addRecordedAudio(File file, String fileName) {
        analytics().logEvent("MEDIAUPLOAD_AUDIO_RECORDED", analyticsParamModule());
        helpdeskTicketCommentAttachmentSectionView.addCreateAttachmentRequest(
                CreateAttachmentRequest.newBuilder().withFile(file).withFileName(fileName).build());
    }
}
