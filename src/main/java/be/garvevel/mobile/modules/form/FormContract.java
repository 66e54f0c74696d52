/*
 * Every call about a single field passes that field's string id. The form arrives whole through
 * setData, and its values leave as a string map through getKeyValues. Errors travel as
 * FormFieldError objects, one per field or in lists.
 */
package be.garvevel.mobile.modules.form;

import android.content.Context;
import be.garvevel.mobile.model.form.Form;
import be.garvevel.mobile.model.form.FormField;
import be.garvevel.mobile.model.form.FormFieldCategory;
import be.garvevel.mobile.model.form.FormFieldError;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;
import java.util.List;
import java.util.Map;

/**
 * MVP contract of the screen: the nested pieces (View, Presenter) stand in one outer type.
 */
public interface FormContract {

    /**
     * Presenter of the form screen. Fields are addressed by their string id for updates, date picking
     * and validation.
     */
    interface Presenter extends MvpPresenter<View> {
        /**
         * Carries the same field id and day, month and year parameters as the view's
         * showDatePicker, so a picked date can be routed back to the field it was opened for.
         */
        void datePicked(String fieldId, int day, int month, int year);

        /**
         * Keys and values are both plain strings, whatever the field type.
         */
        Map<String, String> getKeyValues();

        void pickDate(String fieldId);

        void setData(Form form);

        void setErrors(List<FormFieldError> errors);

        void updateField(String value, String fieldId, boolean isSelected);

        /**
         * Returns a single FormFieldError, the same type that setErrors and showErrorsDialog take
         * in lists.
         */
        FormFieldError validateAndShowField(String fieldId, Context context, boolean showDialogError);

        /**
         * The whole form is answered with a single boolean, unlike the per-field check above.
         */
        boolean validateAndShowForm(Context context);
    }

    /**
     * View of the form screen. It has one show method per field type, plus header, footer and
     * categories. removeAllFields clears fields shown earlier.
     */
    interface View extends MvpView {
        void addCategory(FormFieldCategory formFieldCategory);

        void addFooter(String footer);

        void addHeader(String header);

        void removeAllFields();

        void showDatePicker(String fieldId, int day, int month, int year);

        void showErrorsDialog(List<FormFieldError> errors);

        void showFieldDate(FormField formField);

        void showFieldEmail(FormField formField);

        void showFieldMultiSelect(FormField formField);

        void showFieldSingleSelect(FormField formField);

        void showFieldText(FormField formField);
    }
}
