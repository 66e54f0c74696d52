/*
 * Pairs one boolean value with warning and error thresholds, either of which may be null.
 */
package be.garvevel.mobile.model.live

data class SettingApiModel(
    val errorThreshold: Int?,
    val value: Boolean,
    val warningThreshold: Int?,
)
