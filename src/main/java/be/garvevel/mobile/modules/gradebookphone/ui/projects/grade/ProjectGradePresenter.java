/*
 * Keeps the edit state for one pupil's project grade and writes it to one or more ProjectGrade
 * objects when the screen asks to save. init() must run first: it stores the context objects and
 * takes initial copies of the rating, comment, grade and meta options. The select methods change
 * only the working copies and redraw the view. saveIfDataChanged compares the working copies with
 * the initial ones and, when something changed, writes them into the given grades and hands them
 * to saveGrades, which posts a bus event and calls the repository.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grade;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.events.GradebookProjectGradesSavedEvent;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.projects.GradebookConfig;
import be.garvevel.mobile.model.gradebook.projects.MetaOption;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectContext;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Rating;
import be.garvevel.mobile.model.gradebook.projects.Template;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.inject.Inject;

public class ProjectGradePresenter extends RxMvpBasePresenter<ProjectGradeContract$View> implements ProjectGradeContract$Presenter {
    public final GradebookRepository gradebookService;
    public final SchedulerProvider schedulerProvider;
    public ProjectGrade mProjectGrade;
    public Project mProject;
    public Template mTemplate;
    public GradebookConfig mGradebookConfig;
    public Period mPeriod;
    /**
     * mRatingId is the rating picked on screen; mRatingIdInitial keeps the value from init() so a
     * save can tell whether it changed.
     */
    public Integer mRatingId;
    public Integer mRatingIdInitial;
    public List<MetaOption> mMetaOptions;
    public String mComment;
    public String mCommentInitial;
    public Double mProjectGradeGradeInitial;
    public ProjectContext mProjectContext;
    public Pupil mPupil;
    /**
     * Set only by selectMetaOption, because the options list holds objects whose equality the
     * presenter does not compare directly.
     */
    public boolean mMetaOptionsChanged = false;
    /**
     * Keys have the form "categoryId_ratingId"; see showRatings.
     */
    public HashMap<String,String> mRubricsMap;

    @Inject
    public ProjectGradePresenter(GradebookRepository gradebookService, SchedulerProvider schedulerProvider) {
        this.gradebookService = gradebookService;
        this.schedulerProvider = schedulerProvider;
    }
    
	@Override
    public void init(ProjectGrade projectGrade, Project project, Template template, GradebookConfig gradebookConfig, Period period, ProjectContext projectContext, Pupil pupil, HashMap<String, String> rubricsMap) {
        mProjectGrade = projectGrade;
        mProject = project;
        mTemplate = template;
        mGradebookConfig = gradebookConfig;
        mPeriod = period;
        mProjectContext = projectContext;
        mPupil = pupil;
        mRubricsMap = rubricsMap;

        mRatingId = mProjectGrade.getRatingId() == null ? null : mProjectGrade.getRatingId();
        mComment = mProjectGrade.getInfo() == null ? "" : mProjectGrade.getInfo();
        mMetaOptions = new ArrayList<>();
        // A new list is filled here, so toggling options below never adds to or removes from the
        // grade's own options list until a save writes them back.
        for (MetaOption metaOption : mProjectGrade.getOptions()) {
            mMetaOptions.add(new MetaOption(metaOption));
        }
        mRatingIdInitial = mRatingId != null ? mRatingId : null;
        mCommentInitial = mComment != null ? mComment : "";
        mMetaOptionsChanged = false;
        // The grade is not kept as a working copy; the caller passes the new value to
        // saveIfDataChanged instead.
        mProjectGradeGradeInitial = mProjectGrade.getGrade();
    }

    @Override
    public void loadData() {
        if (isViewAttached()) {
            getView().showPupilName(mPupil.getFullname());
            getView().showCategoryInfo(mProjectGrade.getCategory());
            getView().showComment(mProjectGrade.getInfo());

            if (!mGradebookConfig.getMetaOptions().isEmpty()) {
                showMetaOptions();
            }

            // Only "grades" and "ratings" show an input; any other eval type shows neither a
            // calculator nor ratings.
            switch (mProject.getEvalType()) {
                case "grades":
                    getView().showCalculator(mProject.getMax(), mProjectGrade.getGrade());
                    break;
                case "ratings":
                    showRatings();
                    break;
            }
        }
    }

    @Override
    public boolean isPeriodOpen() {
        return mPeriod.isOpen();
    }

    @Override
    public void selectRating(Rating rating) {
        // Only the id is kept; showRatings redraws the list with this id marked.
        mRatingId = rating.getId();

        showRatings();
    }

    @Override
    public void selectMetaOption(MetaOption metaOption) {
        // Acts as a toggle: an option already in the working list is removed, otherwise it is
        // added.
        if (MetaOption.hasOption(mMetaOptions, metaOption)) {
            mMetaOptions = MetaOption.removeOption(mMetaOptions, metaOption);
        } else {
            mMetaOptions.add(metaOption);
        }
        mMetaOptionsChanged = true;

        showMetaOptions();
    }

    /**
     * Clears every field of each grade, with -1 as the rating id, and saves; an empty list still
     * posts the saved event.
     */
    @Override
    public void delete(List<ProjectGrade> grades) {
        for (ProjectGrade grade : grades) {
            grade.setInfo(null);
            grade.setRatingId(-1);
            grade.setGrade(null);
            grade.getOptions().clear();
        }

        saveGrades(grades);
    }

    /**
     * Returns false only for a "grades" project whose new grade exceeds the maximum, e.g. max 20
     * and newGrade 22, and then writes nothing. A closed period or an unchanged form returns true
     * without saving.
     */
    @Override
    public boolean saveIfDataChanged(List<ProjectGrade> grades, String comment, Double newGrade) {
        if (mPeriod.isOpen()) {
            // The passed comment replaces the working one before comparing, so typed text counts
            // as a change.
            mComment = comment;

            boolean hasCommentChanged = !mCommentInitial.equals(mComment);
            boolean hasRatingChanged = !Objects.equals(mRatingIdInitial, mRatingId);
            boolean hasGradeChanged = !Objects.equals(mProjectGradeGradeInitial, newGrade);
            boolean hasAnyChanged = hasCommentChanged || hasRatingChanged || hasGradeChanged || mMetaOptionsChanged;

            if (mProject.isEvalTypeGrades() && newGrade != null && newGrade > mProject.getMax()) {
                return false;
            }
            if (!hasAnyChanged) {
                return true;
            }

            boolean metaOptionsChangedToBeSaved = mMetaOptionsChanged;
            // With several grades only changed fields are written, so values that differ per grade
            // and were not edited stay as they are.
            if (grades.size() > 1) {
                for (ProjectGrade grade : grades) {
                    if (metaOptionsChangedToBeSaved) {
                        grade.getOptions().clear();
                        grade.getOptions().addAll(mMetaOptions);
                    }
                    if (hasCommentChanged) {
                        grade.setInfo(mComment);
                    }
                    switch (mProject.getEvalType()) {
                        case "grades":
                            if (hasGradeChanged && isNewGradeValid(newGrade)) {
                                grade.setGrade(newGrade);
                            }
                            break;
                        case "ratings":
                            if (hasRatingChanged) {
                                grade.setRatingId(mRatingId);
                            }
                            break;
                    }
                }
            } else {
                // With a single grade every working value is written, whether or not it changed.
                for (ProjectGrade grade : grades) {
                    grade.getOptions().clear();
                    grade.getOptions().addAll(mMetaOptions);
                    grade.setInfo(mComment);
                    switch (mProject.getEvalType()) {
                        case "grades":
                            if (isNewGradeValid(newGrade)) {
                                grade.setGrade(newGrade);
                            }
                            break;
                        case "ratings":
                            grade.setRatingId(mRatingId);
                            break;
                    }
                }
            }

            saveGrades(grades);
        }

        return true;
    }

    public final boolean isNewGradeValid(Double newGrade) {
        // True unless the project is "grades" and the value is above the maximum; null counts as
        // valid, e.g. max 10 gives 10.0 true and 10.5 false.
        return !mProject.getEvalType().equals("grades") || newGrade == null || !(newGrade > mProject.getMax());
    }

    /**
     * The event is posted before the repository call, so listeners get the grades even if the save
     * later fails.
     */
    public final void saveGrades(List<ProjectGrade> grades) {
        Application.getInstance().appComponent.bus().post(new GradebookProjectGradesSavedEvent(grades));
        gradebookService.saveCategoryGradesPhone(mProjectContext, mProject, grades);
    }

    public final void showMetaOptions() {
        if(isViewAttached()) getView().showMetaOptionsView(mGradebookConfig.getMetaOptions(), mMetaOptions);
    }

    public final void showRatings() {
        HashMap<String, String> rubricsMap = mRubricsMap;
        Template template = mTemplate;
        ProjectGrade grade = mProjectGrade;
        if (template.isRubricsEnabled() && template.getScale() != null) {
            for (Rating rating : template.getScale().getRatings()) {
                // For category 7 and rating 3 the key is "7_3"; a key not in the map sets a null
                // description.
                String key = String.format("%s_%s", grade.getCategoryId(), rating.getId());

                rating.setRubricsDescription(rubricsMap.get(key));
            }
        }

        List<Rating> ratings = new ArrayList<>();
        // A missing scale shows an empty rating list. The rubrics loop above is skipped for a
        // missing scale too.
        if (mTemplate.getScale() != null) {
            ratings = mTemplate.getScale().getRatings();
        }

        if (isViewAttached()) {
            getView().showRatings(ratings, mRatingId);
        }
    }
}
