/*
 * Declares the account operations the app depends on: changing the e-mail address, loading and
 * submitting account forms, reading and saving notification settings, the EULA, one-time passwords
 * and toggling notifications. Each call returns an RxJava Single or Completable, so no work
 * happens until the caller subscribes.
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

public interface IAccountService {

    Single<SuccessResponse> saveEmail(String eMail);

    /**
     * formValues holds the entered form data as field name to value pairs, keyed by the form that
     * accountFormType selects.
     */
    Single<AccountSubmitFormResponse> saveAccountForm(
            AccountFormType accountFormType,
            User user,
            Map<String, String> formValues
    );

    Single<Form> getAccountForm(AccountFormType type, User user);

    Single<List<NotifyEventSettingModule>> getEventSettings(User user);

    Single<List<NotifyActionSetting>> getActionSettings(User user);

    Single<NotifyActionSetting> saveSetting(
            final User user,
            final String type,
            final String settingName,
            final String value);

    /**
     * settingData is one string, while the Retrofit layer sends separate start and end time fields
     * for this save.
     */
    Single<NotifyActionSetting> saveSettingHours( final User user,
                                                  final String actionType,
                                                  final String settingName,
                                                  final String settingData);

    Single<EulaResponse> getEula();

    /**
     * Completes without a value, so the caller only learns whether the acceptance succeeded or
     * failed.
     */
    Completable acceptEula();

    Single<String> getOneTimePassword();

    /**
     * Overload that also carries a redirect URL. The Retrofit layer sends it as a query parameter
     * on the same endpoint as the plain version.
     */
    Single<String> getOneTimePassword(final String redirectUrl);

    Completable toggleNotification(final User user);
}
