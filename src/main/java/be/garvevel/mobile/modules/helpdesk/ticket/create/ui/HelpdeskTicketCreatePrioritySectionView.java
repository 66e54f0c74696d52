/*
 * Shows the ticket priorities in a vertical list through a PriorityAdapter and writes the chosen
 * one into a shared CreateHelpdeskTicketCommand. Inflation binds the RecyclerView and sets up the
 * adapter with NORMAL marked. Each selection callback updates the command and then notifies the
 * listener. Both public fields must be set before the first selection, because onPrioritySelected
 * reads them without checks.
 */
package be.garvevel.mobile.modules.helpdesk.ticket.create.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.views.recyclerview.SMSCListDivider;
import be.garvevel.mobile.model.helpdesk.TicketPriority;
import be.garvevel.mobile.modules.helpdesk.ticket.create.adapters.PriorityAdapter;
import be.garvevel.mobile.network.commands.CreateHelpdeskTicketCommand;
import be.garvevel.mobile.utils.KeyboardUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HelpdeskTicketCreatePrioritySectionView extends LinearLayout implements PriorityAdapter.SelectionListener {
    public CreateHelpdeskTicketCommand createHelpdeskTicketCommand;
    public Listener listener;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    public interface Listener {
        /**
         * The command's priority was changed.
         */
        void helpdeskTicketUpdated();
    }

    public HelpdeskTicketCreatePrioritySectionView(Context context, @Nullable AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Binding after inflation has finished fills recyclerView before the lines below configure
        // it.
        ButterKnife.bind(this);
        // Orientation 1 is LinearLayoutManager.VERTICAL, and false keeps rows in normal order.
        // With auto-measure on and nested scrolling off, the list takes its content's height and
        // scrolls with the enclosing screen.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), 1, false);
        linearLayoutManager.setAutoMeasureEnabled(true);
        this.recyclerView.setLayoutManager(linearLayoutManager);
        this.recyclerView.addItemDecoration(new SMSCListDivider(getContext(), 39.0f));
        this.recyclerView.setNestedScrollingEnabled(false);
        PriorityAdapter priorityAdapter = new PriorityAdapter();
        // NORMAL is only marked in the adapter. The command's priority is not set here, so it
        // keeps its prior value until the user picks one.
        priorityAdapter.selectedTicketPriority = TicketPriority.NORMAL;
        priorityAdapter.selectionListener = this;
        this.recyclerView.setAdapter(priorityAdapter);
    }

    public HelpdeskTicketCreatePrioritySectionView(Context context, @Nullable AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Focus moves here before the keyboard is hidden, so no text field keeps focus and reopens it;
     * then the command gets the priority and the listener is told.
     */
    @Override
    public void onPrioritySelected(TicketPriority priority) {
        requestFocus();
        KeyboardUtils.hideKeyboard(getContext(), getWindowToken());
        createHelpdeskTicketCommand.priority = priority;
        listener.helpdeskTicketUpdated();
    }
}
