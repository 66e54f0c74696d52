/*
 * Declares account-level operations: fetching and submitting account forms, reading and saving
 * notification settings, the EULA, email changes and one-time passwords. The RxJava Single and
 * Completable results do nothing until subscribed. The two getOneTimePassword methods use the
 * Kotlin suspend-function shape, so coroutine callers can await the same password.
 */
package be.garvevel.mobile.network.interfaces;

import be.garvevel.mobile.model.User;
import be.garvevel.mobile.model.account.AccountFormType;
import be.garvevel.mobile.model.account.NotifyActionSetting;
import be.garvevel.mobile.model.account.NotifyEventSettingModule;
import be.garvevel.mobile.model.form.Form;
import be.garvevel.mobile.network.responses.AccountSubmitFormResponse;
import be.garvevel.mobile.network.responses.EulaResponse;
import be.garvevel.mobile.network.responses.SuccessResponse;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

public interface AccountRepository {

    Single<Form> getAccountForm(AccountFormType accountFormType, User user);

    Single<AccountSubmitFormResponse> saveAccountForm(AccountFormType accountFormType, User user, Map<String, String> formParameters);

    Single<List<NotifyEventSettingModule>> getEventSettings(User user);

    Single<List<NotifyActionSetting>> getActionSettings(User user);

    /**
     * eventKey and settingKey pick the setting to change, and value is its new value. The emitted
     * NotifyActionSetting is the saved result.
     */
    Single<NotifyActionSetting> saveSetting(User user, String eventKey, String settingKey, String value);

    Single<NotifyActionSetting> saveSettingHours(User user, String eventKey, String start, String end);

    Single<EulaResponse> getEula();

    Completable acceptEula();

    Single<SuccessResponse> saveEmail(String email);

    Completable toggleNotification(User user);

    Single<String> getOneTimePasswordAsSingle(String uri);

    Single<String> getOneTimePasswordAsSingle();

    /**
     * Returns either the password or the coroutine suspension marker. In the second case the
     * password later arrives through the continuation.
     */
    Object getOneTimePassword(String uri, Continuation<? super String> continuation);

    Object getOneTimePassword(Continuation<? super String> continuation);
}
