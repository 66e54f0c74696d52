/*
 * Builds a new AnalyticsFirebase on each get() through its constructor, passing whatever
 * FirebaseAnalytics the injected provider yields.
 */
package be.garvevel.mobile.logging;

import com.google.firebase.analytics.FirebaseAnalytics;

import javax.inject.Provider;

public final class AnalyticsFirebase_Factory implements Provider<AnalyticsFirebase> {
  public final Provider<FirebaseAnalytics> firebaseAnalyticsProvider;

  public AnalyticsFirebase_Factory(Provider<FirebaseAnalytics> firebaseAnalyticsProvider) {
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
  }

  @Override
  public AnalyticsFirebase get() {
    // Unlike the module-backed factories, this one has no null check, because a constructor call
    // cannot produce null.
    return new AnalyticsFirebase(firebaseAnalyticsProvider.get());
  }
}
