package be.garvevel.mobile.modules.presence.scanner

/**
 * A code was read; beep is true for a camera scan (a pupil picked by name makes no sound). Equal by
 * value, like every data class.
 */
data class QrCodeDetected(val beep: Boolean) : ScannerSingleEvent()
