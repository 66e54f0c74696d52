/*
 * Receives display commands from the evaluation editor presenter. These are field values to show,
 * validation errors, date and publish-date pickers, a delete confirmation and progress messages.
 * It also gets the signals sent when the project has been saved or deleted.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.projects.evaluation.editor;

import be.garvevel.mobile.model.gradebook.projects.Component;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import org.joda.time.DateTime;

public interface ProjectEvaluationEditorContract$View extends MvpView {

    void showTitle(String title);

    void showDate(String date);

    void showPublishDate(String publishDate);

    void showShort(String shortTitle);

    void showMax(String max);

    void showInCount(boolean ishidden);

    void hideTypes();

    void hideComponents();

    void setTypeGrades(boolean settingTypeIsSelected);

    void setTypeRatings(boolean enabled);

    void showTitleEmptyError();

    void showTitleMaxLengthError();

    void showShortMaxLengthError();

    void showMaxEmptyError();

    void showMaxMinValueError();

    void addComponentToView(Component component, Integer componentId);

    /**
     * month is 0-based: the presenter passes getMonthOfYear minus one, so March arrives as 2.
     */
    void showDatePicker(int year, int month, int day);

    void showPublishDateTimePicker(DateTime dateTime);

    void askDeleteConfirmation();

    void disableComponents();

    void projectSaved();

    void projectDeleted();

    void showPatienceMessage();

    void dismissProgressDialog();

    void enablePublishDate(boolean hasPublishDatePermissions);

    void disableInput();

    void hideErrorMessages();

}
