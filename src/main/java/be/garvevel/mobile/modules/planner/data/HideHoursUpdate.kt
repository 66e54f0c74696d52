/*
 * HideHoursUpdate is a PlannerAction without data; its single instance compares equal everywhere.
 */
package be.garvevel.mobile.modules.planner.data

object HideHoursUpdate : PlannerAction()
