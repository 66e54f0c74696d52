/*
 * Connects a FollowDialog to its layout: the constructor finds the start and stop views, stores
 * them in the dialog's fields and routes their clicks to startSelected and stopSelected. It keeps
 * the views so unbind can remove those listeners; unbind works once and throws on a second call.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui.dialogs;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FollowDialog_ViewBinding implements Unbinder {
  public FollowDialog target;

  public View followStartView;

  public View followStopView;

  @UiThread
  public FollowDialog_ViewBinding(FollowDialog target, View source) {
    this.target = target;

    View view;
    // Throws, naming the field and method, if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.follow_start, "field 'followStartTextView' and method 'startSelected'");
    target.followStartTextView = Utils.castView(view, R.id.follow_start, "field 'followStartTextView'", TextView.class);
    followStartView = view;
    // The debouncing listener ignores repeat clicks that arrive before the current one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.startSelected();
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_stop, "field 'followStopTextView' and method 'stopSelected'");
    target.followStopTextView = Utils.castView(view, R.id.follow_stop, "field 'followStopTextView'", TextView.class);
    followStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.stopSelected();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.followStartTextView = null;
    target.followStopTextView = null;

    followStartView.setOnClickListener(null);
    followStartView = null;
    followStopView.setOnClickListener(null);
    followStopView = null;
  }
}
