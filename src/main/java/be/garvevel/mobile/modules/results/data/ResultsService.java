/*
 * Retrofit API for results data. Every path is relative to the Retrofit base URL, and each method
 * is a coroutine suspend call.
 */
package be.garvevel.mobile.modules.results.data;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ResultsService {
    @GET("results/api/v1/configuration/")
    Object getConfiguration(Continuation<? super Configuration> continuation);

    /**
     * The whole relative path comes from the caller, and Retrofit substitutes it for {path} with its
     * slashes kept (encoded = true).
     */
    @GET("{path}")
    Object getDownloadUrl(@Path(value = "path", encoded = true) String str, Continuation<? super Response<DownloadReportResponseBody>> continuation);

    /**
     * The id is URL-encoded, so any slash in it is escaped rather than read as a path separator.
     */
    @GET("results/api/v1/evaluations/{id}")
    Object getEvaluation(@Path("id") String str, Continuation<? super Evaluation> continuation);

    /**
     * For example, getEvaluations(2, 20) requests
     * results/api/v1/evaluations/?pageNumber=2&itemsOnPage=20.
     */
    @GET("results/api/v1/evaluations/")
    Object getEvaluations(@Query("pageNumber") int i, @Query("itemsOnPage") int i2, Continuation<? super List<Evaluation>> continuation);

    /**
     * Both dates are sent as the given strings, and Retrofit leaves out a parameter whose value is
     * null.
     */
    @GET("results/api/v1/reports/")
    Object getReports(@Query("startDate") String str, @Query("endDate") String str2, Continuation<? super List<Report>> continuation);
}
