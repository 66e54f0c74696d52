/*
 * Fetches and submits account forms through AccountRepository, doing the work on the IO scheduler
 * and delivering results on the UI thread. Each subscription goes into the base presenter's
 * disposables, and every callback checks that a view is attached before touching it. loadForm
 * passes the platform's form through the form type's getForm, with the context, before showing it.
 * saveForm turns the response into saved, field errors or a general error.
 */
package be.garvevel.mobile.modules.account.ui.form;

import android.content.Context;

import com.annimon.stream.Stream;

import java.util.Map;

import javax.inject.Inject;

import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.model.account.AccountFormType;
import be.garvevel.mobile.network.interfaces.AccountRepository;
import be.garvevel.mobile.network.responses.AccountSubmitFormResponse;

/**
 * Loads an account form from the platform (shown with the form type's texts added) and saves it; the
 * platform's field errors go back to the form.
 */
public class AccountFormPresenter extends RxMvpBasePresenter<AccountFormContract.View>
        implements AccountFormContract.Presenter {

    public final AccountRepository accountRepository;
    public final SchedulerProvider schedulerProvider;
    public final Context context;

    @Inject
    public AccountFormPresenter(AccountRepository accountRepository, SchedulerProvider schedulerProvider, Context context) {
        this.accountRepository = accountRepository;
        this.schedulerProvider = schedulerProvider;
        this.context = context;
    }

    @Override
    public void loadForm(AccountFormType formType, User user) {
        // The spinner is shown before the request starts and stays until showContent or showError
        // replaces it.
        if (isViewAttached()) {
            getView().showLoading();
        }
        addDisposable(accountRepository.getAccountForm(formType, user)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(form -> {
                    // If the view has detached before the form arrives, the result is dropped.
                    if (isViewAttached()) {
                        getView().setData(formType.getForm(form, context));
                        getView().showContent();
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().showError(error);
                    }
                }));
    }

    @Override
    public void saveForm(AccountFormType formType, User user, Map<String, String> formParameters) {
        addDisposable(accountRepository.saveAccountForm(formType, user, formParameters)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(response -> {
                    // A response that arrives after the view detached is dropped without effect.
                    if (!isViewAttached()) {
                        return;
                    }
                    // Success wins; otherwise any error list that came back, even an empty one,
                    // goes to showErrors; otherwise a generic error is raised so the view's
                    // progress dialog is still dismissed.
                    if (response.isSuccess()) {
                        getView().saved();
                    } else if (response.getErrors() != null) {
                        // Each platform error is mapped to a FormFieldError so the view can mark
                        // it on its field.
                        getView().showErrors(Stream.of(response.getErrors())
                                .map(AccountSubmitFormResponse.Error::toFormFieldError)
                                .toList());
                    } else {
                        getView().showError(new IllegalStateException("The form could not be saved"));
                    }
                }, error -> {
                    if (isViewAttached()) {
                        getView().showError(error);
                    }
                }));
    }
}
