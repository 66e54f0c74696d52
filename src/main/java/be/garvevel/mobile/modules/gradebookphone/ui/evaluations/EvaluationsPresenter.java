/*
 * Keeps the context set by init, fetches evaluations from the gradebook repository on an IO
 * scheduler, and delivers the results to the view on the UI thread. loadEvaluations also caches
 * the components and columns that loadEvaluation later passes to the grades screen;
 * addNewEvaluation overwrites both from the new-evaluation response. init must come first, because
 * each request reads the context, owners and period it stores. Every subscription is handed to
 * addDisposable.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.events.GradebookShowEvaluationsEvaluationEvent;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.modules.gradebook.responses.InitGradebookResponseObject;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import com.squareup.otto.Bus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class EvaluationsPresenter extends RxMvpBasePresenter<EvaluationsContract$View>
        implements EvaluationsContract$Presenter {

    /**
     * Carries the show-evaluation event, which the fragment's subscriber turns back into a
     * loadEvaluation call.
     */
    public final Bus mBus;
    public final GradebookRepository mGradebookService;

    public GradebookContext mGradebookContext;
    public InitGradebookResponseObject mInitGradebookObject;
    public ArrayList<Pupil> mPupils;
    public Period mPeriod;
    public SharedGradebook mSharedGradebook;

    public final SchedulerProvider schedulerProvider;
    /**
     * Both are null until a load or a new-evaluation request has returned.
     */
    public List<Column> mColumns;
    public Map<Long, List<Component>> mComponents;
    public ArrayList<Course> mCourses;

    @Inject
    public EvaluationsPresenter(GradebookRepository gradebookRepository, SchedulerProvider schedulerProvider, Bus bus) {
        this.mGradebookService = gradebookRepository;
        this.schedulerProvider = schedulerProvider;
        this.mBus = bus;
    }

    @Override
    public void init(GradebookContext gradebookContext, SharedGradebook sharedGradebook, InitGradebookResponseObject initGradebookResponseObject, ArrayList<Pupil> arrayList, Period period, ArrayList<Course> arrayList2) {
        this.mGradebookContext = gradebookContext;
        this.mSharedGradebook = sharedGradebook;
        this.mInitGradebookObject = initGradebookResponseObject;
        this.mPupils = arrayList;
        this.mPeriod = period;
        this.mCourses = arrayList2;
    }

    @Override
    public void addNewEvaluation() {
        addDisposable(
                mGradebookService.requestNewEvaluation(mGradebookContext, mInitGradebookObject.getOwners(), mPeriod.getId())
                        .compose(schedulerProvider.singleTransformIoToUi())
                        .subscribe(
                                response -> {
                                    // A null response or one without courses opens nothing and
                                    // gives no message.
                                    if (response != null && (response.getCourses() != null && !response.getCourses().isEmpty())) {
                                        this.mComponents = response.getComponents();
                                        // A missing column list is cached as an empty list rather
                                        // than null.
                                        if (response.getColumns() == null) {
                                            mColumns = new ArrayList<>();
                                        } else {
                                            mColumns = response.getColumns();
                                        }
                                        // The owners' pupil value is passed as the editor's long
                                        // argument.
                                        this.getView().openNewEvaluationEditor(
                                                response.getEvaluation(),
                                                response.getComponents(),
                                                response.getCourses(),
                                                mPeriod,
                                                mGradebookContext,
                                                mInitGradebookObject.getOwners().getPupil(),
                                                response.getColumns());
                                    }
                                },
                                newErrorMessageHandler()));
    }


    @Override
    public void loadEvaluation(Evaluation evaluation) {
        // Does nothing when no view is attached.
        if (isViewAttached())
            getView().openEvaluation(mGradebookContext, mSharedGradebook, mInitGradebookObject, mPupils, mPeriod, evaluation, mComponents, mCourses, mColumns);

    }

    @Override
    public void loadEvaluations(Long l, boolean z) {
        // Shows the loading state before the request is sent.
        getView().showLoading(false);

        addDisposable(
                mGradebookService.getEvaluationsInContext(mGradebookContext, mInitGradebookObject.getOwners(), mPeriod.getId())
                        .compose(schedulerProvider.singleTransformIoToUi())
                        .subscribe(
                                response -> {
                                    // The list's components and columns, which the grades screen
                                    // opened from it hands on to the evaluation editor.
                                    mComponents = response.getPosComps();
                                    // Rebuilt on every load: one Column per evaluation with a
                                    // non-null column name, keyed by its refId and kept in list
                                    // order. Example: column names "X", null and "Y" give two
                                    // columns.
                                    mColumns = new ArrayList<>();
                                    for (Evaluation evaluation : response.getEvaluations()) {
                                        if (evaluation.getColumnName() != null) {
                                            mColumns.add(new Column(evaluation.getColumnName(), evaluation.getRefId()));
                                        }
                                    }
                                    // The archive list is built by the response from the pupils
                                    // given to init.
                                    getView().setData(response.getEvaluations(), response.getArchive(mPupils));
                                    getView().showContent();
                                    // A null id means a plain reload, so no evaluation is opened.
                                    if (l != null) {
                                        if (z) {
                                            for (Evaluation evaluation : response.getEvaluations()) {
                                                // Example: id 42 with refIds [10, 42] posts the
                                                // event for the second evaluation; when nothing
                                                // matches, no event is posted.
                                                if (evaluation.getRefId().longValue() == l.longValue()) {
                                                    mBus.post(new GradebookShowEvaluationsEvaluationEvent(evaluation, true));
                                                    break;
                                                }
                                            }
                                            // Ends the handler here, so a new evaluation never
                                            // falls through to the edit branch below.
                                            return;
                                        }

                                        // When an existing evaluation was edited, the one with
                                        // id l is opened, or the first one if it is not found.
                                        boolean isEmpty = response.getEvaluations().isEmpty();
                                        // With no evaluations at all, nothing is opened.
                                        if (!isEmpty) {
                                            Evaluation toOpen = response.getEvaluations().get(0);
                                            for (Evaluation evaluation : response.getEvaluations()) {
                                                if (evaluation.getRefId().longValue() == l.longValue()) {
                                                    toOpen = evaluation;
                                                    break;
                                                }
                                            }
                                            loadEvaluation(toOpen);
                                        }

                                    }
                                },
                                newErrorMessageHandler()));

    }

    @Override
    public void openPeriod() {
        if (isViewAttached())
            getView().showPeriod(mPeriod);
    }

    @Override
    public boolean isPeriodOpen() {
        // Reads the period stored by init, so it must not run before init.
        return mPeriod.isOpen();
    }
}
