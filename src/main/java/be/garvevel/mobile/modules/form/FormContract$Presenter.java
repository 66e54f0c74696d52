package be.garvevel.mobile.modules.form;

import android.content.Context;

import be.garvevel.mobile.model.form.Form;
import be.garvevel.mobile.model.form.FormFieldError;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

import java.util.List;
import java.util.Map;

/**
 * Presenter of the form screen. Fields are addressed by their string id for updates, date picking
 * and validation.
 */
public interface FormContract$Presenter extends MvpPresenter<FormContract$View> {
    void datePicked(String fieldId, int day, int month, int year);

    Map<String, String> getKeyValues();

    void pickDate(String fieldId);

    void setData(Form form);

    void setErrors(List<FormFieldError> errors);

    void updateField(String value, String fieldId, boolean isSelected);

    FormFieldError validateAndShowField(String fieldId, Context context, boolean showDialogError);

    boolean validateAndShowForm(Context context);
}
