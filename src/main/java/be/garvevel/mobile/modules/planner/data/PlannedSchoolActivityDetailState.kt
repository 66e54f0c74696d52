/*
 * Either carries one loaded activity in Data, or signals none with Empty.
 */
package be.garvevel.mobile.modules.planner.data

sealed class PlannedSchoolActivityDetailState {
  data class Data(val schoolActivity: PlannedSchoolActivity) : PlannedSchoolActivityDetailState()
  object Empty : PlannedSchoolActivityDetailState()
}
