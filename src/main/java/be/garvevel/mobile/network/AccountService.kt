package be.garvevel.mobile.network

import android.content.Context

import be.garvevel.mobile.common.AppConstants
import be.garvevel.mobile.core.interfaces.ISessionManager
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.account.AccountFormType
import be.garvevel.mobile.model.account.NotifyActionSetting
import be.garvevel.mobile.model.account.NotifyEventSettingModule
import be.garvevel.mobile.model.form.Form
import be.garvevel.mobile.network.interfaces.HTTPClientFactory
import be.garvevel.mobile.network.interfaces.IAccountService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitAccountService
import be.garvevel.mobile.network.requests.AccountRequestsParams
import be.garvevel.mobile.network.responses.AccountSubmitFormResponse
import be.garvevel.mobile.network.responses.EulaResponse
import be.garvevel.mobile.network.responses.SuccessResponse

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import timber.log.Timber

/**
 * Passes the session and shared preferences managers on to BaseApiService; only the Retrofit
 * service and the client factory are kept as fields.
 */
class AccountService @Inject constructor(
    sessionManager: ISessionManager,
    private val service: RetrofitAccountService,
    sharedPreferencesManager: ISharedPreferencesManager,
    context: Context,
    private val httpClientFactory: HTTPClientFactory
) : BaseApiService(sessionManager, sharedPreferencesManager), IAccountService {

    override fun acceptEula(): Completable {
        return service.acceptEula("/Mobile/Rpc/request?method=seteula", AccountRequestsParams.acceptEulaParams())
    }

    /**
     * The request body is a one-element array, for example [{"form":"<type.toString()>"}], sent as
     * a string.
     */
    override fun getAccountForm(type: AccountFormType, user: User?): Single<Form> {
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("form", type.toString())
        } catch (e: JSONException) {
            Timber.e(e)
        }
        jsonArray.put(jsonObject)
        // A null user picks the injected service. Its path has no host, so it resolves against
        // that service's base URL.
        return if (user == null) {
            service.getAccountForm("/Form/Rpc/request?method=getform", jsonArray.toString()).map { it.toForm() }
        } else {
            val headers = AppConstants.headers
            // No slash is added after the domain, so the leading slash of the path below separates
            // host and path.
            val url = "https://${user.domain}"
            // Both branches map the raw reply to a Form with toForm.
            httpClientFactory.createNewAccountServiceForUser(user).getAccountForm("$url/Form/Rpc/request?method=getform", jsonArray.toString()).map {  it.toForm() }
        }
    }

    override fun getActionSettings(user: User): Single<List<NotifyActionSetting>> {
        return httpClientFactory.createNewAccountServiceForUser(user).notifyActionSettings()
    }

    override fun getEula(): Single<EulaResponse> {
        return service.getEula("/Mobile/Rpc/request?method=geteula", null)
    }

    override fun getEventSettings(user: User): Single<List<NotifyEventSettingModule>> {
        return httpClientFactory.createNewAccountServiceForUser(user).notifyEventSettings()
    }

    override fun getOneTimePassword(key: String): Single<String> {
        return service.getOneTimePassword(key).map { it.url }
    }

    /**
     * Same routing as getAccountForm, but the reply is returned unmapped and the object also
     * carries a "fields" object.
     */
    override fun saveAccountForm(
        type: AccountFormType,
        user: User?,
        map: Map<String, String>
    ): Single<AccountSubmitFormResponse> {
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("form", type.toString())
            val fields = JSONObject()
            // Each map entry becomes one field, so {"name":"A"} gives
            // [{"form":"<type>","fields":{"name":"A"}}].
            for (key in map.keys) {
                fields.put(key, map[key])
            }
            jsonObject.put("fields", fields)
        } catch (e: JSONException) {
            Timber.e(e)
        }
        jsonArray.put(jsonObject)
        return if(user == null) {
            service.submitForm("/Form/Rpc/request?method=submitform", jsonArray.toString())
        } else {
            val headers = AppConstants.headers
            val url = "https://${user.domain}"
            httpClientFactory.createNewAccountServiceForUser(user).submitForm(
                "$url/Form/Rpc/request?method=submitform",
                jsonArray.toString()
            )
        }
    }

    /**
     * Always uses the injected service, with a body like [{"email":"<email>"}].
     */
    override fun saveEmail(email: String): Single<SuccessResponse> {
        val jsonArray = JSONArray()
        val jsonObject = JSONObject()
        try {
            jsonObject.put("email", email)
        } catch (e: JSONException) {
            Timber.e(e)
        }
        jsonArray.put(jsonObject)
        return service.updateEmailAddressAndSendConfirmation("/Mobile/Rpc/request?method=updateEmailAddressAndSendConfirmation", jsonArray.toString())
    }

    override fun saveSetting(user: User, key: String, name: String, value: String): Single<NotifyActionSetting> {
        return httpClientFactory.createNewAccountServiceForUser(user).saveSetting(key,name,value)
    }


    override fun saveSettingHours(user: User, key: String, name: String, value: String): Single<NotifyActionSetting> {
        // A fixed setting name and the literal "action" are sent along with the caller's key, name
        // and value, in that argument order.
        return httpClientFactory.createNewAccountServiceForUser(user).saveSettingHours("notification_action_school_can_wait_entire_day",key,"action",name,value)
    }

    override fun toggleNotification(user: User): Completable {
        return httpClientFactory.createNewAccountServiceForUser(user).toggleNotification()
    }

    /**
     * Like the keyed overload, only the url field of the reply reaches the caller.
     */
    override fun getOneTimePassword(): Single<String> {
        return service.getOneTimePassword().map { it.url }
    }
}
