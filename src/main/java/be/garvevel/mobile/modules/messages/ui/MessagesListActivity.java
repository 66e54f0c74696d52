/*
 * Lists the messages of one post box on a single-pane screen. onCreate reads the box from the
 * ARG_BOX extra and titles the toolbar with the box label, or with the default post box name when
 * the extra is null. On a fresh creation it installs a MessagesListFragment for that box. As the
 * list's listener, the activity forwards a chosen message to MessagesDetailsActivity and a chosen
 * concept to NewMessageActivity.
 */
package be.garvevel.mobile.modules.messages.ui;

import android.content.Intent;
import android.os.Bundle;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.messages.Concept;
import be.garvevel.mobile.model.messages.Message;
import be.garvevel.mobile.model.messages.PostBox;
import be.garvevel.mobile.modules.BaseNavigationActivity;
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListFragment;

public class MessagesListActivity extends BaseNavigationActivity implements MessagesListFragment.Listener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSupportActionBar(getActionBarToolbar());
        setDefaultUpNavigation(false);

        PostBox postBox = getIntent().getParcelableExtra("ARG_BOX");

        if (postBox != null) {
            getSupportActionBar().setTitle(postBox.getLabel());
        } else {
            getSupportActionBar().setTitle(getString(R.string.postbox_default));
        }

        // Skipped on recreation, when the fragment manager restores the list fragment itself.
        if (savedInstanceState == null) {
            MessagesListFragment messagesListFragment = MessagesListFragment.newInstance(postBox);
            setMasterFragment(messagesListFragment, false, false);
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

    /*
        MessagesListFragment.Listener
     */
    @Override
    public void showMessagesListFragment() {
    }

    @Override
    public void openMessage(Message message) {
        // Unlike MessagesFragment, this passes the box type through unchanged, so a null type
        // reaches the detail screen as null.
        startActivity(MessagesDetailsActivity.newIntent(this, message.getId(), message.getPostBoxType(), message.isRead(), message.getTitle()));
    }

    @Override
    public void openConcept(Concept concept) {
        Intent intent = new Intent(this, NewMessageActivity.class);
        intent.putExtra("concept", concept);
        startActivity(intent);
    }
}
