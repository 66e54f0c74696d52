/*
 * Shows helpdesk tickets as RecyclerView rows and sends each row's taps, long presses and
 * swipe-revealed status buttons to one Listener. onCreateViewHolder builds rows. onBindViewHolder
 * takes the ticket at that position from the public tickets list and sets its icon, status,
 * priority, relative creation time and title colour. One MultiSelector is shared by every holder;
 * its subclass reports each setSelected call to the listener, and getSelectedItems reads the
 * selections back by position. The listener must be set before any row is clicked or selected,
 * because the callbacks use it without a null check.
 */
package be.garvevel.mobile.modules.helpdesk.overview.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.model.helpdesk.TicketStatus;
import be.garvevel.mobile.modules.helpdesk.acl.ChangeStatusAccessRightSpecification;
import be.garvevel.mobile.modules.helpdesk.overview.viewholders.HelpdeskTicketViewHolder;

import com.annimon.stream.Optional;
import com.annimon.stream.Stream;
import com.annimon.stream.function.Predicate;
import com.bignerdranch.android.multiselector.MultiSelector;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HelpdeskOverviewAdapter extends RecyclerView.Adapter {
    public ImageDownloader imageDownloader;
    public List<HelpdeskTicket> tickets = new ArrayList<>();
    public UserManager userManager;
    public Listener listener;
    /**
     * This one selector goes to every view holder in onCreateViewHolder, so selectable mode and
     * the selections are a single state for the whole list.
     */
    public MultiSelector mMultiSelector = new HelpdeskOverviewAdapterMultiSelector();

    /**
     * onBindViewHolder overwrites this for each ticket it binds, so after binding it holds the
     * value for the last ticket bound, not a per-row setting.
     */
    public boolean isSwipeEnabled = true;
    public boolean isSwipeForcedDisabled = false; // used to disable swipe actions
    public boolean isLongClickedEnabled = true; // used to disable long click selection (for MultiSelect)

    public HelpdeskOverviewAdapter(ImageDownloader imageDownloader, UserManager userManager) {
        this.imageDownloader = imageDownloader;
        this.userManager = userManager;
    }

    /**
     * The row is inflated without attaching it to the parent, because RecyclerView attaches it.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelpdeskTicketViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_helpdeskticket, parent, false), mMultiSelector, imageDownloader, userManager);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HelpdeskTicketViewHolder helpdeskHolder = (HelpdeskTicketViewHolder) holder;
        final HelpdeskTicket ticket = tickets.get(position);

        // Swipe is offered only when the ticket's capabilities include the agent role; the forced
        // flag turns it off even then.
        isSwipeEnabled = ticket.getCapabilities().hasAgentRole();
        if (isSwipeForcedDisabled) {
            isSwipeEnabled = false;
        }

        String helpdeskIconURL = ticket.iconUrl(helpdeskHolder.userManager.getLoggedInUser().getDomain());
        String iconLocal = ticket.getItem().getIcon();
        int drawableId;
        Context appContext = Application.getInstance().getApplicationContext();
        drawableId = appContext.getResources().getIdentifier(iconLocal, "drawable", appContext.getPackageName());
        // getIdentifier returns 0 when no drawable has the name of the ticket item's icon, so the
        // grey tag drawable is used instead.
        if (drawableId == 0) {
            drawableId = R.drawable.ic_tag_grey_text;
        }
        // When a remote icon URL exists it is downloaded, with the local drawable as the third
        // argument; otherwise the local drawable is shown directly.
        if (helpdeskIconURL != null) {
            helpdeskHolder.imageDownloader.downloadURLIntoImageView(helpdeskIconURL, helpdeskHolder.iconImageView, drawableId);
        } else {
            helpdeskHolder.iconImageView.setImageDrawable(ContextCompat.getDrawable(helpdeskHolder.itemView.getContext(), drawableId));
        }

        helpdeskHolder.helpdeskTicketStatusView.setStatus(ticket.getStatus());
        helpdeskHolder.dotSplitter.setText("\u2022");
        helpdeskHolder.helpdeskTicketPriorityView.setPriority(ticket.getPriority());
        helpdeskHolder.footnoteTextView.setText(DateFormatters.calculateRelativeDifferenceFromNow(helpdeskHolder.itemView.getContext(), ticket.getDateCreated(helpdeskHolder.itemView.getContext())));
        helpdeskHolder.titleTextView.setText(ticket.getTitle());
        // Tickets not yet read by the current user get a red title; read ones get black.
        helpdeskHolder.titleTextView.setTextColor((ticket.isReadByCurrentUser() ) ? Color.BLACK : Color.RED);
        ChangeStatusAccessRightSpecification changeStatusAccessRightSpecification = new ChangeStatusAccessRightSpecification();
        helpdeskHolder.swipeRevealLayout.setLockDrag(!changeStatusAccessRightSpecification.isSatisfiedBy(Collections.singletonList(ticket)));

        // This later call sets the lock the row keeps, so dragging follows isSwipeEnabled, which
        // combines the agent role and the forced flag.
        helpdeskHolder.swipeRevealLayout.setLockDrag(!isSwipeEnabled);

        // When disabled, this bind sets no long-click listener on the row.
        if (isLongClickedEnabled) {
            helpdeskHolder.linearLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // A long click only starts selection mode when it is not active yet
                    if (!mMultiSelector.isSelectable()) {
                        mMultiSelector.setSelectable(true);
                        // All tracked holders are refreshed into selectable mode before the
                        // pressed row is marked selected, and then the listener is told
                        // multi-select started. Returning true consumes the long press.
                        mMultiSelector.refreshAllHolders();
                        mMultiSelector.setSelected(helpdeskHolder.getAdapterPosition(), helpdeskHolder.getItemId(), true);
                        listener.onMultiSelectActive();
                        return true;
                    }
                    return false;
                }
            });
        }

        helpdeskHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // In selectable mode a tap flips this row's selection. getAdapterPosition is read
                // at click time, so the current position is used even if items moved after
                // binding. Outside selectable mode, the ticket captured at bind time is reported.
                if (mMultiSelector.isSelectable()) {
                    int adapterPosition = helpdeskHolder.getAdapterPosition();
                    mMultiSelector.setSelected(adapterPosition, helpdeskHolder.getItemId(), !mMultiSelector.isSelected(adapterPosition, helpdeskHolder.getItemId()));
                } else {
                    listener.onHelpdeskTicketTapped(ticket);
                }
            }
        });

        helpdeskHolder.newButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each status button closes the revealed panel with animation and then passes the
                // chosen status to the listener. The adapter does not change the ticket itself.
                helpdeskHolder.swipeRevealLayout.close(true);
                HelpdeskOverviewAdapter.this.listener.onTicketStatusChanged(ticket, TicketStatus.NEW);
            }
        });

        helpdeskHolder.openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpdeskHolder.swipeRevealLayout.close(true);
                HelpdeskOverviewAdapter.this.listener.onTicketStatusChanged(ticket, TicketStatus.OPEN);
            }
        });

        helpdeskHolder.pendingButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpdeskHolder.swipeRevealLayout.close(true);
                HelpdeskOverviewAdapter.this.listener.onTicketStatusChanged(ticket, TicketStatus.PENDING);
            }
        });

        helpdeskHolder.closedButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                helpdeskHolder.swipeRevealLayout.close(true);
                HelpdeskOverviewAdapter.this.listener.onTicketStatusChanged(ticket, TicketStatus.CLOSED);
            }
        });
    }

    public List<HelpdeskTicket> getSelectedItems() {
        List<HelpdeskTicket> selectedTickets = new ArrayList<>();
        // Checks each position in list order, always passing 0 as the id, and collects the tickets
        // at positions the selector reports as selected; an empty list gives an empty result.
        for (int i=0,s=tickets.size() ; i<s ; ++i) {
            if (mMultiSelector.isSelected(i, 0)) {
                selectedTickets.add(tickets.get(i));
            }
        }
        return selectedTickets;
    }

    @Override public int getItemCount() {
        return tickets.size();
    }

    /**
     * Callbacks the adapter makes: a tap outside selection mode, a press on a status button, a
     * long press that starts selection, and every setSelected on the shared selector.
     */
    public interface Listener {
        void onHelpdeskTicketTapped(HelpdeskTicket helpdeskTicket);
        void onTicketStatusChanged(HelpdeskTicket helpdeskTicket, TicketStatus newTicketStatus);
        void onMultiSelectActive();
        void onTicketAddedToSelection();
    }

    public void updateTicket(final HelpdeskTicket newTicket) {
        // Finds the first stored ticket whose id equals the new ticket's id; getId must not return
        // null for stored tickets. For example, with tickets [A id 1, B id 2], passing a ticket
        // with id 2 replaces index 1. With no match, nothing changes and nothing is redrawn.
        Optional<HelpdeskTicket> ticketToUpdate = Stream.of(tickets).filter(new Predicate<HelpdeskTicket>() {
            @Override public boolean test(HelpdeskTicket value) {
                return value.getId().equals(newTicket.getId());
            }
        }).findFirst();

        if (ticketToUpdate.isPresent()) {
            int i = tickets.indexOf(ticketToUpdate.get());
            tickets.set(i, newTicket);
            // The whole list is redrawn, not only the replaced row.
            notifyDataSetChanged();
        }
    }

    public class HelpdeskOverviewAdapterMultiSelector extends MultiSelector {
        @Override
        public void setSelected(int position, long id, boolean selected) {
            super.setSelected(position, id, selected);
            // Fires on every setSelected call, including deselection and the first selection from
            // a long press, whatever the selected flag is.
            listener.onTicketAddedToSelection();
        }
    }
}
