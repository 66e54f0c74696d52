/*
 * The label picker's state before labels arrive; one shared instance, no fields, unlike Content.
 */
package be.garvevel.mobile.modules.planner.detail.edit.labels

object Loading : UiState()
