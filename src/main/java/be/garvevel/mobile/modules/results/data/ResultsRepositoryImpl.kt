package be.garvevel.mobile.modules.results.data

import javax.inject.Inject
import javax.inject.Singleton

import retrofit2.Response

/**
 * One shared instance; every call goes straight to ResultsService with no caching or mapping.
 */
@Singleton
class ResultsRepositoryImpl @Inject constructor(private val service: ResultsService) : ResultsRepository {
    override suspend fun getConfiguration(): Configuration = service.getConfiguration()

    /**
     * Returns the raw Retrofit Response so callers can check HTTP status and error bodies
     * themselves.
     */
    override suspend fun getDownloadUrl(reportId: String): Response<DownloadReportResponseBody> = service.getDownloadUrl(reportId)

    override suspend fun getEvaluation(evaluationId: String): Evaluation = service.getEvaluation(evaluationId)

    /**
     * Year and period are numeric ids here, unlike getReports, which takes them as strings.
     */
    override suspend fun getEvaluations(yearId: Int, periodId: Int): List<Evaluation> = service.getEvaluations(yearId, periodId)

    override suspend fun getReports(schoolYear: String, period: String): List<Report> = service.getReports(schoolYear, period)
}
