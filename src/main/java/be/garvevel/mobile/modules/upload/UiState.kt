/*
 * Base type for upload screen states; Content is one of its subclasses.
 */
package be.garvevel.mobile.modules.upload

sealed class UiState
