/*
 * Loads the pupils matching the given request parameters by passing them straight to the
 * repository.
 */
package be.garvevel.mobile.modules.presence.domain.usecases

import be.garvevel.mobile.modules.presence.domain.PresenceRepository

import be.garvevel.mobile.modules.presence.data.entities.GetPupilsRequestParams
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetPupilsResponse
import javax.inject.Inject

class PresenceGetPupilsUseCase @Inject constructor(
    private val repository: PresenceRepository
) {
    /**
     * The params object is forwarded whole, so any field checks or defaults happen outside this
     * class.
     */
    suspend operator fun invoke(params: GetPupilsRequestParams): PresenceGetPupilsResponse = repository.getPupils(params)
}
