/*
 * Holds a warning type and its text as two non-null strings.
 */
package be.garvevel.mobile.network.responses

data class VersionWarningResponse(val type: String, val txt: String)
