/*
 * Request body wrapping the single newColor value for a folder colour change.
 */
package be.garvevel.mobile.network.interfaces.retrofit

data class ChangeColorOfFolderBody (
    val newColor: String
)
