/*
 * Retrofit calls for grades data, each returning an RxJava Single that emits the decoded body once
 * or an error. Every call takes its full URL at call time through @Url. All but getRecentGrades
 * post a form with one params field; getRecentGrades is a plain GET.
 */
package be.garvevel.mobile.services.retrofit;

import be.garvevel.mobile.model.grades.GradesCourse;
import be.garvevel.mobile.model.grades.InitialPeriodResponseObject;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.model.lvs.Report;
import be.garvevel.mobile.model.lvs.ReportDownload;
import be.garvevel.mobile.services.responses.GetRecentGradesResponse;

import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface GradesService {

    @FormUrlEncoded
    @POST
    Single<List<Period>> getPeriods(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<InitialPeriodResponseObject> getInitialPeriod(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<Report>> getReports(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<ReportDownload> getReportDownloadURL(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<GradesCourse>> getEvaluationGrades(@Url String webServiceUrl, @Field("params") String params);

    /**
     * GET with only the URL, so any query values must already be part of it.
     */
    @GET
    Single<GetRecentGradesResponse> getRecentGrades(@Url String webServiceUrl);

    /**
     * Returns a raw JsonObject instead of a model type, so the caller does the parsing.
     */
    @FormUrlEncoded
    @POST
    Single<JsonObject> getProjects(@Url String webServiceUrl, @Field("params") String params);
}
