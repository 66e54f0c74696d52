package be.garvevel.mobile.modules.presence.scanner

/**
 * The scanned pupil's codes are loaded: the code editor opens. There is only ever one of these.
 */
object NavigateToCodeEditor : ScannerSingleEvent()
