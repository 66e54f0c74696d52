/*
 * Forwards each results request unchanged to the injected ResultsService, with no caching or
 * mapping in between. Only getDownloadUrl returns the raw Retrofit Response, so its callers must
 * check the status code themselves.
 */
package be.garvevel.mobile.modules.results.data

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Response

@Singleton
class ResultsRepositoryImpl @Inject constructor(private val service: ResultsService) : ResultsRepository {
    override suspend fun getConfiguration(): Configuration = service.getConfiguration()

    override suspend fun getDownloadUrl(reportId: String): Response<DownloadReportResponseBody> = service.getDownloadUrl(reportId)

    override suspend fun getEvaluation(evaluationId: String): Evaluation = service.getEvaluation(evaluationId)

    /**
     * One page of evaluations: the 1-based page number and the number of items on a page.
     */
    override suspend fun getEvaluations(pageNumber: Int, itemsOnPage: Int): List<Evaluation> = service.getEvaluations(pageNumber, itemsOnPage)

    /**
     * Dates go through as raw strings, so the service decides which format they must have.
     */
    override suspend fun getReports(startDate: String, endDate: String): List<Report> = service.getReports(startDate, endDate)
}
