/*
 * Passes each quick-search call, with its platform token and request, straight to the injected
 * QuickSearchService, as a single shared instance. start and search return the service's results
 * unchanged. The two favourite calls reduce the service's response to its isSuccessful flag.
 */
package be.garvevel.mobile.modules.quicksearch.data

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class QuickSearchRepositoryImpl @Inject constructor(
    private val service: QuickSearchService,
) : QuickSearchRepository {
    override suspend fun start(
        platformToken: String,
        request: QuickSearchStartRequest,
    ): QuickSearchStart = service.start(platformToken, request)

    override suspend fun search(
        platformToken: String,
        request: QuickSearchSearchRequest,
    ): List<QuickSearchItem> = service.search(platformToken, request)

    override suspend fun markAsFavourite(
        platformToken: String,
        request: MarkDiscardAsFavouriteRequest,
    ): Boolean = service.markAsFavourite(platformToken, request).isSuccessful

    override suspend fun discardAsFavourite(
        platformToken: String,
        request: MarkDiscardAsFavouriteRequest,
    ): Boolean = service.discardAsFavourite(platformToken, request).isSuccessful
}
