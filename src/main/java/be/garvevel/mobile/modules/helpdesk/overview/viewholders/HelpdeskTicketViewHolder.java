/*
 * Holds the views of one helpdesk ticket row in a list with multi-selection, and shows or hides
 * two marker images as the row becomes selectable or selected. The constructor binds every
 * annotated field with ButterKnife and then keeps the image downloader and user manager for the
 * code that fills the row. The MultiSelector passed to the base class decides selection, and the
 * two overrides turn that state into icon visibility.
 */
package be.garvevel.mobile.modules.helpdesk.overview.viewholders;

import android.animation.StateListAnimator;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.core.interfaces.UserManager;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketPriorityView;
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketStatusView;
import be.garvevel.mobile.modules.helpdesk.overview.SwipeRevealLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

public class HelpdeskTicketViewHolder extends SwappingHolder {
    public UserManager userManager;
    public ImageDownloader imageDownloader;

    @BindView(R.id.selectedImageView) public ImageView selectedImageView;
    @BindView(R.id.unselectedImageView) public ImageView unselectedImageView;

    @BindView(R.id.iconImageView) public ImageView iconImageView;

    @BindView(R.id.helpdeskTicketStatusView) public HelpdeskTicketStatusView helpdeskTicketStatusView;

    @BindView(R.id.helpdeskTicketPriorityView) public HelpdeskTicketPriorityView helpdeskTicketPriorityView;

    @BindView(R.id.dot) public TextView dotSplitter;

    @BindView(R.id.footnoteTextView) public TextView footnoteTextView;

    @BindView(R.id.titleTextView) public TextView titleTextView;

    @BindView(R.id.new_button) public View newButton;
    @BindView(R.id.open_button) public View openButton;
    @BindView(R.id.pending_button) public View pendingButton;
    @BindView(R.id.close_button) public View closedButton;

    @BindView(R.id.card_view) public LinearLayout linearLayout;
    @BindView(R.id.swipe_reveal_layout) public SwipeRevealLayout swipeRevealLayout;

    public HelpdeskTicketViewHolder(final View itemView, final MultiSelector multiSelector, final ImageDownloader imageDownloader, final UserManager userManager) {
        super(itemView, multiSelector);
        // Binding must run before any annotated field is used; ButterKnife looks up every view by
        // id inside itemView.
        ButterKnife.bind(this, itemView);
        this.imageDownloader = imageDownloader;
        this.userManager = userManager;

        // Passing null for both modes means no state-list animation is applied to the row, so
        // selection shows only through the image toggles below.
        setSelectionModeStateListAnimator((StateListAnimator) null);
        setDefaultModeStateListAnimator((StateListAnimator) null);
    }

    @Override
    public void setActivated(boolean isActivated) {
        // Super is not called here, so only the item view's activated flag and the selected icon
        // change.
        itemView.setActivated(isActivated);
        selectedImageView.setVisibility(isActivated ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSelectable(boolean selectable) {
        super.setSelectable(selectable);
        // The unselected icon depends only on selectability and the selected icon only on
        // activation, so both can be visible at the same time.
        unselectedImageView.setVisibility(selectable ? View.VISIBLE : View.GONE);
    }
}
