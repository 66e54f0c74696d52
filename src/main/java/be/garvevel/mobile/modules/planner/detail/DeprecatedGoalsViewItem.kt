/*
 * DeprecatedGoalsViewItem is a PlannedElementDetailView row without data, shared as one instance.
 */
package be.garvevel.mobile.modules.planner.detail

object DeprecatedGoalsViewItem : PlannedElementDetailView()
