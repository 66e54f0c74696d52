/*
 * Injects the SettingsActivity once when its context becomes available, through the component
 * returned by generatedComponent().
 */
package be.garvevel.mobile.modules.planner;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

public class Hilt_SettingsActivity$1 implements OnContextAvailableListener {
  public final Hilt_SettingsActivity activity;

  public Hilt_SettingsActivity$1(Hilt_SettingsActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    if (!activity.injected) {
      // Marked first, so a repeated callback cannot inject the activity twice.
      activity.injected = true;
      ((SettingsActivity_GeneratedInjector) activity.generatedComponent())
          .injectSettingsActivity((SettingsActivity) activity);
    }
  }
}
