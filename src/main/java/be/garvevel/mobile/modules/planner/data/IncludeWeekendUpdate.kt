/*
 * IncludeWeekendUpdate is a PlannerAction without data, so one shared instance serves every use.
 */
package be.garvevel.mobile.modules.planner.data

object IncludeWeekendUpdate : PlannerAction()
