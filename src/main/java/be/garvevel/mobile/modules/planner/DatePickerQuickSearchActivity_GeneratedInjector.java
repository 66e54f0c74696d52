/*
 * Injects dependencies into a DatePickerQuickSearchActivity; Hilt_DatePickerQuickSearchActivity$1
 * calls it once.
 */
package be.garvevel.mobile.modules.planner;

public interface DatePickerQuickSearchActivity_GeneratedInjector {
  void injectDatePickerQuickSearchActivity(DatePickerQuickSearchActivity datePickerQuickSearchActivity);
}
