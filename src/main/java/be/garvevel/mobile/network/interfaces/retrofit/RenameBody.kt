/*
 * Carries the one new name, which is non-nullable, for a rename.
 */
package be.garvevel.mobile.network.interfaces.retrofit

data class RenameBody(
        val newName: String,
)
