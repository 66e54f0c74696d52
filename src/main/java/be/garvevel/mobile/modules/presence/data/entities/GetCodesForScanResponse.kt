/*
 * Bundles a list of codes, a boolean access flag and a selected code.
 */
package be.garvevel.mobile.modules.presence.data.entities

data class GetCodesForScanResponse(
    val codes: List<CodeApiModel>,
    val lvsAccess: Boolean,
    val selectedCode: GetCodesForScanSelectedCode
)
