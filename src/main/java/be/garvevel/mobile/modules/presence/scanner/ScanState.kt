/*
 * Immutable scanner screen state; the editor sheet replaces it through copy to change code
 * selection or the auto-scan code.
 */
package be.garvevel.mobile.modules.presence.scanner

import be.garvevel.mobile.modules.presence.presentation.entities.CodeUiModel
import be.garvevel.mobile.network.services.ScanResponse

data class ScanState(
	val response: ScanResponse?,
	val codes: List<CodeUiModel>?,
	val currentHour: String = "",
	val automaticScan: CodeUiModel? = null
)
