/*
 * Declares the gradebook data operations for evaluations and for project gradebooks: periods,
 * shared gradebooks, evaluations and grades, cumulative and child columns, reports, presences,
 * templates, categories and pupil trees. Most methods return an RxJava Single holding a typed
 * response object or list. registerUsedFilter and removeProject return a Completable, which
 * signals only completion or failure. The two postSaveReportInfo overloads and
 * saveCategoryGradesPhone return void, and only the report saves take a callback. Evaluation-side
 * calls are scoped by a GradebookContext, and project-side calls by a ProjectContext, often with a
 * Template and a projects-model Pupil.
 */
package be.garvevel.mobile.services.interfaces;

import be.garvevel.mobile.model.gradebook.ArchiveGrade;
import be.garvevel.mobile.model.gradebook.ChildColumn;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.CourseReport;
import be.garvevel.mobile.model.gradebook.CumulColumn;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradePresenceHour;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Model;
import be.garvevel.mobile.model.gradebook.ReportCell;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.ProjectPresence;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;
import be.garvevel.mobile.modules.gradebook.responses.CheckSubEvaluationsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.DeleteEvaluationResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetEvaluationsAndGradesResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetPeriodsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetPresencesSchoolyearObject;
import be.garvevel.mobile.modules.gradebook.responses.GetReportResultsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.GetReportsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.NewEvaluationResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.SaveEvalPropertiesResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.SaveNewEvaluationResponseObject;
import be.garvevel.mobile.services.responses.CheckMaxResponse;
import be.garvevel.mobile.services.responses.GradebookStatusCodeStringResponse;
import be.garvevel.mobile.services.responses.ServiceCallback;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.HashMap;
import java.util.List;

public interface GradebookRepository {

    /**
     * Emits one response object rather than a plain list, built from the context, the course list
     * and the shared gradebook being viewed.
     */
    Single<GetPeriodsResponseObject> getPeriods(GradebookContext context, List<Course> courses, SharedGradebook sharedGradebook);

    Single<List<SharedGradebook>> getGradebookShared();

    /**
     * Takes the period id as a primitive long, so unlike the boxed Long period ids of
     * getEvaluationsInContext and checkMax it can never be null.
     */
    Single<InitGradebookResponseObject> initGradebook(long periodId, List<Course> courses, GradebookContext context);

    Single<List<ArchiveGrade>> getArchivedGradesEvaluations(long courseId, long periodId, long projectId, List<Course> coursesIds);

    Single<List<Model>> getNavigation();

    /**
     * The first of two overloads for presence details: this one takes a projects-model Pupil, the
     * other a raw pupil id, and both take the date as a String and emit the same response type.
     */
    Single<GetPresencesSchoolyearObject> getPresencesDetailsByPupilAndDate(Pupil pupil, String date);

    Single<GetPresencesSchoolyearObject> getPresencesDetailsByPupilAndDate(long pupilId, String date);

    /**
     * Uses the same pupil id and String date as the presence-details lookup, but emits the
     * presence hour blocks as a list.
     */
    Single<List<GradePresenceHour>> getPresenceHourBlocksByPupilAndDate(long pupilId, String date);

    /**
     * Mixes boxed Long ids for the evaluation and the cumul with a primitive int school year id
     * and a primitive long course id, so at the type level only the first two can be null.
     */
    Single<List<ChildColumn>> getChildColumns(Long evaluationId, Long cumulId, List<Long> pupilIds, GradebookContext context, int schoolYearId, long courseId);

    Single<GetReportsResponseObject> getReports(GradebookContext context, SharedGradebook sharedGradebook);

    Single<GetReportResultsResponseObject> getReportResults(GradebookContext context, List<Long> pupilIds, Long selectedReportId);

    /**
     * The first of two overloads for saving report info: this one takes the raw cell, column,
     * course and pupil ids, a hasWmt flag and two texts, while the other takes a CourseReport and
     * a ReportCell. Both return void and deliver a GradebookStatusCodeStringResponse to the
     * callback.
     */
    void postSaveReportInfo(Long cellId, Long columnId, Long courseId, Long pupilId, boolean hasWmt, String text, String text1, ServiceCallback<GradebookStatusCodeStringResponse> callback);

    void postSaveReportInfo(CourseReport courseReport, ReportCell reportCell, ServiceCallback<GradebookStatusCodeStringResponse> callback);

    Single<GetEvaluationsAndGradesResponseObject> getEvaluationsInContext(GradebookContext context, List<Long> pupilIds, Long selectedPeriodId);

    /**
     * Project-side lookup: it needs both the ProjectContext and the Template whose config is
     * wanted.
     */
    Single<GradebookConfig> getGradebookConfig(ProjectContext context, Template template);

    Single<Boolean> hasGrades(Long id);

