/*
 * Presenter for an evaluation editor screen. It fills the component picker, validates the form
 * read from the view, builds an edited copy of the evaluation and sends it to the gradebook
 * repository, then reports progress and outcome back to the view. Every repository call is
 * switched with singleTransformIoToUi, registered through addDisposable, and most callbacks check
 * isViewAttached before touching the view. A new evaluation goes straight to saveNewEvaluation. An
 * existing one may first pass through hasGrades, checkSubEvaluations and checkMax before
 * saveEvalProperties. mDate, mDatePublish, mFormulaString and mVinkjeAf are read at save time; of
 * these, only mDate is ever written here, by configureDate.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.evaluations.evaluation.editor;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.events.GradebookEvaluationSavedDeletedEvent;
import be.garvevel.mobile.model.gradebook.Column;
import be.garvevel.mobile.model.gradebook.Component;
import be.garvevel.mobile.model.gradebook.Course;
import be.garvevel.mobile.model.gradebook.CumulColumn;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.GradebookContext;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.modules.gradebook.helpers.GradebookEvaluationDefaultValues;
import be.garvevel.mobile.modules.gradebook.responses.CheckSubEvaluationsResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.SaveEvalPropertiesResponseObject;
import be.garvevel.mobile.modules.gradebook.responses.SaveNewEvaluationResponseObject;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.responses.CheckMaxResponse;
import be.garvevel.mobile.services.utils.OkHttpUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import timber.log.Timber;

public class EvaluationEditorPresenter extends RxMvpBasePresenter<EvaluationEditorContract$View> implements EvaluationEditorContract$Presenter
{
    /**
     * Set by addComponents to the selected course's map entry, which is null when the course has
     * no entry; save searches it for the chosen component's name.
     */
    public List<Component> mComponents;
    /**
     * Passed unchanged to showComponents on every addComponents call.
     */
    public boolean mDisableInput;
    public GradebookContext mGradebookContext;
    public long mTeacherId;
    public ArrayList<Column> mColumns;
    /**
     * Filled once by configureDate and formatted as yyyyMMdd in save; when it stays null, the
     * copied evaluation keeps its original date.
     */
    public DateTime mDate;
    /**
     * A null value means no publish date: validate then fails if publish is ticked, save writes an
     * empty publish date, and getPublishDateFormatted returns null.
     */
    public DateTime mDatePublish;
    /**
     * Passed as the z flag when save goes straight to validateAndSaveEvalProperties.
     */
    public boolean mVinkjeAf;
    /**
     * Copied into the evaluation only when an existing evaluation is saved; save compares it with
     * the original formula to decide whether grades must be checked first.
     */
    public String mFormulaString;
    public final GradebookRepository gradebookService = Application.getInstance().appComponent.gradebookRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();
    /**
     * Stores the default for the "count" option; save updates it only for new evaluations.
     */
    public final GradebookEvaluationDefaultValues gradebookEvaluationDefaultValues = new GradebookEvaluationDefaultValues(Application.getInstance().appComponent.preferencesManager(), Application.getInstance().appComponent.sessionManager().getSession().getAccount());
    /**
     * The evaluation as it was loaded. save works on a copy, so this keeps the old max, formula
     * and cumulate values for comparison.
     */
    public Evaluation mEvaluation;
    public boolean isNewEvaluation;
    public Period mPeriod;
    public ArrayList<Course> mCourses;
    /**
     * Component lists keyed by course id, used by addComponents.
     */
    public HashMap<Long, List<Component>> mCompsMap;
    public boolean canEditFormula;

    /**
     * The view is attached last, after all state is stored, so getView can be used as soon as
     * construction returns.
     */
    public EvaluationEditorPresenter(EvaluationEditorContract$View evaluationEditorContract$View, boolean newEval, boolean canEditFormula, Evaluation evaluation, HashMap<Long, List<Component>> comps, ArrayList<Course> courses, Period period, GradebookContext gradebookContext, long userRefId, ArrayList<Column> columns){
        this.isNewEvaluation = newEval;
        this.canEditFormula = canEditFormula;
        this.mEvaluation = evaluation;
        mCompsMap = comps;
        mCourses = courses;
        mPeriod = period;
        mGradebookContext = gradebookContext;
        mTeacherId = userRefId;
        mColumns = columns;
        attachView(evaluationEditorContract$View);
    }

    /**
     * When z is false, a "none" entry with id 0 is put first. Example: z false and a course with
     * two components gives three entries, the first with id 0, which save treats as "no
     * component". A null course falls back to the evaluation's own course id.
     */
    @Override public void addComponents(boolean z, Course course) {
        Long selectedCourse;
        if(course != null){
            selectedCourse = course.getId();
        } else {
            selectedCourse = mEvaluation.getCourseId();
        }

        ArrayList arrayList = new ArrayList();
        if (!z) {
            arrayList.add(new Component(0L, Application.getInstance().getString(R.string.none)));
        }
        // Stored even when the map has no entry for this course, so mComponents always follows the
        // course last shown.
        mComponents = mCompsMap.get(selectedCourse);
        if (selectedCourse != null) {
            HashMap<Long, List<Component>> hashMap = mCompsMap;
            if (hashMap.get(selectedCourse) != null) {
                arrayList.addAll(hashMap.get(selectedCourse));
            }
        }
        ((EvaluationEditorContract$View) getView()).showComponents(z, arrayList, mEvaluation.getComponentId(), mDisableInput);
    }

    /**
     * Asks the server about the evaluation's cumulation columns. If the answer has vinkjes set,
     * the view lets the user choose via showCountInCumulOrFormulaPicker. Otherwise the properties
     * are saved with z false. Errors go to newErrorMessageHandler.
     */
    @Override public void checkSubEvaluations(final Evaluation toSave) {
        addDisposable(gradebookService.checkSubEvaluations(toSave.getCumulCol())
                .compose(schedulerProvider.<CheckSubEvaluationsResponseObject>singleTransformIoToUi())
                .subscribe(new Consumer<CheckSubEvaluationsResponseObject>() {
                    @Override
                    public void accept(CheckSubEvaluationsResponseObject checkSubEvaluationsResponseObject) throws Exception {
                        if(checkSubEvaluationsResponseObject.isVinkjes()){
                            if (isViewAttached()) {
                                getView().showCountInCumulOrFormulaPicker(toSave);
                            }
                        } else {
                            validateAndSaveEvalProperties(toSave, false);
                        }
                    }
                }, newErrorMessageHandler()));
    }

    /**
     * Parses the evaluation's date only on the first call and caches it in mDate. Any parse
     * failure, such as a string not matching yyyy-MM-dd, falls back to the current time.
     */
    public final DateTime configureDate() {
        if (mDate == null) {
            DateTimeFormatter forPattern = DateTimeFormat.forPattern("yyyy-MM-dd");
            try {
                mDate = forPattern.parseDateTime(this.mEvaluation.getDate());
            } catch (Exception unused) {
                mDate = new DateTime();
            }
        }
        return mDate;
    }

    public final String getPublishDateFormatted() {
        DateTime dateTime = this.mDatePublish;
        if (dateTime == null) {
            return null;
        }
        // Formats with the day, full month name, year and time pattern of dMMMMyyyyHHmm.
        return DateFormatters.dMMMMyyyyHHmm.format(dateTime.toDate());
    }

    /**
     * On success, the cumulation label is refreshed from the server rather than from the list
     * passed in. Errors are only logged, so the label stays as it was.
     */
    @Override public void connectToCumulColumns(List<String> list, boolean z) {
        addDisposable(gradebookService.connectToCumulColumns(mGradebookContext, list, mTeacherId, z)
                .compose(schedulerProvider.<Boolean>singleTransformIoToUi())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        updateCumulColumnsLabel();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                    }
                }));
    }

    /**
     * Nothing is sent when validate fails; validate has already shown the field errors. The edited
     * copy leaves mEvaluation untouched, because the branch below compares the two.
     */
    @Override public void save() {
        if (validate()) {
            Evaluation evaluation = new Evaluation(this.mEvaluation);
            long selectedCourseId = getView().getSelectedCourseId();
            evaluation.setCourseId(selectedCourseId);
            // Copies the name of the course whose id matches the view's selection. With no match,
            // the name copied from the original stays.
            Iterator<Course> it = mCourses.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Course next = it.next();
                if (next.getId().equals(selectedCourseId)) {
                    evaluation.setCourseName(next.getName());
                    break;
                }
            }
            evaluation.setTitle(getView().getTitle());
            evaluation.setShortTitle(getView().getShort());
            if (mDate != null) {
                evaluation.setDate(DateFormatters.yyyyMMdd.format(mDate.toDate()));
            }
            long selectedComponentId = getView().getSelectedComponentId();
            // Id 0 is the "none" entry added by addComponents, so it is stored as id 0 with the
            // localized "none" label.
            if (selectedComponentId != 0) {
                evaluation.setComponentId(selectedComponentId);
                Iterator<Component> it2 = mComponents.iterator();
                while (true) {
                    if (!it2.hasNext()) {
                        break;
                    }
                    Component next2 = it2.next();
                    if (next2.getId().longValue() == selectedComponentId) {
                        evaluation.setComponent(next2.getName());
                        break;
                    }
                }
            } else {
                evaluation.setComponentId(0L);
                evaluation.setComponent(Application.getInstance().getString(R.string.none));
            }
            evaluation.setPublic(getView().isPublishChecked());
            if (mDatePublish != null) {
                evaluation.setPublicDateTime(DateFormatters.yyyyMMddTHHmmss.format(mDatePublish.toDate()));
            } else {
                // Without a publish date, an empty string is sent instead of a formatted date
                // time.
                evaluation.setPublicDateTime("");
            }
            // validate has already rejected text that does not parse to a value above zero, so
            // this parse sees a valid number.
            evaluation.setMax(Float.valueOf(getView().getMax()));
            evaluation.setCount(getView().isCountChecked());
            if (getView().isTypeGradesSelected()) {
                evaluation.setEvaltype(Evaluation.EVAL_TYPE_GRADES);
            } else {
                evaluation.setEvaltype(Evaluation.EVAL_TYPE_RATINGS);
            }
            // Cumulation and formula settings are sent only for existing evaluations. A new
            // evaluation instead records its count choice as the default for the next new one.
            if (!isNewEvaluation) {
                boolean isCumulateChecked = getView().isCumulateChecked();
                evaluation.setCumulate(isCumulateChecked);
                evaluation.setCumulateGlobal(getView().isCumulateGlobalChecked());
                if (isCumulateChecked) {
                    evaluation.setCumulCol(getView().getSelectedCumuls());
                } else {
                    evaluation.setCumulCol(new ArrayList<String>());
                }
                evaluation.setFormulaString(this.mFormulaString);
            } else {
                GradebookEvaluationDefaultValues gradebookEvaluationDefaultValues = this.gradebookEvaluationDefaultValues;
                gradebookEvaluationDefaultValues.preferencesManager.putBoolean(gradebookEvaluationDefaultValues.getDefaultInCountKey(), evaluation.isCount());
            }
            // The saving message is shown before any request. The completion and error paths of
            // saveNewEvaluation, saveEvalProperties and checkMax hide it again.
            if (isViewAttached()) {
                getView().showSavingMessage();
            }
            // Success is judged by the response state flag. A thrown error passes the HTTP status
            // code extracted from the throwable to the view.
            if (this.isNewEvaluation) {
                addDisposable(this.gradebookService.saveNewEvaluation(mGradebookContext, evaluation, mTeacherId)
                        .compose(schedulerProvider.<SaveNewEvaluationResponseObject>singleTransformIoToUi())
                        .subscribe(new Consumer<SaveNewEvaluationResponseObject>() {
                            @Override
                            public void accept(SaveNewEvaluationResponseObject saveNewEvaluationResponseObject) throws Exception {
                                if (isViewAttached()) {
                                    getView().hideSavingMessage();
                                    if (saveNewEvaluationResponseObject.isState()) {
                                        getView().showSavingCompleted(true);
                                    } else {
                                        getView().showSavingError();
                                    }
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if(isViewAttached()){
                                    getView().hideSavingMessage();
                                    getView().showSavingError(OkHttpUtils.getStatusCodeFromThrowable(throwable));
                                }
                            }
                        }));
                return;
            } else if ((this.mEvaluation.getFormulaString().trim().length() != 0 || evaluation.getFormulaString().trim().length() <= 0) && (this.mEvaluation.isCumulate() || !evaluation.isCumulate())) {
                validateAndSaveEvalProperties(evaluation, this.mVinkjeAf);
                return;
            } else {
                // If the evaluation already has grades, the view is asked to warn the user and
                // nothing is saved yet. Without grades, checking continues in checkSubEvaluations.
                addDisposable(gradebookService.hasGrades(mEvaluation.getRefId())
                        .compose(schedulerProvider.<Boolean>singleTransformIoToUi())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if(aBoolean){
                                    if(isViewAttached()){
                                        getView().showCumulOrFormulaWarning(evaluation);
                                    }
                                } else{
                                    checkSubEvaluations(evaluation);
                                }
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                if(isViewAttached()){
                                    getView().hideSavingMessage();
                                    getView().showSavingError(OkHttpUtils.getStatusCodeFromThrowable(throwable));
                                }
                            }
                        }));
            }
        }
    }

    /**
     * z and recalc are forwarded to the repository together with mColumns. A null response counts
     * as a failed save. On success a GradebookEvaluationSavedDeletedEvent with false is posted on
     * the bus, and this happens only while a view is attached.
     */
    public final void saveEvalProperties(final Evaluation evaluation, boolean z, boolean recalc) {
        addDisposable(this.gradebookService.saveEvalProperties(mGradebookContext, evaluation, mColumns, recalc, z, mTeacherId)
                .compose(schedulerProvider.<SaveEvalPropertiesResponseObject>singleTransformIoToUi())
                .subscribe(new Consumer<SaveEvalPropertiesResponseObject>() {
                    @Override
                    public void accept(SaveEvalPropertiesResponseObject saveEvalPropertiesResponseObject) throws Exception {
                        if (isViewAttached()) {
                            getView().hideSavingMessage();
                            if (saveEvalPropertiesResponseObject == null || !saveEvalPropertiesResponseObject.isSaved()) {
                                getView().showSavingPropertiesFailed();
                            } else {
                                Application.getInstance().appComponent.bus().post(new GradebookEvaluationSavedDeletedEvent(evaluation.getRefId(), false));
                                getView().showSavingCompleted(true);
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                        if (isViewAttached()) {
                            getView().hideSavingMessage();
                            // A thrown error ends with a completed-but-unsuccessful result rather
                            // than the properties-failed message.
                            getView().showSavingCompleted(false);
                        }
                    }
                }));
    }

    /**
     * Fetches every cumulation column for this evaluation, period and course list, keeps only the
     * selected ones, and hands them to the view as label text. Failures are only logged.
     */
    public final void updateCumulColumnsLabel() {
        addDisposable(gradebookService.getCumulColumns(this.mGradebookContext, this.mEvaluation.getRefId(), this.mPeriod.getId(), this.mCourses, mTeacherId)
                .compose(schedulerProvider.<List<CumulColumn>>singleTransformIoToUi())
                .subscribe(new Consumer<List<CumulColumn>>() {
                    @Override
                    public void accept(List<CumulColumn> cumulColumns) throws Exception {
                        if (EvaluationEditorPresenter.this.isViewAttached()) {
                            ArrayList<CumulColumn> arrayList = new ArrayList<>();
                            for (CumulColumn cumulColumn : cumulColumns) {
                                if (cumulColumn.isSelected()) {
                                    arrayList.add(cumulColumn);
                                }
                            }
                            getView().setCumulColumnsText(arrayList);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Timber.e(throwable);
                    }
                }));
    }

    /**
     * All three checks run even after one fails, and each one sets or clears its own error. This
     * way every invalid field is marked at once and stale errors from an earlier attempt
     * disappear. The method returns true only when title, publish date and max are all valid.
     */
    @Override
    public boolean validate() {
        boolean z;
        int i;
        float f;
        String title = getView().getTitle();
        boolean z2 = true;
        if (title.trim().isEmpty()) {
            z = false;
        } else {
            z = true;
        }
        if (!z) {
            getView().setTitleError(Application.getInstance().getResources().getString(R.string.field_not_empty));
        } else {
            getView().setTitleError(null);
        }
        // The publish date is required only when publishing is ticked; with publishing off, a null
        // mDatePublish is accepted.
        if (!getView().isPublishChecked() || this.mDatePublish != null) {
            i = 1;
        } else {
            i = 0;
        }
        if (i == 0) {
            getView().setPublishDateError(Application.getInstance().getResources().getString(R.string.field_not_empty));
        } else {
            getView().setPublishDateError(null);
        }
        String max = getView().getMax();
        boolean z3 = !max.trim().isEmpty();
        // Unparsable text is treated as 0 so that it fails the positive check. Examples: "abc",
        // "0" and "-3" are rejected, while "20" passes.
        try {
            f = Float.valueOf(max).floatValue();
        } catch (Exception unused) {
            f = 0.0f;
        }
        if (f <= 0.0f) {
            z3 = false;
        }
        if (!z3) {
            getView().setMaxError(Application.getInstance().getResources().getString(R.string.field_not_empty));
        } else {
            getView().setMaxError(null);
        }
        if (!z || i == 0 || !z3) {
            z2 = false;
        }
        return z2;
    }

    @Override
    public void validateAndSaveEvalProperties(final Evaluation evaluation, final boolean z) {
        // Compares the stored max with the new one. Example: old 20 and new 10 sets z2. Old 10 and
        // new 20, or an unchanged max, goes straight to saveEvalProperties.
        final Float max30 = this.mEvaluation.getMax();
        final Float f = evaluation.getMax();
        final boolean z2;
        if (f.floatValue() < max30.floatValue()) {
            z2 = true;
        } else {
            z2 = false;
        }
        final boolean isRecalcChecked = getView().isRecalcChecked();
        // A lowered max without recalculation must first be checked against the existing grades
        if (z2 && !isRecalcChecked) {
            addDisposable(gradebookService.checkMax(evaluation.getRefId(), f)
                    .compose(schedulerProvider.<CheckMaxResponse>singleTransformIoToUi())
                    .subscribe(new Consumer<CheckMaxResponse>() {
                        @Override
                        public void accept(CheckMaxResponse checkMaxResponse) throws Exception {
                            // When the server rejects the lower max, the view is given the lowest
                            // max it accepts, and nothing is saved.
                            if (checkMaxResponse.isMaxValid()) {
                                saveEvalProperties(evaluation, z, isRecalcChecked);
                            } else {
                                if (isViewAttached()) {
                                    getView().hideSavingMessage();
                                    getView().showSavingErrorInvalidMax(checkMaxResponse.getLowestMax());
                                }
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            Timber.e(throwable);
                            if (isViewAttached()) {
                                getView().hideSavingMessage();
                                getView().showSavingCompleted(false);
                            }
                        }
                    }));
        } else {
            // A raised or unchanged max, or a lowered max with recalculation ticked, needs no
            // server check.
            saveEvalProperties(evaluation, z, isRecalcChecked);
        }
    }

    /**
     * The saving message is shown first. The result and any error are handled by
     * DeleteEvaluationConsumer and DeleteEvaluationErrorConsumer, each given this presenter.
     */
    @Override
    public void delete() {
        if (isViewAttached()) {
            getView().showSavingMessage();
        }
        addDisposable(gradebookService.deleteEvaluation(mEvaluation.getRefId(), mGradebookContext, mPeriod.getId())
                .compose(schedulerProvider.<be.garvevel.mobile.modules.gradebook.responses.DeleteEvaluationResponseObject>singleTransformIoToUi())
                .subscribe(new DeleteEvaluationConsumer(this), new DeleteEvaluationErrorConsumer(this)));
    }

    /** Ticking "count" warns when the evaluation is already used in a cumulation column. */
    @Override
    public void countChecked() {
        // A new evaluation returns at once, so the check runs only for an evaluation being edited.
        if (isNewEvaluation) return;
        addDisposable(gradebookService.checkCumulationForCount(mEvaluation.getRefId())
                .compose(schedulerProvider.<Boolean>singleTransformIoToUi())
                .subscribe(new CountInCumulationWarningConsumer(this), new CountInCumulationErrorConsumer(this)));
    }

    /** Offers the cumulation columns this evaluation can be attached to. */
    @Override
    public void attachCumulColumns() {
        // Uses the same query as updateCumulColumnsLabel, but the unfiltered list goes to
        // AttachCumulColumnsConsumer.
        addDisposable(gradebookService.getCumulColumns(mGradebookContext, mEvaluation.getRefId(), mPeriod.getId(), mCourses, mTeacherId)
                .compose(schedulerProvider.<List<CumulColumn>>singleTransformIoToUi())
                .subscribe(new AttachCumulColumnsConsumer(this), new AttachCumulColumnsErrorConsumer(this)));
    }
}
