/*
 * Holds item details whose iconNr takes precedence for Item's icon.
 */
package be.garvevel.mobile.modules.reservation.models

data class ItemDetails(
    val forceDescription: Boolean,
    val icon: String,
    val iconNr: Int
)
