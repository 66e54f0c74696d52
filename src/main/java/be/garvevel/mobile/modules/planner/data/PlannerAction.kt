/*
 * Sealed root of planner actions, so a when over its subclasses can be exhaustive.
 */
package be.garvevel.mobile.modules.planner.data

sealed class PlannerAction
