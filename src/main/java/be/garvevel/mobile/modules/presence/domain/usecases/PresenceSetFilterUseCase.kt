/*
 * Stores a class's presence filter by delegating the class ID and JSON data to the repository.
 */
package be.garvevel.mobile.modules.presence.domain.usecases

import be.garvevel.mobile.modules.presence.domain.PresenceRepository

import be.garvevel.mobile.modules.presence.data.entities.PresenceSetFilterResponse
import org.json.JSONObject
import javax.inject.Inject

class PresenceSetFilterUseCase @Inject constructor(
    private val repository: PresenceRepository
) {
    /**
     * A null filterData is passed on unchanged, and the repository's response comes back as is.
     */
    suspend operator fun invoke(classId: Int, filterData: JSONObject?): PresenceSetFilterResponse =
        repository.setFilter(classId, filterData)
}
