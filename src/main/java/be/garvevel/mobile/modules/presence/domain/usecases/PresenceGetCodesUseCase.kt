/*
 * Fetches codes for a code ID and an optional filter, then flattens them for pupil selection.
 */
package be.garvevel.mobile.modules.presence.domain.usecases

import be.garvevel.mobile.modules.presence.data.entities.PupilCodeApiModel
import be.garvevel.mobile.modules.presence.domain.PresenceRepository

import javax.inject.Inject

class PresenceGetCodesUseCase @Inject constructor(
    private val repository: PresenceRepository
) {
    /**
     * The repository list goes through codeApiModelListToPupilCodeApiModelList, so each main code
     * is followed by its aliases.
     */
    suspend fun execute(codeID: Int, filter: String?): List<PupilCodeApiModel> = repository.getCodes(codeID, filter).run {
        codeApiModelListToPupilCodeApiModelList(this)
    }
}
