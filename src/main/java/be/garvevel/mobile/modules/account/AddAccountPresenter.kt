/*
 * Checks a typed platform with the OAuth repository and starts the OAuth login, updating the
 * view's icons and progress dialog as results arrive. platformChanged disposes any earlier check
 * before starting a new one, so only the latest text can change the icon. logIn asks the
 * repository for an OAuthRequest and hands its URL to the view. Both streams pass through
 * schedulerProvider.singleTransformIoToUi() before subscribing, and every callback reaches the
 * view through view?, so nothing happens once the view is detached.
 */
package be.garvevel.mobile.modules.account

import be.garvevel.mobile.common.generateFullBaseUrlWhenNeeded
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.network.interfaces.OAuthRepository
import be.garvevel.mobile.network.interfaces.OAuthRequest
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class AddAccountPresenter @Inject constructor(
    private val oAuthRepository: OAuthRepository,
    private val schedulerProvider: SchedulerProvider) : RxMvpBasePresenter<AddAccountContract.View>(), AddAccountContract.Presenter {

    /**
     * Holds only the newest verification so the next keystroke can cancel it; it is also handed to
     * addDisposable, so the base presenter tracks it as well.
     */
    private var searchDisposable: Disposable? = null

    /**
     * Verifies the platform typed so far; a newer text cancels the check still running.
     */
    override fun platformChanged(platform: String) {
        searchDisposable?.dispose()
        view?.showLoadingIcon()
        searchDisposable = onPlatformEntered(platform)
            .compose(schedulerProvider.singleTransformIoToUi())
            .subscribe(::platformHasBeenVerified, ::platformCouldNotBeVerified)
            .also { addDisposable(it) }
    }

    override fun logIn(platform: String) {
        addDisposable(
            logInWith(platform)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(::logInWith, ::logInWithError)
        )
    }

    // Callbacks for the OAuth flow and platform verification streams

    private fun logInWith(request: OAuthRequest) {
        view?.dismissProgressDialog()
        view?.startLoginWithURL(request.getUrl())
    }

    /**
     * The error itself is dropped; only the dialog is closed, and no login URL is started.
     */
    private fun logInWithError(throwable: Throwable) {
        view?.dismissProgressDialog()
    }

    /** The icon shows whether the platform was found; an error on the stream shows it invalid too. */
    private fun platformHasBeenVerified(valid: Boolean) {
        if (valid) view?.showValidIcon() else view?.showInvalidIcon()
    }

    private fun platformCouldNotBeVerified(throwable: Throwable) {
        view?.showInvalidIcon()
    }

    private fun logInWith(platform: String) = oAuthRepository.startOAuthFlow(platform)

    /**
     * The raw text is passed through generateFullBaseUrlWhenNeeded before it reaches
     * verifyPlatform.
     */
    private fun onPlatformEntered(platform: String) =
        oAuthRepository.verifyPlatform(platform.generateFullBaseUrlWhenNeeded())

}
