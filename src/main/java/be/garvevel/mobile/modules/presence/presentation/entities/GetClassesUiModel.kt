/*
 * Bundles the list of classes with the usesMyClasses flag.
 */
package be.garvevel.mobile.modules.presence.presentation.entities

data class GetClassesUiModel(
    val usesMyClasses: Boolean,
    val classes: List<ClassUiModel>
)