    Single<NewEvaluationResponseObject> requestNewEvaluation(GradebookContext context, List<Long> pupilIds, Long evaluationId);

    Single<DeleteEvaluationResponseObject> deleteEvaluation(Long evaluationId, GradebookContext context, long activePeriodId);

    /**
     * Three template and project listings share the ProjectContext scope; getProjectList and
     * getCategoriesList also narrow the result to one Template.
     */
    Single<List<Template>> getTemplateAndProjectList(ProjectContext projectContext);

    Single<List<Template>> getTemplateList(ProjectContext projectContext);

    Single<List<Project>> getProjectList(ProjectContext projectContext, Template template);

    Single<List<Category>> getCategoriesList(ProjectContext projectContext, Template template);

    /**
     * Narrows the category grades to one Template and one projects-model Pupil.
     */
    Single<List<ProjectGrade>> getCategoryGradesByPupil(ProjectContext projectContext, Template template, Pupil pupil);

    /**
     * As a Completable it emits no value, so the caller learns only whether registering the filter
     * succeeded.
     */
    Completable registerUsedFilter(ProjectContext projectContext, TemplateFilter templateFilter);

    Single<List<Pupil>> getPupilTreeWithPresences(ProjectContext context, String date);

    Single<List<Pupil>> getPupilTree(ProjectContext context);

    Single<List<ProjectPresence>> getPresencesByPupil(ProjectContext context, Template template, Pupil pupil);

    Completable removeProject(ProjectContext projectContext, Project projectGradebook);

    /**
     * Emits the saved grades as a list, so the caller gets the result back;
     * saveCategoryGradesPhone takes the same kind of input but returns nothing.
     */
    Single<List<ProjectGrade>> saveCategoryGrades(ProjectContext context, Project project, List<ProjectGrade> gradesList);

    /**
     * Returns void and takes no callback, so the caller receives neither the saved grades nor a
     * failure signal from this call.
     */
    void saveCategoryGradesPhone(ProjectContext context, Project projectGradebook, List<ProjectGrade> modifiedProjectGrades);

    /**
     * Takes the project together with its template and emits a Long instead of a status flag.
     */
    Single<Long> saveProject(ProjectContext projectContext, Project project, Template templateGradebook);

    /**
     * Returns the gradebook-model Pupil, written fully qualified because the imported Pupil is the
     * projects-model type used by the project methods.
     */
    Single<List<be.garvevel.mobile.model.gradebook.Pupil>> getPupilsInContext(GradebookContext context, List<Long> pupilIds, List<Course> courseIds);

    Single<HashMap<String, String>> getRubricsMap(Integer type);

    /**
     * Evaluation ids are Strings here, while the other evaluation calls in this interface take
     * Long ids.
     */
    Single<CheckSubEvaluationsResponseObject> checkSubEvaluations(List<String> evaluationIds);

    /**
     * Needs the evaluation and column ids together with the course list and a primitive period id.
     */
    Single<List<CumulColumn>> getCumulColumns(GradebookContext context, Long evaluationId, Long columnId, List<Course> courseIds, long periodId);

    Single<GetEvaluationsAndGradesResponseObject> getEvaluationsAndGradesInContext(GradebookContext context, List<Long> pupilIds, Long courseId);

    /**
     * Besides the evaluation and its list of Column, takes the flags onlyColumnsInPeriod and
     * includeAllColumns and a primitive selected period id.
     */
    Single<SaveEvalPropertiesResponseObject> saveEvalProperties(GradebookContext gradebookContext, Evaluation evaluation, List<Column> courses, boolean onlyColumnsInPeriod, boolean includeAllColumns, long selectedPeriodId);

    Single<SaveNewEvaluationResponseObject> saveNewEvaluation(GradebookContext context, Evaluation evaluation, long selectedPeriodId);

    /**
     * The period id is a boxed Long, and the second argument is a Float named id.
     */
    Single<CheckMaxResponse> checkMax(Long selectedPeriodId, Float id);

    Single<GetEvaluationsAndGradesResponseObject> getGradesInContext(GradebookContext context, List<Long> pupilIds, Long double1, Long double2);

    /**
     * Saves one Grade within the context and period, and emits the same status response type that
     * the report saves deliver through their callback.
     */
    Single<GradebookStatusCodeStringResponse> saveGrades(Grade presenceGradebook, GradebookContext gradebookContext, long periodId);

    /**
     * Takes the cumulative column ids as Strings, unlike the Long column ids elsewhere, and
     * reports only a Boolean outcome.
     */
    Single<Boolean> connectToCumulColumns(GradebookContext context, List<String> selectedCumulColumnIds, long periodId, boolean onlyColumnsInPeriod);

    Single<Boolean> checkCumulationForCount(Long evaluationId);
}
