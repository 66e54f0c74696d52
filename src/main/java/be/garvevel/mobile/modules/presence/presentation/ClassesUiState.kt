/*
 * Holds every class and the user's own classes, which may be null, plus a show flag.
 */
package be.garvevel.mobile.modules.presence.presentation

import be.garvevel.mobile.modules.presence.presentation.entities.ClassUiModel

data class ClassesUiState(
    @JvmField
    val allClasses: List<ClassUiModel>,
    @JvmField
    val myClasses: List<ClassUiModel>?,
    @JvmField
    val showMyClasses: Boolean
)
