/*
 * The Loading case of the upload UiState: a single shared instance without any fields.
 */
package be.garvevel.mobile.modules.upload

object Loading : UiState()
