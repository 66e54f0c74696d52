/*
 * Signs a stored account in. It picks a user, refreshes that user's account info over the network,
 * saves the result as the logged-in user, then loads the home menu and unread-message totals
 * before telling the caller which screen to show. autoLogin and login share one success path.
 * mapAccountInfoToUser merges the response into the stored record.
 * setPropertiesOfUserAndDefineOtherUser saves it and reports whether the account changed. getMenu
 * chains the menu and message fetches into handleResult. Every outcome goes back through the
 * LoginCallback passed in, errors are logged as analytics events, and a successful-login timestamp
 * in shared preferences drives triggerLoginRequest.
 */
package be.garvevel.mobile.services

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import be.garvevel.mobile.Application
import be.garvevel.mobile.common.LanguageUtils
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.core.interfaces.UserManager
import be.garvevel.mobile.model.Gender
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.VersionWarning
import be.garvevel.mobile.network.interfaces.DeviceRepository
import be.garvevel.mobile.network.interfaces.HTTPClientFactory
import be.garvevel.mobile.network.interfaces.OAuthRepository
import be.garvevel.mobile.network.responses.AccountInfo
import be.garvevel.mobile.services.interfaces.HomePageRepository
import be.garvevel.mobile.services.interfaces.LoginUseCase
import be.garvevel.mobile.services.interfaces.MessagesRepository
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import me.leolin.shortcutbadger.ShortcutBadger

