/*
 * Shows the people part of a ticket, namely the assigned agent, the reporter and the follower
 * count, and handles taps on the agent and followers rows. setHelpdeskTicket fills the rows from
 * the ticket and the current session's account. The tap handlers act only once a listener is set.
 * They cast that listener to HelpdeskTicketDetailFragment and use its ticket, fragment manager and
 * activity. Views are bound in onFinishInflate and unbound when the view is detached from the
 * window.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.WatchStatus;
import be.garvevel.mobile.modules.helpdesk.agent.ui.SelectHelpdeskAgentActivity;
import be.garvevel.mobile.modules.helpdesk.agent.ui.SelectHelpdeskAgentFragment;
import be.garvevel.mobile.modules.helpdesk.detail.ui.dialogs.FollowDialog;
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

public class HelpdeskTicketCommonSectionView extends LinearLayout {
    @BindView(R.id.agentSectionItemView)
    public SectionPersonItemView agentSectionItemView;
    @BindView(R.id.authorSectionItemView)
    public SectionPersonItemView authorSectionItemView;
    @BindView(R.id.followersSectionItemView)
    public WatchSectionItemView followersSectionItemView;
    /**
     * The Listener interface declares no methods, but both tap handlers cast this object to
     * HelpdeskTicketDetailFragment. Any other implementation therefore fails with a
     * ClassCastException on tap.
     */
    public Listener listener;
    public Unbinder unbinder;

    public interface Listener {
    }

    public HelpdeskTicketCommonSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public HelpdeskTicketCommonSectionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        this.unbinder = ButterKnife.bind(this);
        this.agentSectionItemView.setTitle(R.string.helpdesk_detail_label_assigned_to);
        this.authorSectionItemView.setTitle(R.string.helpdesk_detail_label_reporter);
        this.followersSectionItemView.setTitle(R.string.helpdesk_followers);
    }

    @Override
    public void onDetachedFromWindow() {
        // After this call the three row fields are null.
        this.unbinder.unbind();
        super.onDetachedFromWindow();
    }

    public void setHelpdeskTicket(HelpdeskTicket ticket) {
        // The agent row shows the "me" string when the agent's user identifier equals the session
        // account's id, and the agent's name otherwise. It shows the "nobody" string when there is
        // no agent. This needs a session with an account.
        if (ticket.getAgent() != null) {
            if (Application.getInstance().appComponent.sessionManager().getSession().getAccount().getGarvevelUniqueID().equals(ticket.getAgent().getUserIdentifier())) {
                this.agentSectionItemView.setContent(getResources().getString(R.string.me_helpdesk_ticket));
            } else {
                this.agentSectionItemView.setContent(ticket.getAgent().getName());
            }
        } else if (ticket.getAgent() == null) {
            this.agentSectionItemView.setContent(getResources().getString(R.string.nobody_helpdesk_ticket));
        }
        // Without a reporter, the reporter row keeps whatever text it had before.
        if (ticket.getReporter() != null) {
            this.authorSectionItemView.setContent(ticket.getReporter().getName());
        }
        this.followersSectionItemView.setContent(Integer.toString(ticket.getNrOfWatchers()));
        // The follower count gets a red circle when the user is watching and a grey one otherwise.
        // For example, four watchers while watching show "4" on red.
        boolean isWatching = ticket.getWatchStatus() == WatchStatus.WATCHING;
        this.followersSectionItemView.contentTextView.setBackground(ContextCompat.getDrawable(this.followersSectionItemView.getContext(),
                isWatching ? R.drawable.red_circle : R.drawable.grey_circle));
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @OnClick({2131361980})
    public void onAssignedAgentTapped() {
        // Taps act only when a listener is set and the ticket has the agent role.
        if (this.listener != null) {
            HelpdeskTicketDetailFragment fragment = (HelpdeskTicketDetailFragment) this.listener;
            if (fragment.helpdeskTicket.getCapabilities().hasAgentRole()) {
                // Wide layouts pick the agent in a dialog, others in a separate activity
                if (Application.getInstance().isWide()) {
                    // The dialog gets the ticket as a Serializable, while the activity gets it as
                    // a Parcelable. Both paths use request code 582, so the choice returns to the
                    // fragment through the same code either way. The dialog is tagged with
                    // SelectHelpdeskItemFragment's class name.
                    SelectHelpdeskAgentFragment selectAgentFragment = new SelectHelpdeskAgentFragment();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable(HelpdeskTicket.TAG, fragment.helpdeskTicket);
                    selectAgentFragment.setArguments(bundle);
                    selectAgentFragment.setTargetFragment(fragment, 582);
                    selectAgentFragment.show(fragment.getFragmentManager(), SelectHelpdeskItemFragment.class.getName());
                } else {
                    FragmentActivity activity = fragment.getActivity();
                    Intent intent = new Intent(activity, SelectHelpdeskAgentActivity.class);
                    intent.putExtra(HelpdeskTicket.TAG, (Parcelable) fragment.helpdeskTicket);
                    fragment.startActivityForResult(intent, 582);
                }
            }
        }
    }

    @OnClick({2131362482})
    public void onFollowersTapped() {
        if (this.listener != null) {
            HelpdeskTicketDetailFragment fragment = (HelpdeskTicketDetailFragment) this.listener;
            // The dialog opens on the ticket's current watch status. A selection is passed,
            // together with the dialog, to the fragment's onWatchStatusSelected.
            FollowDialog dialog = new FollowDialog(fragment.getContext(), fragment.helpdeskTicket.getWatchStatus());
            dialog.tapListener = watchStatus -> fragment.onWatchStatusSelected(dialog, watchStatus);
            dialog.show();
        }
    }
}
