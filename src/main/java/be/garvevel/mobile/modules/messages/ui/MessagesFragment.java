/*
 * Hosts the messages module and adapts to the layout that was inflated. When the layout has a
 * detail container, it runs in two-pane mode: the post box list, the message list and the detail
 * pane are child fragments of this screen, and selections replace them in place. Otherwise only
 * the post box list lives here, and opening a box or a message starts MessagesListActivity or
 * MessagesDetailsActivity. The selected box is shared through the MessagesDataHelper singleton;
 * onCreate clears it and openPostBox sets it. Deletion and move events from the event bus reset
 * the detail pane to an empty state.
 */
package be.garvevel.mobile.modules.messages.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.NavigationDrawerActivity;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.model.messages.PostBoxType;
import be.garvevel.mobile.common.model.notifications.events.MessageNew;
import be.garvevel.mobile.events.MessagesMessageDeletedEvent;
import be.garvevel.mobile.events.MessagesMessageMovedEvent;
import be.garvevel.mobile.model.messages.Concept;
import be.garvevel.mobile.model.messages.Message;
import be.garvevel.mobile.model.messages.PostBox;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.EmptyStateFragment;
import be.garvevel.mobile.modules.messages.helpers.MessagesDataHelper;
import be.garvevel.mobile.modules.messages.ui.messages.MessageDetailFragment;
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListFragment;
import be.garvevel.mobile.modules.messages.ui.postboxes.PostBoxListFragment;

import com.squareup.otto.Subscribe;

/**
 * Messages Module Fragment
 */

public class MessagesFragment extends BaseFragment implements PostBoxListFragment.Listener, MessagesListFragment.Listener {
    /**
     * True only when the layout has a detail container. It decides whether selections swap child
     * fragments or start activities.
     */
    public boolean mTwoPane;
    /**
     * Together with mPostBoxView, this pane is toggled by showMessagesListFragment so that one of
     * the two is visible and the other is gone.
     */
    public View mMasterView;
    public View mPostBoxView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Clears the shared selection so a new instance starts on the default post box instead of
        // a box chosen earlier.
        MessagesDataHelper.INSTANCE.setSelectedPostBox(null);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The change-post-box menu item is offered only on wide screens, where the post box and
        // message list panes are toggled in place.
        if (Application.getInstance().isWide()) {
            inflater.inflate(R.menu.menu_fragment_messages, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);

        mPostBoxView = view.findViewById(R.id.frame_start);
        mMasterView = view.findViewById(R.id.master);

        if (view.findViewById(R.id.detail) != null) {
            /*
               The detail container view is only present in the two-pane layout.
               If this view is present, then the fragment should be in two-pane mode.
             */
            mTwoPane = true;
            setTitleActionBar(getString(R.string.postbox_default));

            // On restore the child fragment manager brings the fragments back, so they are added
            // only on a fresh creation.
            if (savedInstanceState == null) {
                // Add the Postbox list fragment
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment fragment = new PostBoxListFragment();
                fragment.setArguments(new Bundle());
                transaction.replace(R.id.frame_start, fragment).commit();

                // Load the default post box
                getChildFragmentManager().beginTransaction().replace(R.id.master, MessagesListFragment.newInstance(null)).commit();

                // The detail pane starts as an empty placeholder until a message is opened.
                showNewDetailsFragment();
            }
        } else {
            // Single screen
            if (savedInstanceState == null) {
                // Add the Postbox list fragment
                FragmentManager fragmentManager = getChildFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                Fragment fragment = new PostBoxListFragment();
                fragment.setArguments(new Bundle());
                transaction.replace(R.id.master, fragment).commit();
                // In a single pane the post box list stays in this fragment, while the default
                // box's messages open at once in a separate activity. A null box extra stands for
                // the default box, which MessagesListActivity titles with the default post box
                // name.
                Intent intent = new Intent(getContext(), MessagesListActivity.class);
                intent.putExtra("ARG_BOX", (Parcelable) null);
                startActivity(intent);
            }
        }

        return view;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_menu_change_post_box) {
            // If the post box pane is visible, this switches to the message list; otherwise it
            // shows the post boxes again. The menu item therefore toggles between the two panes.
            showMessagesListFragment(mPostBoxView.getVisibility() == View.VISIBLE);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /*
        PostBoxListFragment.Listener
    */
    @Override
    public void openPostBox(PostBox postBox) {
        // The selection is stored before branching, so both layouts see the same box.
        MessagesDataHelper.INSTANCE.setSelectedPostBox(postBox);

        if (mTwoPane) {
            setTitleActionBar(postBox.getLabel());

            // Load messages for postbox item selected into messages list fragment
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.master, MessagesListFragment.newInstance(postBox))
                    .commit();

            // Brings the message list forward and clears the detail pane, because a message shown
            // before may belong to another box.
            showMessagesListFragment(true);
            showNewDetailsFragment();
        } else {
            Intent intent = new Intent(getContext(), MessagesListActivity.class);
            intent.putExtra("ARG_BOX", postBox);
            startActivity(intent);
        }
    }

