/*
 * Carries a single parent id, which is nullable, so null is an allowed value.
 */
package be.garvevel.mobile.network.interfaces.retrofit

data class FolderInfoBody(
        val parentId: String?,
)
