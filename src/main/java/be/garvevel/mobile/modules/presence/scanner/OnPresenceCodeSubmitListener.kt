/*
 * Lets the code editor hand its choice back to its host; PresenceScannerActivity implements it and
 * then saves or drops the scan.
 */
package be.garvevel.mobile.modules.presence.scanner

import be.garvevel.mobile.modules.presence.presentation.entities.CodeUiModel

/**
 * Told by the scan code editor which code was picked (null: none) when it is confirmed.
 */
interface OnPresenceCodeSubmitListener {
    fun onCodeSubmit(code: CodeUiModel?)
}
