package be.garvevel.mobile.services

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle

import be.garvevel.mobile.Application
import be.garvevel.mobile.common.LanguageUtils
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.core.interfaces.ISessionManager
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager
import be.garvevel.mobile.core.interfaces.IUserManager
import be.garvevel.mobile.fcm.SmScFirebaseMessagingService
import be.garvevel.mobile.model.Gender
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.VersionWarning
import be.garvevel.mobile.network.interfaces.DeviceService
import be.garvevel.mobile.network.interfaces.HTTPClientFactory
import be.garvevel.mobile.network.interfaces.IOAuthService
import be.garvevel.mobile.network.responses.AccountInfo
import be.garvevel.mobile.services.interfaces.IHomePageService
import be.garvevel.mobile.services.interfaces.IMessagesService
import be.garvevel.mobile.services.interfaces.LoginService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.Date
import java.util.concurrent.TimeUnit

import me.leolin.shortcutbadger.ShortcutBadger

class DefaultLoginService(
        val application: Application,
        val userManager: IUserManager,
        val sessionManager: ISessionManager,
        val homePageService: IHomePageService,
        val messageService: IMessagesService,
        val schedulerProvider: SchedulerProvider,
        val oAuthService: IOAuthService,
        val deviceService: DeviceService,
        val sharedPreferencesManager: ISharedPreferencesManager,
        val httpClientFactory: HTTPClientFactory
) : LoginService {

    @SuppressLint("CheckResult")
    override fun autoLogin(callback: LoginService.LoginCallback) {
        val notification = application.mNotification
        // A pending notification decides which account opens; if that account is no longer stored,
        // the notification is dropped so it is not handled again.
        val user: User? = if (notification != null) {
            userManager.getUser(notification.toUser.garvevelUniqueID).also { notificationUser ->
                if (notificationUser == null) {
                    application.mNotification = null
                }
            }
        } else {
            userManager.loggedInUser
        }

        user?.let {
            LanguageUtils.setLanguageForGarvevelApp(application.applicationContext, it.appLanguage)
        }

        when {
            // Without a user holding valid tokens, the add-account screen opens when no accounts
            // exist and the account list otherwise.
            user == null || !user.hasValidOAuthTokens() -> {
                if (userManager.allUsers.isEmpty()) {
                    callback.goToAddAccountActivity()
                } else {
                    callback.goToAccountActivity()
                }
            }
            else -> {
                httpClientFactory.createNewAccountServiceForUser(user)
                        .accountInfo()
                        .compose(schedulerProvider.singleTransformIoToUi())
                        .subscribe({ response ->
                            val accountUser = mapAccountInfoToUser(response, user)
                            // The user is saved and made current before the menu loads, so the
                            // session already belongs to this account when the menu result
                            // arrives.
                            getMenu(accountUser, callback, setPropertiesOfUserAndDefineOtherUser(accountUser))
                            // Recording the login date here also resets the ping timer used by
                            // triggerLoginRequest.
                            sharedPreferencesManager.saveSuccessfulLoginDate()
                        }) { error ->
                            logThrowable(error, "AUTOLOGIN_ACCOUNT_INFO_ERROR")
                            callback.dismissDialog()
                            // Auto-login failures fall back to the account list instead of showing
                            // an error, unlike login.
                            callback.goToAccountActivity()
                        }
            }
        }
    }

    override fun deviceUpdate() {
        // Only accounts with valid OAuth tokens register the device; each gets its own device
        // registration, and failures are ignored.
        userManager.allUsers.filter { it.hasValidOAuthTokens() }.map { user ->
            SmScFirebaseMessagingService.newDevice()
                    .flatMap { registrationResponse ->
                        oAuthService.registerDevice(user, registrationResponse.deviceId, registrationResponse.deviceKey)
                    }
                    .subscribe({ }) { }
        }
    }

    @SuppressLint("CheckResult")
    fun getMenu(user: User, callback: LoginService.LoginCallback, setPropertiesOfUserAndDefineOtherUser: Boolean) {
        homePageService.getMenu().compose(schedulerProvider.singleTransformIoToUi()).subscribe({ menuResponse ->
            sessionManager.setModules(menuResponse.params.modules)
            sessionManager.setInfoBars(menuResponse.infoBars)
            // A failure counting unread messages is logged but still lets login finish, so only a
            // menu failure blocks it.
            messageService.getTotalMessagesForUsers(userManager.allUsers).compose(schedulerProvider.singleTransformIoToUi()).subscribe({
                handleResult(user, setPropertiesOfUserAndDefineOtherUser, callback)
            }, {
                logThrowable(it, "GET_TOTAL_MESSAGES_ERROR")
                handleResult(user, setPropertiesOfUserAndDefineOtherUser, callback)
            })

        }, { error ->
            logThrowable(error, "GET_MENU_ERROR")
            callback.gettingMenuFailed()
        })
    }

    fun handleResult(user: User, setPropertiesOfUserAndDefineOtherUser: Boolean, callback: LoginService.LoginCallback) {
        // The launcher badge is updated with the unread total before navigating on.
        ShortcutBadger.applyCount(Application.getInstance(), userManager.totalUnreadMessagesForUser)

        // Users who have not accepted the EULA are sent to the EULA screen instead of the success
        // path.
        if (user.isEula)
            callback.success(user, setPropertiesOfUserAndDefineOtherUser)
        else
            callback.goToEulaActivity(setPropertiesOfUserAndDefineOtherUser)
    }

    fun logThrowable(error: Throwable, analyticsId: String) {
        val bundle = Bundle().apply {
            // The error message may be null; both values are stored as serializable extras for the
            // analytics event.
            putSerializable("error", error.localizedMessage)
            putSerializable("type", error.javaClass.name)
        }
        Application.getInstance().appComponent.analytics().logEvent(analyticsId, bundle)
    }

    @SuppressLint("CheckResult")
    override fun login(user: User, callback: LoginService.LoginCallback, context: Context) {
        LanguageUtils.setLanguageForGarvevelApp(context, user.appLanguage)

        if (user.hasValidOAuthTokens()) {
            httpClientFactory.createNewAccountServiceForUser(user)
                    .accountInfo()
                    .compose(schedulerProvider.singleTransformIoToUi())
                    .subscribe({ response ->
                        val accountUser = mapAccountInfoToUser(response, user)
                        getMenu(accountUser, callback, setPropertiesOfUserAndDefineOtherUser(accountUser))
                        sharedPreferencesManager.saveSuccessfulLoginDate()
                    }) { error ->
                        logThrowable(error, "LOGIN_ACCOUNT_INFO_ERROR")
                        callback.dismissDialog()
                        callback.showError(error)
                    }

        } else {
            // Without valid tokens, the OAuth flow for the user's domain is started and the
            // received auth code is passed back through the callback.
            oAuthService.startOAuthFlow(user.domain)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ token -> callback.onOAuthTokenReceived(token.authCode) }) { error ->
                        logThrowable(error, "START_OAUTH_FLOW_ERROR")
                        callback.dismissDialog()
                        callback.showError(error)
                    }
        }
    }

    fun mapAccountInfoToUser(response: AccountInfo, user: User): User {
        // Reuses the stored user matching the ssID, userID and userLT triple when one exists, so
        // local fields not listed here are kept; otherwise starts from an empty User.
        return (userManager.getUser(response.ssID, response.userID, response.userLT)
                ?: User()).apply {
            // Tokens, domain, identifier and code verifier come from the user that made the
            // request, because the account info response does not carry them.
            domain = user.domain
            accessToken = user.accessToken
            refreshToken = user.refreshToken
            identifier = user.identifier
            codeVerifier = user.codeVerifier
            notification = response.notification
            config = response.config
            askUserInput = response.askUserInput
            isMailAddressValid = response.isMailAddressValid
            isEula = response.eula
            isPupil = response.isPupil
            isTeacher = response.isTeacher
            username = response.username
            name = response.name
            userLT = response.userLT
            userID = response.userID
            ssID = response.ssID
            email = response.email
            // Gender.valueOf throws IllegalArgumentException if the server sends a value with no
            // matching constant, which ends up in the caller's error handler.
            sex = Gender.valueOf(response.sex)
            schoolName = response.schoolName
            // Only the first version warning is kept; an empty list leaves versionWarning null.
            versionWarning = response.versionWarnings.map { VersionWarning(it.type, it.txt) }.firstOrNull()
            avatarUrl = response.avatarUrl
        }
    }

    @SuppressLint("CheckResult")
    override fun refreshMenu() {
        // Refreshes modules and info bars only; errors are ignored and leave the previous menu in
        // place.
        homePageService.getMenu().compose(schedulerProvider.singleTransformIoToUi()).subscribe(Consumer { menuResponse ->
            sessionManager.setModules(menuResponse.params.modules)
            sessionManager.setInfoBars(menuResponse.infoBars)
        }, Consumer { })
    }

    /**
     * Saves the user with a fresh login date, makes it the logged-in user and restarts the session
     * for it, returning whether the account changed.
     */
    fun setPropertiesOfUserAndDefineOtherUser(user: User): Boolean {
        user.lastLoggedInDate = Date()
        userManager.saveUser(user)
        val previousUser = userManager.loggedInUser
        // True when no user was logged in before or a different account is taking over; this must
        // be read before loggedInUser is overwritten on the next line.
        val setPropertiesOfUserAndDefineOtherUser = previousUser == null || previousUser.garvevelUniqueID != user.garvevelUniqueID
        userManager.loggedInUser = user
        sessionManager.endSession()
        sessionManager.setAccount(user)
        return setPropertiesOfUserAndDefineOtherUser
    }

    @SuppressLint("CheckResult")
    override fun triggerLoginRequest() {
        val currentTimeInMilleSeconds = Date().getTime();
        val lastSuccessfulLogin = sharedPreferencesManager.getSuccessfulLoginDate()
        // A stored date of zero or less means no successful login has been recorded, so no ping is
        // sent; otherwise a ping goes out only once more than PING_INTERVAL minutes (30 minutes,
        // 1,800,000 ms) have passed since the last success.
        if (lastSuccessfulLogin <= 0 || (currentTimeInMilleSeconds - lastSuccessfulLogin) <= TimeUnit.MINUTES.toMillis(PING_INTERVAL)) {
            return
        }

        val user: User? = userManager.loggedInUser
        if (user == null || !user.hasValidOAuthTokens()) {
            return
        }
        httpClientFactory.createNewAccountServiceForUser(user)
                .accountInfo()
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe({ response ->
                    sharedPreferencesManager.saveSuccessfulLoginDate()
                }, { })
    }

    companion object {
        const val PING_INTERVAL = 30L
    }

}