    @Override
    public void openConcept(Concept concept) {
        Intent intent = new Intent(getContext(), NewMessageActivity.class);
        intent.putExtra("concept", concept);
        startActivity(intent);
    }

    /*
        MessagesListFragment.Listener
    */
    @Override
    public void openMessage(Message message) {
        // A message without a box type, such as the one built from a notification in
        // onActivityCreated, is treated as an inbox message. The passed object itself is modified.
        if (message.getPostBoxType() == null) {
            message.setPostBoxType(PostBoxType.inbox);
        }

        if (mTwoPane) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.detail, MessageDetailFragment.newInstance(message.getId(), message.getPostBoxType(), message.isRead()))
                    .commit();
        } else {
            startActivity(MessagesDetailsActivity.newIntent(getContext(), message.getId(), message.getPostBoxType(), message.isRead(), message.getTitle()));
        }
    }

    /*
     * UI
     */
    // Set Fragment title
    public void setTitleActionBar(String title) {
        // The cast assumes the host is a NavigationDrawerActivity; a host of any other type makes
        // it throw. The null checks cover a detached fragment and a missing action bar.
        AppCompatActivity appCompatActivity = ((NavigationDrawerActivity) getActivity());

        if ((appCompatActivity != null) && (appCompatActivity.getSupportActionBar() != null)) {
            appCompatActivity.getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void showMessagesListFragment() {
        showMessagesListFragment(true);
    }

    // Show new fragment
    public final void showNewDetailsFragment() {
        // A single-pane layout has no detail container, so this does nothing there.
        if (mTwoPane) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.detail, EmptyStateFragment.newInstance(R.drawable.grey_mail, getString(R.string.no_message)))
                    .commit();
        }
    }

    public final void showMessagesListFragment(final boolean show) {
        // The views are null before onCreateView has run, and in that case the call does nothing.
        if (mPostBoxView != null && mMasterView != null) {
            // The toggle runs 50 ms later. A Handler built with no arguments posts to the looper
            // of the calling thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPostBoxView.setVisibility(show ? View.GONE : View.VISIBLE);
                    mMasterView.setVisibility(show ? View.VISIBLE : View.GONE);

                    // Reloads the post box list whenever its pane becomes visible, passing true to
                    // loadData.
                    if (!show) {
                        PostBoxListFragment fragment = (PostBoxListFragment) getChildFragmentManager().findFragmentById(R.id.frame_start);
                        if (fragment != null) {
                            fragment.loadData(true);
                        }
                    }
                }
            }, 50);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        NavigationDrawerActivity navigationDrawerActivity = (NavigationDrawerActivity) context;
        // The context must be a NavigationDrawerActivity and the arguments must be set, since both
        // are used without checks. The module title is read from the arguments.
        navigationDrawerActivity.onModuleAttached(getArguments().getString("module_title"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);

        Bundle arguments = getArguments();
        // Runs only on first creation, so a message opened from a notification is not opened again
        // after the fragment is recreated.
        if (arguments != null && savedInstanceState == null) {
            MessageNew messageNew = arguments.getParcelable("ARG_MessageNew");
            if (messageNew != null) {
                // Builds a minimal Message from the notification's id. Its box type stays unset,
                // so openMessage treats it as inbox, and the module title serves as the message
                // title.
                Message message = new Message();
                message.setId(messageNew.getMsgID());
                message.setTitle(getArguments().getString("module_title"));
                openMessage(message);
            }
        }
    }

    /*
        Event Bus
     */
    @Subscribe
    public void messageDeleted(MessagesMessageDeletedEvent event) {
        // Any deletion or move clears the detail pane; this has an effect only in two-pane mode.
        showNewDetailsFragment();
    }

    @Subscribe
    public void messageMoved(MessagesMessageMovedEvent event) {
        showNewDetailsFragment();
    }
}
