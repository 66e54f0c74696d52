/*
 * States of the student support screen: loading, a loaded list with an optional url to open, or
 * the thrown error.
 */
package be.garvevel.mobile.feature.studentsupport.ui

import be.garvevel.mobile.feature.studentsupport.data.StudentSupport

sealed class UiState {
    object Loading: UiState()
    data class Success(
        val studentSupports: List<StudentSupport>,
        val openUrl: String?
    ): UiState()

    data class Error(val exception: Throwable): UiState()
}
