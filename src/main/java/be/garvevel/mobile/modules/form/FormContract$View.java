package be.garvevel.mobile.modules.form;

import be.garvevel.mobile.model.form.FormField;
import be.garvevel.mobile.model.form.FormFieldCategory;
import be.garvevel.mobile.model.form.FormFieldError;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.List;

/**
 * View of the form screen. It has one show method per field type, plus header, footer and
 * categories. removeAllFields clears fields shown earlier.
 */
public interface FormContract$View extends MvpView {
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
