/*
 * Groups selected ids with LeerplanStructure and ZillGoalInfo lists; every list defaults to empty,
 * so DetailGoalsData() gives a valid empty state.
 */
package be.garvevel.mobile.modules.planner.data

import be.garvevel.mobile.modules.goal.LeerplanStructure

data class DetailGoalsData(
    val selectedIds: List<String> = emptyList(),
    val leerplanStructures: List<LeerplanStructure> = emptyList(),
    val zillGoalInfoList: List<ZillGoalInfo> = emptyList(),
)
