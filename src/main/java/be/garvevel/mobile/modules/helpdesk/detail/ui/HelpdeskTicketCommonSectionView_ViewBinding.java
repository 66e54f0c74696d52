/*
 * Wires a HelpdeskTicketCommonSectionView to its child views. The constructor looks up the agent,
 * author and followers item views under source and stores them in the target's fields. It also
 * routes taps on the agent and followers views to the target's onAssignedAgentTapped and
 * onFollowersTapped. unbind reverses all of it and may run only once.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpdeskTicketCommonSectionView_ViewBinding implements Unbinder {
  public HelpdeskTicketCommonSectionView target;

  /**
   * Held apart from the target's field so unbind can still clear this view's click listener after
   * nulling that field.
   */
  public View agentSectionClick;

  public View followersSectionClick;

  @UiThread
  public HelpdeskTicketCommonSectionView_ViewBinding(HelpdeskTicketCommonSectionView target,
      View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source; the description string names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.agentSectionItemView, "field 'agentSectionItemView' and method 'onAssignedAgentTapped'");
    target.agentSectionItemView = Utils.castView(view, R.id.agentSectionItemView, "field 'agentSectionItemView'", SectionPersonItemView.class);
    agentSectionClick = view;
    // The debouncing listener swallows rapid repeat taps before it calls the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAssignedAgentTapped();
      }
    });
    target.authorSectionItemView = Utils.findRequiredViewAsType(source, R.id.authorSectionItemView, "field 'authorSectionItemView'", SectionPersonItemView.class);
    view = Utils.findRequiredView(source, R.id.followersSectionItemView, "field 'followersSectionItemView' and method 'onFollowersTapped'");
    target.followersSectionItemView = Utils.castView(view, R.id.followersSectionItemView, "field 'followersSectionItemView'", WatchSectionItemView.class);
    followersSectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFollowersTapped();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpdeskTicketCommonSectionView target = this.target;
    // A second unbind call fails here, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.agentSectionItemView = null;
    target.authorSectionItemView = null;
    target.followersSectionItemView = null;

    agentSectionClick.setOnClickListener(null);
    agentSectionClick = null;
    followersSectionClick.setOnClickListener(null);
    followersSectionClick = null;
  }
}
