/*
 * Saves the presence entries for a list of pupils at one date and period by delegating to the
 * repository.
 */
package be.garvevel.mobile.modules.presence.domain.usecases

import be.garvevel.mobile.modules.presence.domain.PresenceRepository

import be.garvevel.mobile.modules.presence.data.entities.AmPm
import be.garvevel.mobile.modules.presence.data.entities.PresenceSavePupilsResponse
import be.garvevel.mobile.modules.presence.presentation.entities.PupilUiModel
import javax.inject.Inject

class PresenceSavePupilsUseCase @Inject constructor(
    private val repository: PresenceRepository
) {
    /**
     * hourId and partOfDay are nullable and forwarded as they are; the date stays a string and is
     * not parsed here.
     */
    suspend operator fun invoke(request: List<PupilUiModel>, date: String, hourId: Int?, partOfDay: AmPm?): PresenceSavePupilsResponse =
        repository.savePupils(request, date, hourId, partOfDay)
}
