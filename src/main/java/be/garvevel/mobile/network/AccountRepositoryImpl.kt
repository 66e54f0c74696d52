/*
 * Carries out account operations by calling AccountService endpoints and returns their RxJava or
 * suspend results. RPC bodies are built as a JSON array holding one object. Calls tied to a given
 * User use a service made for that user by httpClientFactory, while the others use the injected
 * service with relative paths. Form calls choose between the two: a null user means the injected
 * service, otherwise the user's own service with a full URL.
 */
package be.garvevel.mobile.network

import be.garvevel.mobile.common.AppConstants
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.account.AccountFormType
import be.garvevel.mobile.model.account.NotifyActionSetting
import be.garvevel.mobile.model.account.NotifyEventSettingModule
import be.garvevel.mobile.model.form.Form
import be.garvevel.mobile.network.interfaces.AccountRepository
import be.garvevel.mobile.network.interfaces.HTTPClientFactory
import be.garvevel.mobile.network.interfaces.retrofit.AccountService
import be.garvevel.mobile.network.requests.AccountRequestsParams
import be.garvevel.mobile.network.responses.AccountSubmitFormResponse
import be.garvevel.mobile.network.responses.EulaResponse
import be.garvevel.mobile.network.responses.SuccessResponse
import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AccountRepositoryImpl @Inject constructor(
        sessionManager: SessionManager,
        sharedPreferencesManager: SharedPreferencesManager,
        private val service: AccountService,
        private val httpClientFactory: HTTPClientFactory
) : BaseApiRepository(sessionManager, sharedPreferencesManager), AccountRepository {

    override fun saveEmail(email: String?): Single<SuccessResponse> {
        val requestList = JSONArray()
        val jsonItems = JSONObject()
        try {
            jsonItems.put("email", email)
        } catch (e: JSONException) {
            Timber.e(e)
        }
        requestList.put(jsonItems)
        return service.updateEmailAddressAndSendConfirmation("/Mobile/Rpc/request?method=updateEmailAddressAndSendConfirmation", requestList.toString())
    }

    /**
     * Suspends until the service responds, then returns only the url field of the response. The
     * overload below does the same without a url argument.
     */
    override suspend fun getOneTimePassword(url: String?): String = service.getOneTimePassword(url).url

    override suspend fun getOneTimePassword(): String = service.getOneTimePassword().url

    /**
     * A new service is created for the user on each call, so every settings request goes to that
     * user's endpoint rather than to the injected service.
     */
    override fun getActionSettings(user: User): Single<List<NotifyActionSetting>> {
        val service = httpClientFactory.createNewAccountServiceForUser(user)
        return service.notifyActionSettings()
    }

    override fun getEventSettings(user: User): Single<List<NotifyEventSettingModule>> {
        val service = httpClientFactory.createNewAccountServiceForUser(user)
        return service.notifyEventSettings()
    }

    override fun toggleNotification(user: User): Completable {
        val service = httpClientFactory.createNewAccountServiceForUser(user)
        return service.toggleNotification()
    }

    override fun acceptEula(): Completable {
        return service.acceptEula("/Mobile/Rpc/request?method=seteula", AccountRequestsParams.acceptEulaParams())
    }

    override fun getEula(): Single<EulaResponse> {
        // The EULA request is sent with a null body argument, unlike acceptEula, which sends
        // parameters built by AccountRequestsParams.
        return service.getEula("/Mobile/Rpc/request?method=geteula", null)
    }

    /**
     * Same as getOneTimePassword but deferred as a Single, which emits the response's url field
     * when subscribed.
     */
    override fun getOneTimePasswordAsSingle(): Single<String> {
        return service.getOneTimePasswordAsSingle().map { it.url }
    }

    override fun getOneTimePasswordAsSingle(url: String): Single<String> {
        return service.getOneTimePasswordAsSingle(url).map { it.url }
    }

    override fun saveSetting(user: User, name: String, value: String, type: String): Single<NotifyActionSetting> {
        val service = httpClientFactory.createNewAccountServiceForUser(user)
        return service.saveSetting(name, value, type)
    }

    /**
     * The setting name and the "action" type are fixed here, so callers supply only the value and
     * the optional start and end times, which are passed through as they are, null included.
     */
    override fun saveSettingHours(user: User, value: String, startTime: String?, endTime: String?): Single<NotifyActionSetting> {
        val service = httpClientFactory.createNewAccountServiceForUser(user)
        return service.saveSettingHours("notification_action_school_can_wait_entire_day", value, "action", startTime, endTime)
    }

    /**
     * The form type's toString() fills the body, for example [{"form":"X"}]. The service's
     * response is mapped to a Form with toForm().
     */
    override fun getAccountForm(type: AccountFormType, user: User?): Single<Form> {
        val requestList = JSONArray()
        val jsonItems = JSONObject()
        try {
            jsonItems.put("form", type.toString())
        } catch (e: JSONException) {
            Timber.e(e)
        }
        requestList.put(jsonItems)
        if (user == null) {
            return service.getAccountForm("/Form/Rpc/request?method=getform", requestList.toString()).map { it.toForm() }
        }
        val headers = AppConstants.headers
        val domain = "https://" + user.domain
        return httpClientFactory.createNewAccountServiceForUser(user).getAccountForm(domain + "/Form/Rpc/request?method=getform", requestList.toString()).map { it.toForm() }
    }

    /**
     * The body nests every map entry under "fields", for example
     * [{"form":"X","fields":{"k":"v"}}]. An empty map gives "fields":{}. If a put throws, the
     * exception is logged and whatever was built so far is still submitted.
     */
    override fun saveAccountForm(type: AccountFormType, user: User?, keyValues: Map<String, String>): Single<AccountSubmitFormResponse> {
        val requestList = JSONArray()
        val jsonItems = JSONObject()
        try {
            jsonItems.put("form", type.toString())
            val fields = JSONObject()
            for (key in keyValues.keys) {
                fields.put(key, keyValues[key])
            }
            jsonItems.put("fields", fields)
        } catch (e: JSONException) {
            Timber.e(e)
        }
        requestList.put(jsonItems)
        // As in getAccountForm, a null user means a relative path on the injected service, and
        // otherwise an https URL on the user's domain through a service created for that user.
        return if (user == null) {
            service.submitForm("/Form/Rpc/request?method=submitform", requestList.toString())
        } else {
            val headers = AppConstants.headers
            val domain = "https://" + user.domain
            httpClientFactory.createNewAccountServiceForUser(user).submitForm(domain + "/Form/Rpc/request?method=submitform", requestList.toString())
        }
    }
}
