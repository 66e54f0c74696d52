/*
 * Fills each view field of a HelpdeskTicketViewHolder from a row layout and clears them again on
 * unbind; ButterKnife.bind(holder, view) builds this class for that holder type. The constructor
 * looks up each id under the source view, checks the type and writes the result straight into the
 * holder's public field. It must run before the holder reads any of those fields. unbind sets
 * every field back to null and may be called only once per binding.
 */
package be.garvevel.mobile.modules.helpdesk.overview.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketPriorityView;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketStatusView;
import be.garvevel.mobile.modules.helpdesk.overview.SwipeRevealLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpdeskTicketViewHolder_ViewBinding implements Unbinder {
    /**
     * Stays non-null while the views are bound; unbind sets it to null, and a null value is how a
     * second unbind is detected.
     */
    public HelpdeskTicketViewHolder target;

    @UiThread
    public HelpdeskTicketViewHolder_ViewBinding(HelpdeskTicketViewHolder target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing from the source layout or the view has
        // another type, and the quoted field name appears in that error, so a layout change shows
        // up as soon as the row is bound.
        target.selectedImageView = Utils.findRequiredViewAsType(source, R.id.selectedImageView, "field 'selectedImageView'", ImageView.class);
        target.unselectedImageView = Utils.findRequiredViewAsType(source, R.id.unselectedImageView, "field 'unselectedImageView'", ImageView.class);
        target.iconImageView = Utils.findRequiredViewAsType(source, R.id.iconImageView, "field 'iconImageView'", ImageView.class);
        target.helpdeskTicketStatusView = Utils.findRequiredViewAsType(source, R.id.helpdeskTicketStatusView, "field 'helpdeskTicketStatusView'", HelpdeskTicketStatusView.class);
        target.helpdeskTicketPriorityView = Utils.findRequiredViewAsType(source, R.id.helpdeskTicketPriorityView, "field 'helpdeskTicketPriorityView'", HelpdeskTicketPriorityView.class);
        target.dotSplitter = Utils.findRequiredViewAsType(source, R.id.dot, "field 'dotSplitter'", TextView.class);
        target.footnoteTextView = Utils.findRequiredViewAsType(source, R.id.footnoteTextView, "field 'footnoteTextView'", TextView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", TextView.class);
        // The four state buttons are looked up without a type check, because their fields are
        // plain View and any view class in the layout is accepted.
        target.newButton = Utils.findRequiredView(source, R.id.new_button, "field 'newButton'");
        target.openButton = Utils.findRequiredView(source, R.id.open_button, "field 'openButton'");
        target.pendingButton = Utils.findRequiredView(source, R.id.pending_button, "field 'pendingButton'");
        target.closedButton = Utils.findRequiredView(source, R.id.close_button, "field 'closedButton'");
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'linearLayout'", LinearLayout.class);
        target.swipeRevealLayout = Utils.findRequiredViewAsType(source, R.id.swipe_reveal_layout, "field 'swipeRevealLayout'", SwipeRevealLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HelpdeskTicketViewHolder target = this.target;
        // A second call fails here and does not silently do nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The binding is marked cleared before the fields are reset, so an exception below still
        // leaves it cleared.
        this.target = null;

        // Nulling the fields drops the holder's references to the inflated views; any code that
        // reads them after this gets null.
        target.selectedImageView = null;
        target.unselectedImageView = null;
        target.iconImageView = null;
        target.helpdeskTicketStatusView = null;
        target.helpdeskTicketPriorityView = null;
        target.dotSplitter = null;
        target.footnoteTextView = null;
        target.titleTextView = null;
        target.newButton = null;
        target.openButton = null;
        target.pendingButton = null;
        target.closedButton = null;
        target.linearLayout = null;
        target.swipeRevealLayout = null;
    }
}
