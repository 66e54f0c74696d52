/*
 * Lets the presenter push each part of the grade screen to the view separately, one show method
 * per part.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.grade;

import be.garvevel.mobile.common.mvp.lcee.MvpLceeView;
import be.garvevel.mobile.model.gradebook.projects.Category;
import be.garvevel.mobile.model.gradebook.projects.MetaOption;
import be.garvevel.mobile.model.gradebook.projects.Rating;

import java.util.List;

public interface ProjectGradeContract$View extends MvpLceeView<Object> {
    /**
     * The fragment unboxes maximum, so it must not be null; inputValue may be null.
     */
    void showCalculator(Double maximum, Double inputValue);

    void showCategoryInfo(Category category);

    void showComment(String comment);

    void showMetaOptionsView(List<MetaOption> list, List<MetaOption> list2);

    void showPupilName(String fullName);

    void showRatings(List<Rating> ratings, Integer selectedRatingValue);
}
