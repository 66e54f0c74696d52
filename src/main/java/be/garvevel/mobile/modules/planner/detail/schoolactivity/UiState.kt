/*
 * Base type for detail screen states, such as Preview and Content.
 */
package be.garvevel.mobile.modules.planner.detail.schoolactivity

sealed class UiState
