/*
 * ShowBirthdaySettingUpdate is a PlannerAction without data; exactly one instance exists at
 * runtime.
 */
package be.garvevel.mobile.modules.planner.data

object ShowBirthdaySettingUpdate : PlannerAction()
