/*
 * Listener that injects the activity when its context first becomes available. It casts the
 * activity's generatedComponent() to the DatePickerQuickSearchActivity injector.
 */
package be.garvevel.mobile.modules.planner;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_DatePickerQuickSearchActivity$1 implements OnContextAvailableListener {
  public final Hilt_DatePickerQuickSearchActivity activity;

  public Hilt_DatePickerQuickSearchActivity$1(Hilt_DatePickerQuickSearchActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      // The flag is set before injecting, so any later callback on the same activity skips this
      // block.
      activity.injected = true;
      ((DatePickerQuickSearchActivity_GeneratedInjector) activity.generatedComponent())
          .injectDatePickerQuickSearchActivity((DatePickerQuickSearchActivity) activity);
    }
  }
}
