/*
 * Ties the account form screen to its presenter. The presenter loads a Form for a form type and
 * user, then saves the field values as a name-to-value map. The view answers with loading,
 * content, field errors, a general error or saved.
 */
package be.garvevel.mobile.modules.account.ui.form;

import java.util.List;
import java.util.Map;

import be.garvevel.mobile.model.User;
import be.garvevel.mobile.model.account.AccountFormType;
import be.garvevel.mobile.model.form.Form;
import be.garvevel.mobile.model.form.FormFieldError;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;
import com.hannesdorfmann.mosby3.mvp.MvpView;

/**
 * Contract of an account form (the profile, or the personal settings): the platform's form is
 * shown, filled in and saved.
 */
public interface AccountFormContract {

    interface View extends MvpView {
        void showLoading();

        void setData(Form form);

        void showContent();

        /**
         * Errors tied to single fields, as returned by a rejected save; showError is for failures
         * of the whole request.
         */
        void showErrors(List<FormFieldError> errors);

        void showError(Throwable error);

        void saved();
    }

    interface Presenter extends MvpPresenter<View> {
        void loadForm(AccountFormType formType, User user);

        void saveForm(AccountFormType formType, User user, Map<String, String> formParameters);
    }

    interface Component {
    }
}
