/*
 * One-off event reporting a successful save, with an auto-scan flag and a color string.
 */
package be.garvevel.mobile.modules.presence.scanner

data class SaveSuccess(
	val isAutoScan: Boolean,
	val color: String
) : ScannerSingleEvent()
