/*
 * One Retrofit interface for the teacher gradebook. Each method is a form-encoded POST to a full
 * URL passed per call, so the method name here never chooses the endpoint. Replies come in three
 * shapes: Single for typed results, Completable where only success matters, and a plain
 * Call<String> for saveGrades and saveReportInfo, which sends nothing until the caller executes or
 * enqueues it.
 */
package be.garvevel.mobile.services.retrofit;

import be.garvevel.mobile.model.gradebook.ArchiveGrade;
import be.garvevel.mobile.model.gradebook.ChildColumn;
import be.garvevel.mobile.model.gradebook.CumulColumn;
import be.garvevel.mobile.model.gradebook.GradePresenceHour;
import be.garvevel.mobile.model.gradebook.Model;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Group;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.ProjectPresence;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.modules.gradebook.responses.CheckSubEvaluationsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.DeleteEvaluationResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetEvaluationsAndGradesResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetPeriodsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetPresencesSchoolyearObject;
import be.garvevel.mobile.modules.gradebook.responses.GetReportsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.NewEvaluationResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.SaveEvalPropertiesResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.SaveNewEvaluationResponseObject;
import be.garvevel.mobile.services.responses.CheckMaxResponse;
import be.garvevel.mobile.services.responses.GradebookCheckCumulationForCountResponse;
import be.garvevel.mobile.services.responses.GradebookConnectToCumulColumnsResponse;
import be.garvevel.mobile.services.responses.GradebookHasGradesResponse;
import be.garvevel.mobile.services.responses.GradebookPupilTreePresences;
import be.garvevel.mobile.services.responses.GradebookSaveProjectResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * Teacher gradebook RPC (/Gradebook/Rpc/request?method=...). Every call posts its arguments as one
 * JSON array in the "params" form field; GradebookRepositoryImpl builds the URL and the array.
 */
public interface GradebookService {

    /**
     * The check calls each parse into their own response class. Gson leaves any field the reply
     * lacks at its default, so a missing flag reads false or null.
     */
    @FormUrlEncoded
    @POST
    Single<GradebookCheckCumulationForCountResponse> checkCumulationForCount(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<CheckMaxResponse> checkMax(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<CheckSubEvaluationsResponseObject> checkSubEvaluations(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<GradebookConnectToCumulColumnsResponse> connectToCumulColumns(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Deleting an evaluation returns a typed body, whereas removeProject below only completes or
     * fails.
     */
    @FormUrlEncoded
    @POST
    Single<DeleteEvaluationResponseObject> deleteEvaluation(@Url String webServiceUrl, @Field("params") String params);

    /**
     * List results are parsed from a JSON array; the element type decides which fields Gson fills.
     */
    @FormUrlEncoded
    @POST
    Single<List<ArchiveGrade>> getArchivedGrades(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<Category>> getCategoriesList(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<ProjectGrade>> getCategoryGradesByPupil(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<ChildColumn>> getChildColumns(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<CumulColumn>> getCumulColumns(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Three context calls share GetEvaluationsAndGradesResponseObject, so any field a given call's
     * reply does not include stays at its default in that call's result.
     */
    @FormUrlEncoded
    @POST
    Single<GetEvaluationsAndGradesResponseObject> getEvaluationsAndGradesInContext(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<GetEvaluationsAndGradesResponseObject> getEvaluationsInContext(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<GradebookConfig> getGradebookConfig(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<SharedGradebook>> getGradebookShared(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<GetEvaluationsAndGradesResponseObject> getGradesInContext(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<Model>> getNavigation(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<GetPeriodsResponseObject> getPeriods(@Url String webServiceUrl, @Field("params") String params);

    /**
     * The three presence calls return different shapes: hour blocks as a list, per-pupil presences
     * as a list, and the details as one GetPresencesSchoolyearObject. They are not
     * interchangeable.
     */
    @FormUrlEncoded
    @POST
    Single<List<GradePresenceHour>> getPresenceHourBlocksByPupilAndDate(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<ProjectPresence>> getPresencesByPupil(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<GetPresencesSchoolyearObject> getPresencesDetailsByPupilAndDate(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<Project>> getProjectList(@Url String webServiceUrl, @Field("params") String params);

    /**
     * getPupilTree gives a bare List<Group>. The presence variant below wraps the tree in
     * GradebookPupilTreePresences, so switching calls also changes the result type.
     */
    @FormUrlEncoded
    @POST
    Single<List<Group>> getPupilTree(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<GradebookPupilTreePresences> getPupilTreeWithPresences(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<Pupil>> getPupilsInContext(@Url String webServiceUrl, @Field("params") String params);

    /**
     * The reply body is handed over as a String without object mapping, leaving any parsing to the
     * caller.
     */
    @FormUrlEncoded
    @POST
    Single<String> getReportResults(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<GetReportsResponseObject> getReports(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Each member of the reply's JSON object becomes one entry; Gson's default map keeps the order
     * in which the members arrive.
     */
    @FormUrlEncoded
    @POST
    Single<Map<String, String>> getRubricsMap(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Both template calls share the element type Template, so a caller can switch between them
     * without changing how it reads the list.
     */
    @FormUrlEncoded
    @POST
    Single<List<Template>> getTemplateAndProjectList(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<List<Template>> getTemplateList(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<GradebookHasGradesResponse> hasGrades(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<InitGradebookResponseObject> initGradebook(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Completable drops the body: it completes on a 2xx reply and errors on any other status or on
     * a network failure.
     */
    @FormUrlEncoded
    @POST
    Completable registerUsedFilter(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Same Completable contract as registerUsedFilter, so a removal reports no data back.
     */
    @FormUrlEncoded
    @POST
    Completable removeProject(@Url String webServiceUrl, @Field("params") String params);

    /**
     * requestNewEvaluation and saveNewEvaluation parse into separate response types, so the two
     * replies cannot be handled by the same code.
     */
    @FormUrlEncoded
    @POST
    Single<NewEvaluationResponseObject> requestNewEvaluation(@Url String webServiceUrl, @Field("params") String params);

    /**
     * The save returns the same List<ProjectGrade> shape that getCategoryGradesByPupil reads, so
     * saved grades can be handled like fetched ones.
     */
    @FormUrlEncoded
    @POST
    Single<List<ProjectGrade>> saveCategoryGrades(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<SaveEvalPropertiesResponseObject> saveEvalProperties(@Url String webServiceUrl, @Field("params") String params);

    /**
     * A plain Call sends nothing until execute() or enqueue() runs it, and it can run only once
     * (use clone() for another try). It delivers a non-2xx reply as a Response rather than an
     * error.
     */
    @FormUrlEncoded
    @POST
    Call<String> saveGrades(@Url String webServiceUrl, @Field("params") String params);

    @FormUrlEncoded
    @POST
    Single<SaveNewEvaluationResponseObject> saveNewEvaluation(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Unlike the category grades save, saveProject parses into GradebookSaveProjectResponse.
     */
    @FormUrlEncoded
    @POST
    Single<GradebookSaveProjectResponse> saveProject(@Url String webServiceUrl, @Field("params") String params);

    /**
     * Same Call<String> contract as saveGrades.
     */
    @FormUrlEncoded
    @POST
    Call<String> saveReportInfo(@Url String webServiceUrl, @Field("params") String params);
}
