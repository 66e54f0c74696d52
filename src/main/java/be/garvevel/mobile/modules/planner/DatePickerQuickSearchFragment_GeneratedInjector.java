/*
 * Injects dependencies into a DatePickerQuickSearchFragment; called once from
 * Hilt_DatePickerQuickSearchFragment.inject().
 */
package be.garvevel.mobile.modules.planner;

public interface DatePickerQuickSearchFragment_GeneratedInjector {
  void injectDatePickerQuickSearchFragment(DatePickerQuickSearchFragment datePickerQuickSearchFragment);
}
