package be.garvevel.mobile.modules.account

import be.garvevel.mobile.Application
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.network.interfaces.OAuthRepository
import be.garvevel.mobile.services.interfaces.LoginUseCase
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/**
 * Presenter that finishes a login from the OAuth code the web view catches.
 */
class LoginProcessPresenter @Inject constructor(
    private val oAuthRepository: OAuthRepository,
    val loginUseCase: LoginUseCase) : RxMvpBasePresenter<LoginProcessContract.View>(), LoginProcessContract.Presenter {

    /**
     * Exchanges the code for tokens and registers the device (with this device's push token), then
     * logs the new user in; the view is the
     * login callback.
     */
    override fun loginUserWithAuthCode(code: String) {
        addDisposable(
            pushToken()
                .flatMap { pushToken -> oAuthRepository.fetchUserForCode(code, pushToken) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    ifViewAttached { view -> loginUseCase.login(user, view, Application.getInstance()) }
                }) { error ->
                    view?.dismissDialog()
                    view?.showError(error)
                }
        )
    }

    /**
     * The FCM token of this device, or empty when it cannot be had (the device is then registered
     * without one).
     */
    private fun pushToken(): Single<String> =
        Single.create { emitter ->
            try {
                FirebaseMessaging.getInstance().token
                    .addOnCompleteListener { task -> emitter.onSuccess(if (task.isSuccessful) task.result else "") }
            } catch (ignored: Exception) {
                emitter.onSuccess("")
            }
        }
}
