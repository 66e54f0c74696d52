/*
 * Loads the saved presence filter for one class by delegating to the repository.
 */
package be.garvevel.mobile.modules.presence.domain.usecases

import be.garvevel.mobile.modules.presence.domain.PresenceRepository

import be.garvevel.mobile.modules.presence.data.entities.PresenceGetFiltersResponse
import javax.inject.Inject

class PresenceGetFilterUseCase @Inject constructor(
    private val repository: PresenceRepository
) {
    /**
     * The class ID is passed on as given, and the repository response is returned without changes.
     */
    suspend operator fun invoke(classId: Int): PresenceGetFiltersResponse = repository.getFilter(classId)
}
