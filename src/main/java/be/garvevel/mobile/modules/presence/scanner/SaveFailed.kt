/*
 * One-off event reporting a failed save, with an optional error message.
 */
package be.garvevel.mobile.modules.presence.scanner

data class SaveFailed(
	val error: String?
) : ScannerSingleEvent()
