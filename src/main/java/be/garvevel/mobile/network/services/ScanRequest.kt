/*
 * Wraps the scanned string in a single-field, non-null value holder.
 */
package be.garvevel.mobile.network.services

data class ScanRequest(
    val scanned: String
)
