/*
 * Shows a helpdesk ticket's number, item, status, priority and age as titled rows. Child views are
 * bound in onFinishInflate and unbound on detach, and setHelpdeskTicket fills the rows. Taps on
 * item, status and priority are handled only when a listener is set. That listener is cast to
 * HelpdeskTicketDetailFragment, which then opens an item picker or triggers its own status or
 * priority menu action.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket;
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemActivity;
import be.garvevel.mobile.modules.helpdesk.item.ui.SelectHelpdeskItemFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import java.util.Objects;

public class HelpdeskTicketDataSectionView extends LinearLayout {

  @BindView(R.id.numberSectionItemView) public SectionItemView numberSectionItemView;
  @BindView(R.id.itemSectionItemView) public SectionItemView itemSectionItemView;
  @BindView(R.id.statusSectionItemView) public SectionItemView statusSectionItemView;
  @BindView(R.id.prioritySectionItemView) public SectionItemView prioritySectionItemView;
  @BindView(R.id.ageSectionItemView) public SectionItemView ageSectionItemView;

  /**
   * In practice this must be a HelpdeskTicketDetailFragment: each tap handler casts it to that
   * type, so any other implementation throws ClassCastException on tap.
   */
  public Listener listener;
  public Unbinder unbinder;

  @SuppressWarnings("unused")
  public HelpdeskTicketDataSectionView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  @SuppressWarnings("unused")
  public HelpdeskTicketDataSectionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  /**
   * Unbinding clears the bound row fields and their click listeners. unbinder is assigned only in
   * onFinishInflate, so this relies on inflation having completed first.
   */
  @Override public void onDetachedFromWindow() {
    unbinder.unbind();
    super.onDetachedFromWindow();
  }

  @Override public void onFinishInflate() {
    super.onFinishInflate();

    // Binding comes after super.onFinishInflate, once the children exist, and before the setTitle
    // calls, which need the bound fields.
    unbinder = ButterKnife.bind(this);

    numberSectionItemView.setTitle(R.string.helpdesk_detail_label_number);
    itemSectionItemView.setTitle(R.string.helpdesk_item);
    statusSectionItemView.setTitle(R.string.helpdesk_status);
    prioritySectionItemView.setTitle(R.string.helpdesk_priority);
    ageSectionItemView.setTitle(R.string.helpdesk_age);
  }

  @OnClick(R.id.itemSectionItemView)
  public void onItemTapped() {
    if (listener != null) {
      HelpdeskTicketDetailFragment fragment = (HelpdeskTicketDetailFragment)listener;
      Objects.requireNonNull(fragment);

      // Wide screens show the picker as a dialog fragment targeting the detail fragment; otherwise
      // a full activity is started. Both paths use request code 379, so the fragment sees the same
      // request code either way.
      if (Application.getInstance().isWide()) {
        final SelectHelpdeskItemFragment selectFragment = new SelectHelpdeskItemFragment();
        selectFragment.setArguments(new Bundle());
        selectFragment.setTargetFragment(fragment, 379);
        selectFragment.show(fragment.getFragmentManager(), SelectHelpdeskItemFragment.class.getName());
      } else {
        fragment.startActivityForResult(
            new Intent(fragment.getActivity(), SelectHelpdeskItemActivity.class),
            379);
      }
    }
  }

  @OnClick(R.id.statusSectionItemView)
  public void onStatusTapped() {
    if (listener != null) {
      HelpdeskTicketDetailFragment fragment = (HelpdeskTicketDetailFragment)listener;

      // Runs the fragment's status menu item as if it were chosen, with no flags; fragment.menu
      // must already be set.
      fragment.menu.performIdentifierAction(R.id.action_menu_status_content, 0);
    }
  }

  @OnClick(R.id.prioritySectionItemView)
  public void onPriorityTapped() {
    if (listener != null) {
      HelpdeskTicketDetailFragment fragment = (HelpdeskTicketDetailFragment)listener;

      fragment.menu.performIdentifierAction(R.id.action_menu_priority_content, 0);
    }
  }

  /**
   * The number and age rows are always rewritten. Item, status and priority are set only when
   * present, so a null value leaves whatever the row showed before.
   */
  public void setHelpdeskTicket(HelpdeskTicket helpdeskTicket) {
    numberSectionItemView.setContent(Integer.toString(helpdeskTicket.getNumber()));

    if (helpdeskTicket.getItem() != null) {
      itemSectionItemView.setContent(helpdeskTicket.getItem().getName());
    }

    if (helpdeskTicket.getStatus() != null) {
      // Inflating with a null root returns the layout's root view, which is cast here to the
      // status view type.
      HelpdeskTicketStatusView statusView =
          (HelpdeskTicketStatusView)inflate(getContext(), R.layout.view_helpdeskticket_status, null);
      statusView.setStatus(helpdeskTicket.getStatus());
      statusSectionItemView.setContent(statusView);
    }

    if (helpdeskTicket.getPriority() != null) {
      HelpdeskTicketPriorityView priorityView =
          (HelpdeskTicketPriorityView)inflate(getContext(), R.layout.view_helpdeskticket_priority, null);
      priorityView.setPriority(helpdeskTicket.getPriority());
      prioritySectionItemView.setContent(priorityView);
    }

    ageSectionItemView.setContent(DateFormatters.calculateRelativeDifferenceFromNow(getContext(),
        helpdeskTicket.getDateCreated(getContext())));
  }

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  /**
   * An empty marker type: the tap handlers rely on casting the listener, not on any methods
   * declared here.
   */
  @SuppressWarnings("ALL")
  public interface Listener {}
}
