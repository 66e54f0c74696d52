/*
 * Returns the presence classes by passing the call straight through to the repository.
 */
package be.garvevel.mobile.modules.presence.domain.usecases

import be.garvevel.mobile.modules.presence.domain.PresenceRepository

import be.garvevel.mobile.modules.presence.data.entities.PresenceGetClassesResponse
import javax.inject.Inject

class PresenceGetClassesUseCase @Inject constructor(
    private val repository: PresenceRepository
) {
    /**
     * Adds no logic of its own, so callers invoke it like a function and get the repository
     * response unchanged.
     */
    suspend operator fun invoke(): PresenceGetClassesResponse = repository.getClasses()
}