@Singleton
class LoginUseCaseImpl @Inject constructor(
    val application: Application,
    val userManager: UserManager,
    val sessionManager: SessionManager,
    val homePageRepository: HomePageRepository,
    val messageRepository: MessagesRepository,
    val schedulerProvider: SchedulerProvider,
    val oAuthRepository: OAuthRepository,
    val deviceRepository: DeviceRepository,
    val sharedPreferencesManager: SharedPreferencesManager,
    val httpClientFactory: HTTPClientFactory
) : LoginUseCase {

    /**
     * The user comes from the account targeted by a pending notification if there is one,
     * otherwise from the currently logged-in user.
     */
    @SuppressLint("CheckResult")
    override fun autoLogin(callback: LoginUseCase.LoginCallback) {
        var user: User? = null
        val userInfo = application.mNotification
        if (userInfo != null) {
            user = userManager.getUser(userInfo.toUser.garvevelUniqueID)
            // If the notification's account is no longer stored, the notification is dropped and
            // user stays null, so control falls to the account-selection branch below.
            if (user == null) {
                // Clear out any push message that can be cached
                application.mNotification = null
            }
        } else {
            user = userManager.loggedInUser
        }

        // The language is applied for any chosen user, even one whose tokens turn out to be
        // invalid.
        user?.let {
            LanguageUtils.setLanguageForGarvevelApp(application.applicationContext, it.appLanguage)
        }
        // Already logged in user
        if (user != null && user.hasValidOAuthTokens()) {
            // On failure the dialog is dismissed and the account list is shown instead of an
            // error.
            httpClientFactory
                .createNewAccountServiceForUser(user)
                .accountInfo()
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(
                    { info ->
                        val currentUser =
                            mapAccountInfoToUser(info, user)
                        val otherUserLoggedin =
                            setPropertiesOfUserAndDefineOtherUser(currentUser)
                        getMenu(currentUser, callback, otherUserLoggedin)
                        // getMenu only starts asynchronous work, so the login date is saved right
                        // away, even if the menu fetch later fails.
                        sharedPreferencesManager.saveSuccessfulLoginDate()
                    }
                ) { error ->
                    logThrowable(error, "AUTOLOGIN_ACCOUNT_INFO_ERROR")
                    callback.dismissDialog()
                    callback.goToAccountActivity()
                }
        } else {

            // No usable user: the account chooser is shown if any account is stored, and the
            // add-account screen if none is.
            if (!userManager.allUsers.isEmpty()) {
                callback.goToAccountActivity()
            } else {
                callback.goToAddAccountActivity()
            }
        }
    }

    /**
     * Each user with valid tokens gets its own FCM token request followed by a device registration
     * call. Users without valid tokens are skipped, and both results and errors are discarded.
     */
    override fun deviceUpdate() {
        userManager.allUsers.filter { it.hasValidOAuthTokens() }.map { user ->
            // Fetch the current FCM token before updating the device registration
            Single.create<String> { emitter ->
                FirebaseMessaging.getInstance().token
                    .addOnSuccessListener { emitter.onSuccess(it) }
                    .addOnFailureListener { emitter.onError(it) }
            }
                .flatMap { fcmToken ->
                    deviceRepository.deviceUpdate(user, fcmToken, "9210", user.hasPinCode())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                }
                .subscribe({}, {})
        }
    }

    /**
     * The menu is stored in the session before message totals are requested. handleResult runs
     * whether the totals succeed or fail, so only a menu failure reaches gettingMenuFailed.
     */
    @SuppressLint("CheckResult")
    fun getMenu(user: User, callback: LoginUseCase.LoginCallback, otherUserLoggedin: Boolean) {
        homePageRepository.menu
            .compose(schedulerProvider.singleTransformIoToUi())
            .subscribe(
                { menuObject ->
                    sessionManager.setModules(menuObject.params.modules)
                    sessionManager.setInfoBars(menuObject.infoBars)
                    messageRepository.getTotalMessagesForUsers(userManager.allUsers)
                        .compose(schedulerProvider.singleTransformIoToUi())
                        .subscribe(
                            {
                                handleResult(user, otherUserLoggedin, callback)
                            }
                        ) { error ->
                            logThrowable(error, "GET_TOTAL_MESSAGES_ERROR")
                            handleResult(user, otherUserLoggedin, callback)
                        }
                }
            ) { error ->
                logThrowable(error, "GET_MENU_ERROR")
                callback.gettingMenuFailed()
            }
    }

    fun handleResult(user: User, otherUserLoggedIn: Boolean, callback: LoginUseCase.LoginCallback) {
        // The badge uses whatever total userManager holds, which on the error path is the
        // previously stored count.
        ShortcutBadger.applyCount(Application.getInstance(), userManager.totalUnreadMessagesForUser)
        // isEula was copied from the account info response in mapAccountInfoToUser.
        if (user.isEula) {
            callback.success(user, otherUserLoggedIn)
        } else {
            callback.goToEulaActivity(otherUserLoggedIn)
        }
    }

    /**
     * Logs the error's message and class name under the given event name. A null localized message
     * is stored as null.
     */
    fun logThrowable(error: Throwable, eventName: String) {
        val bundle = Bundle()
        bundle.putSerializable("error", error.localizedMessage)
        bundle.putSerializable("type", error.javaClass.name)
        Application.getInstance().appComponent.analytics().logEvent(eventName, bundle)
    }

    /**
     * Unlike autoLogin, an account-info failure here shows the error rather than the account list.
     * Without valid tokens, an OAuth flow is started for the user's domain and its URL is handed
     * to the callback.
     */
    @SuppressLint("CheckResult")
    override fun login(
        user: User,
        callback: LoginUseCase.LoginCallback,
        context: Context
    ) {
        LanguageUtils.setLanguageForGarvevelApp(context, user.appLanguage)
        // User is already logged in, get the info with the oauth tokens
        if (user.hasValidOAuthTokens()) {
            httpClientFactory
                .createNewAccountServiceForUser(user)
                .accountInfo()
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(
                    { info ->
                        val currentUser =
                            mapAccountInfoToUser(info, user)
                        val otherUserLoggedin =
                            setPropertiesOfUserAndDefineOtherUser(currentUser)
                        getMenu(currentUser, callback, otherUserLoggedin)
                        sharedPreferencesManager.saveSuccessfulLoginDate()
                    }
                ) { error ->
                    logThrowable(error, "LOGIN_ACCOUNT_INFO_ERROR")
                    callback.dismissDialog()
                    callback.showError(error)
                }
        } else {
            oAuthRepository
                .startOAuthFlow(user.domain)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { request -> callback.showLoginScreenWithURL(request.getUrl()) }
                ) { error ->
                    logThrowable(error, "START_OAUTH_FLOW_ERROR")
                    callback.dismissDialog()
                    callback.showError(error)
                }
        }
    }

    /**
     * Looks up the stored user by the response's ssID, userID and userLT, or starts a fresh User
     * when none matches. Domain, tokens, identifier and codeVerifier come from the passed user,
     * and everything else comes from the response.
     */
    fun mapAccountInfoToUser(response: AccountInfo, user: User): User {
        var currentUser = userManager.getUser(response.ssID, response.userID, response.userLT)
        if (currentUser == null) {
            currentUser = User()
        }
        currentUser.domain = user.domain
        currentUser.accessToken = user.accessToken
        currentUser.refreshToken = user.refreshToken
        currentUser.identifier = user.identifier
        currentUser.codeVerifier = user.codeVerifier
        currentUser.isNotification = response.notification
        currentUser.config = response.config
        currentUser.isAskUserInput = response.askUserInput
        currentUser.isMailAddressValid = response.isMailAddressValid

        currentUser.isEula = response.eula
        currentUser.isPupil = response.isPupil
        currentUser.isTeacher = response.isTeacher
        currentUser.username = response.username
        currentUser.name = response.name
        currentUser.userLT = response.userLT
        currentUser.userID = response.userID
        currentUser.ssID = response.ssID
        currentUser.email = response.email
        // Gender.valueOf needs the exact constant name and throws IllegalArgumentException for any
        // other string.
        currentUser.sex = Gender.valueOf(response.sex)
        currentUser.schoolName = response.schoolName
        val warnings =
            response.versionWarnings.map { VersionWarning(it.type, it.txt) }
        // Only the first warning is kept, and an empty list leaves versionWarning null.
        currentUser.versionWarning = warnings.firstOrNull()
        currentUser.avatarUrl = response.avatarUrl

        return currentUser
    }

    /**
     * Does the same menu fetch as getMenu, without message totals or callbacks. Errors are
     * ignored, so the session keeps its previous modules and info bars.
     */
    @SuppressLint("CheckResult")
    override fun refreshMenu() {
        homePageRepository.menu
            .compose(schedulerProvider.singleTransformIoToUi())
            .subscribe(
                { menuObject ->
                    sessionManager.setModules(menuObject.params.modules)
                    sessionManager.setInfoBars(menuObject.infoBars)
                }
            ) { _ -> }
    }

    /**
     * The previous logged-in user must be read before it is overwritten. With no previous user
     * this returns true, and with the same garvevelUniqueID it returns false.
     */
    fun setPropertiesOfUserAndDefineOtherUser(currentUser: User): Boolean {
        currentUser.lastLoggedInDate = Date()
        userManager.saveUser(currentUser)

        val previousUser = userManager.loggedInUser
        val otherUserLoggedIn = previousUser == null ||
            previousUser.garvevelUniqueID != currentUser.garvevelUniqueID
        userManager.loggedInUser = currentUser
        // The session is ended before the new account is set, so the session starts over for the
        // account just saved.
        sessionManager.endSession()
        sessionManager.setAccount(currentUser)
        return otherUserLoggedIn
    }

    @SuppressLint("CheckResult")
    override fun triggerLoginRequest() {
        val time = Date().time
        val lastLoginDate = sharedPreferencesManager.successfulLoginDate
        // The request fires only if a login date was recorded (greater than 0) and more than
        // 1,800,000 ms (thirty minutes) have passed. For example, a login 31 minutes ago triggers
        // a call, while one 29 minutes ago does not.
        if (lastLoginDate > 0 && (time - lastLoginDate) > 1800 * 1000) {
            userManager.loggedInUser?.let { user ->
                if (user.hasValidOAuthTokens()) {
                    httpClientFactory
                        .createNewAccountServiceForUser(user)
                        .accountInfo()
                        .compose(schedulerProvider.singleTransformIoToUi())
                        .subscribe(
                            {
                                // Only success moves the timestamp forward, so after a failure the
                                // check fires again on the next call.
                                sharedPreferencesManager.saveSuccessfulLoginDate()
                            }, {}
                        )
                }
            }
        }
    }
}
