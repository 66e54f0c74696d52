/*
 * Defines the results data operations as Kotlin suspend functions. Each takes a Continuation and
 * returns either the result or a suspension marker.
 */
package be.garvevel.mobile.modules.results.data;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.Response;

public interface ResultsRepository {
    Object getConfiguration(Continuation<? super Configuration> continuation);

    /**
     * Returns the whole Response rather than the body alone, so callers can inspect the status.
     */
    Object getDownloadUrl(String str, Continuation<? super Response<DownloadReportResponseBody>> continuation);

    Object getEvaluation(String str, Continuation<? super Evaluation> continuation);

    Object getEvaluations(int i, int i2, Continuation<? super List<Evaluation>> continuation);

    Object getReports(String str, String str2, Continuation<? super List<Report>> continuation);
}
