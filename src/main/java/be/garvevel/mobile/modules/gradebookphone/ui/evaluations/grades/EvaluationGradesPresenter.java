/*
 * Shows one evaluation's grades for a list of pupils. init stores the context, pupils, period,
 * evaluation and editor data, and it must run before the other methods, because loadGrades,
 * loadGrade and onClickEvaluation all read those fields. loadGrades fetches grades and presence
 * from the repository on an IO scheduler and merges them on the UI side into one
 * PupilGradePresence per pupil, in mPupils order. It then hands that list to the view, and
 * gradeSaved later updates the entries of that same list in place.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.grades;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.PupilGradePresence;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.helpers.DataHelper;
import be.garvevel.mobile.modules.gradebook.responses.GetEvaluationsAndGradesResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class EvaluationGradesPresenter extends RxMvpBasePresenter<EvaluationGradesContract$View> implements EvaluationGradesContract$Presenter {
    public GradebookContext mGradebookContext;
    public SharedGradebook mSharedGradebook;
    public InitGradebookResponseObject mInitGradebookObject;
    public ArrayList<Pupil> mPupils;
    public Period mPeriod;
    public Evaluation mEvaluation;
    public HashMap<Long, List<Component>> mComponents;
    public ArrayList<Course> mCourses;
    public ArrayList<Column> mColumns;
    /**
     * Null until the first loadGrades response arrives, and each later load replaces it with a new
     * list; gradeSaved iterates it, so it expects a load to have completed first.
     */
    public List<PupilGradePresence> mPupilGradePresences;
    public GradebookRepository gradebookService;
    public SchedulerProvider schedulerProvider;

    @Inject
    public EvaluationGradesPresenter(GradebookRepository gradebookService, SchedulerProvider schedulerProvider) {
        this.gradebookService = gradebookService;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void gradeSaved(Grade data) {
        for (PupilGradePresence pupilGradePresence : mPupilGradePresences) {
            if (pupilGradePresence.getGrade() != null && pupilGradePresence.getGrade().isSameGrade(data)) {
                pupilGradePresence.getGrade().initGrade(data);
            }
        }
        if (isViewAttached()) {
            getView().setData(mPupilGradePresences);
        }
    }

    @Override
    public void init(GradebookContext gradebookContext, SharedGradebook sharedGradebook, InitGradebookResponseObject initGradebookResponseObject, ArrayList<Pupil> pupils, Period period, Evaluation evaluation, HashMap<Long, List<Component>> components, ArrayList<Course> courses, ArrayList<Column> columns) {
        mGradebookContext = gradebookContext;
        mSharedGradebook = sharedGradebook;
        mInitGradebookObject = initGradebookResponseObject;
        mPupils = pupils;
        mPeriod = period;
        mEvaluation = evaluation;
        mComponents = components;
        mCourses = courses;
        mColumns = columns;

        // getView is used here without an attachment check, so init must be called while the view
        // is attached.
        getView().setEvaluation(evaluation);
    }

    @Override
    public void loadGrade(PupilGradePresence pupilGradePresence, int position) {
        // Passes the tapped row with its position and the full current row list, plus the context
        // objects stored by init.
        getView().showGrade(mGradebookContext, mSharedGradebook, mInitGradebookObject, mPeriod, mEvaluation, pupilGradePresence, position, mPupilGradePresences);
    }

    @Override
    public void loadGrades(boolean ignoreCache) {
        getView().showLoading(ignoreCache);

        // The request is keyed by the owners from the init response, the period id and the
        // evaluation's ref id; addDisposable ties the subscription to the presenter, and failures
        // go to newErrorMessageHandler instead of the consumer.
        addDisposable(gradebookService.getGradesInContext(mGradebookContext, mInitGradebookObject.getOwners(), mPeriod.getId(), mEvaluation.getRefId())
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(new Consumer<GetEvaluationsAndGradesResponseObject>() {
                               @Override
                               public void accept(GetEvaluationsAndGradesResponseObject response) throws Exception {
                                   // Each response builds a fresh list; rows from an earlier load
                                   // are not reused.
                                   mPupilGradePresences = new ArrayList<>();
                                   HashMap<Long, Grade> pupilGradeMap = new HashMap<>();
                                   HashMap<Long, GradePresence> pupilGradePresenceMap = new HashMap<>();

                                   // Both maps are keyed by pupil id, so if the response holds two
                                   // grades for the same pupil, say pupil 7, the later one in
                                   // iteration order overwrites the earlier.
                                   for (Grade grade : response.getGrades(mPupils)) {
                                       pupilGradeMap.put(grade.getPupilID(), grade);
                                   }
                                   for (GradePresence gradePresence : response.getPresence()) {
                                       pupilGradePresenceMap.put(gradePresence.getPupilID(), gradePresence);
                                   }

                                   // Every pupil in mPupils gets exactly one row, whether or not
                                   // the server returned anything for them, so the row count
                                   // always equals the pupil count.
                                   for (Pupil pupil : mPupils) {
                                       PupilGradePresence pupilGradePresence = new PupilGradePresence();
                                       pupilGradePresence.setPupil(pupil);
                                       if (pupilGradeMap.containsKey(pupil.getPupilId())) {
                                           pupilGradePresence.setGrade(pupilGradeMap.get(pupil.getPupilId()));
                                       } else {
                                           // No grade yet for this pupil: start an empty one for this evaluation
                                           Grade grade = new Grade();
                                           // The placeholder gets the pupil's class and source
                                           // class, the evaluation's ref id and maximum, and the
                                           // pupil id, tying it to this pupil and evaluation the
                                           // same way a fetched grade is.
                                           grade.setClassID(pupil.getClassId());
                                           grade.setSourceClassID(pupil.getSourceClass());
                                           grade.setRefID(mEvaluation.getRefId());
                                           grade.setMax(mEvaluation.getMax());
                                           grade.setPupilID(pupil.getPupilId());
                                           pupilGradePresence.setGrade(grade);
                                       }
                                       // Unlike the grade, a missing presence gets no placeholder;
                                       // the row's presence is simply left unset.
                                       if (pupilGradePresenceMap.containsKey(pupil.getPupilId())) {
                                           pupilGradePresence.setPresence(pupilGradePresenceMap.get(pupil.getPupilId()));
                                       }
                                       mPupilGradePresences.add(pupilGradePresence);
                                   }
                                   // The response arrives asynchronously, so the view may have
                                   // been detached in the meantime; in that case the rows are kept
                                   // in mPupilGradePresences but nothing is shown.
                                   if (isViewAttached()) {
                                       // Because every pupil yields a row, this branch is reached
                                       // only when mPupils itself is empty.
                                       if (mPupilGradePresences.isEmpty()) {
                                           getView().showEmpty();
                                       } else {
                                           getView().setData(mPupilGradePresences);
                                           getView().showContent();
                                       }
                                   }
                               }
                           }
                        , newErrorMessageHandler()));
    }

    @Override
    public void onClickEvaluation() {
        // A virtual evaluation in a group context (group id above zero, e.g. 3) only shows a
        // message; with group id 0, or a non-virtual evaluation, the editor opens with the current
        // teacher id taken from the shared gradebook.
        if (mGradebookContext.getGroupId() > 0 && mEvaluation.isVirtual()) {
            getView().showVirtualEvaluationMessage();
        } else {
            getView().showEvaluationEditor(false, mEvaluation, mComponents, mCourses, mPeriod, mGradebookContext, DataHelper.getCurrentTeacherId(mSharedGradebook), mColumns);
        }
    }
}
