/*
 * Binds a HelpdeskTicketDataSectionView to its five section rows found under source. Taps on the
 * item, status and priority rows go to the target's matching handlers. The number and age rows are
 * only looked up and cast, with no listener. unbind nulls the target's fields and removes the
 * three listeners, and may run only once.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HelpdeskTicketDataSectionView_ViewBinding implements Unbinder {
  public HelpdeskTicketDataSectionView target;

  /**
   * The three click views are kept here so unbind can remove their listeners after the target
   * fields are cleared.
   */
  public View itemSectionClick;

  public View statusSectionClick;

  public View prioritySectionClick;

  @UiThread
  public HelpdeskTicketDataSectionView_ViewBinding(HelpdeskTicketDataSectionView target,
      View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; a missing id or a wrong type throws, with the quoted field name
    // in the message.
    target.numberSectionItemView = Utils.findRequiredViewAsType(source, R.id.numberSectionItemView, "field 'numberSectionItemView'", SectionItemView.class);
    // Views with a click handler are found first and then cast, so the same reference can receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.itemSectionItemView, "field 'itemSectionItemView' and method 'onItemTapped'");
    target.itemSectionItemView = Utils.castView(view, R.id.itemSectionItemView, "field 'itemSectionItemView'", SectionItemView.class);
    itemSectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.statusSectionItemView, "field 'statusSectionItemView' and method 'onStatusTapped'");
    target.statusSectionItemView = Utils.castView(view, R.id.statusSectionItemView, "field 'statusSectionItemView'", SectionItemView.class);
    statusSectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onStatusTapped();
      }
    });
    view = Utils.findRequiredView(source, R.id.prioritySectionItemView, "field 'prioritySectionItemView' and method 'onPriorityTapped'");
    target.prioritySectionItemView = Utils.castView(view, R.id.prioritySectionItemView, "field 'prioritySectionItemView'", SectionItemView.class);
    prioritySectionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPriorityTapped();
      }
    });
    target.ageSectionItemView = Utils.findRequiredViewAsType(source, R.id.ageSectionItemView, "field 'ageSectionItemView'", SectionItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpdeskTicketDataSectionView target = this.target;
    // Guards against a second unbind, which would otherwise reach the already-null click views
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.numberSectionItemView = null;
    target.itemSectionItemView = null;
    target.statusSectionItemView = null;
    target.prioritySectionItemView = null;
    target.ageSectionItemView = null;

    // Setting the listener to null drops the anonymous listener, which holds a reference to the
    // target.
    itemSectionClick.setOnClickListener(null);
    itemSectionClick = null;
    statusSectionClick.setOnClickListener(null);
    statusSectionClick = null;
    prioritySectionClick.setOnClickListener(null);
    prioritySectionClick = null;
  }
}
