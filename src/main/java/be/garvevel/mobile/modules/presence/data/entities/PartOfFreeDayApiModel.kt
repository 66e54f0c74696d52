/*
 * Pairs a date string and AmPm part with a color and a selectable flag.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class PartOfFreeDayApiModel(
    val color: ColorApiModel,
    val dayDate: String,
    val partOfDay: AmPm,
    val selectable: Boolean,
)
