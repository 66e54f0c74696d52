/*
 * Shows a single message on its own screen. newIntent packs the message id, post box type, read
 * flag and title into extras, and onCreate reads them back under the same keys. onCreate then sets
 * the toolbar title and, on a fresh start only, installs a MessageDetailFragment as master
 * fragment. The screen closes itself when the event bus delivers a deletion or move event, so the
 * user is taken off a message that has left its box.
 */
package be.garvevel.mobile.modules.messages.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.model.messages.PostBoxType;
import be.garvevel.mobile.events.MessagesMessageDeletedEvent;
import be.garvevel.mobile.events.MessagesMessageMovedEvent;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.messages.ui.messages.MessageDetailFragment;

import com.squareup.otto.Subscribe;

public class MessagesDetailsActivity extends BaseNavigationActivity {

    public String mActionBarTitle;

    /**
     * The keys here must match those read in onCreate. The box type travels as a Serializable
     * extra, so onCreate reads it back with a cast to PostBoxType.
     */
    public static Intent newIntent(Context context, long id, PostBoxType postBoxType, boolean isRead, String actionBarTitle) {
        Intent intent = new Intent(context, MessagesDetailsActivity.class);
        intent.putExtra("ARG_MESSAGE_ID", id);
        intent.putExtra("ARG_BOX_TYPE", postBoxType);
        intent.putExtra("ARG_IS_READ", isRead);
        intent.putExtra("action_bar_title", actionBarTitle);
        return intent;
    }

    /**
     * Any deletion event closes the screen, without checking whether it concerns the message shown
     * here.
     */
    @Subscribe
    public void messageDeleted(MessagesMessageDeletedEvent event) {
        finish();
    }

    @Subscribe
    public void messageMoved(MessagesMessageMovedEvent event) {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);
        // Missing extras fall back to id 0 and unread. A missing box type comes back as null and
        // is passed on to the fragment as is.
        long msgId = getIntent().getLongExtra("ARG_MESSAGE_ID", 0L);
        PostBoxType type = (PostBoxType) getIntent().getSerializableExtra("ARG_BOX_TYPE");
        boolean isRead = getIntent().getBooleanExtra("ARG_IS_READ", false);
        mActionBarTitle = getIntent().getStringExtra("action_bar_title");
        getSupportActionBar().setTitle(mActionBarTitle);

        // After recreation the fragment manager restores the detail fragment itself, so adding it
        // again would stack a duplicate.
        if (savedInstanceState == null) {
            MessageDetailFragment messageDetailFragment = MessageDetailFragment.newInstance(msgId, type, isRead);
            setMasterFragment(messageDetailFragment, false, false);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_navigation_master;
    }

    @Override
    public boolean isRecoverableFromProcessDeath() {
        return true;
    }

    @Override
    public String infoBarModule() {
        return "Messages";
    }
}
