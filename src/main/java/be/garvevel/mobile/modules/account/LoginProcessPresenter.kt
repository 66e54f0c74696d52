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
    private val loginUseCase: LoginUseCase) : RxMvpBasePresenter<LoginProcessContract.View>(), LoginProcessContract.Presenter {

    /**
     * Exchanges the code for tokens and registers the device (with this device's push token), then
     * logs the new user in; the view is the login callback.
     */
    override fun loginUserWithAuthCode(code: String) {
        addDisposable(
            pushToken()
                .flatMap { pushToken -> oAuthRepository.fetchUserForCode(code, pushToken) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ user ->
                    view?.let { loginUseCase.login(user, it, Application.getInstance()) }
                }) { error ->
                    view?.dismissDialog()
                    view?.showError(error)
                }
        )
    }

    /**
     * The FCM token of this device; when it cannot be had, the device is registered without one.
     */
    private fun pushToken(): Single<String> =
        Single.create<String> { emitter ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { emitter.onSuccess(it) }
                .addOnFailureListener { emitter.onError(it) }
        }.onErrorReturnItem("")
}
