/*
 * Forwards user card calls to UserCardService as suspend functions. The scanned code and the
 * search query are wrapped in request objects, and the current-hour reply is reduced to its text.
 */
package be.garvevel.mobile.network.repositories.impl

import be.garvevel.mobile.network.repositories.UserCardRepository
import be.garvevel.mobile.network.services.QuickSearchItem
import be.garvevel.mobile.network.services.QuickSearchRequest
import be.garvevel.mobile.network.services.ScanRequest
import be.garvevel.mobile.network.services.ScanResponse
import be.garvevel.mobile.network.services.UserCardInfo
import be.garvevel.mobile.network.services.UserCardService

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class UserCardRepositoryImpl @Inject constructor(private val service: UserCardService) : UserCardRepository {
    /**
     * Only the hourTxt field of the service reply is returned, and the rest of the reply is
     * dropped.
     */
    override suspend fun currentHour(): String = service.currentHour().hourTxt

    override suspend fun getUserCardInfo(): UserCardInfo = service.getUserCardInfo()

    override suspend fun scan(code: String): ScanResponse = service.scan(ScanRequest(code))

    override suspend fun search(query: String): List<QuickSearchItem> = service.search(QuickSearchRequest(query))
}
