/*
 * Requests a class's free days within a date range by delegating directly to the repository.
 */
package be.garvevel.mobile.modules.presence.domain.usecases

import be.garvevel.mobile.modules.presence.domain.PresenceRepository

import be.garvevel.mobile.modules.presence.data.entities.PresenceGetFreeDaysResponse
import java.util.Date
import javax.inject.Inject

class PresenceGetFreeDaysUseCase @Inject constructor(
    private val repository: PresenceRepository
) {
    /**
     * Both dates are forwarded unchanged; nothing here checks that fromDate comes before toDate.
     */
    suspend operator fun invoke(classId: Int, fromDate: Date, toDate: Date): PresenceGetFreeDaysResponse =
        repository.getFreeDays(classId, fromDate, toDate)
}
