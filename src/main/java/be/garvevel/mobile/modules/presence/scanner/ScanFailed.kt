package be.garvevel.mobile.modules.presence.scanner

/**
 * The scanned code could not be looked up or placed; there is only ever one of these.
 */
object ScanFailed : ScannerSingleEvent()
