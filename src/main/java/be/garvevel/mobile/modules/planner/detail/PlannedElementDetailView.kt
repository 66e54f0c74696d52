/*
 * A sealed base type shared by the detail-list entry classes in this package.
 */
package be.garvevel.mobile.modules.planner.detail

sealed class PlannedElementDetailView
