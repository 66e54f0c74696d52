package be.garvevel.mobile.modules.account

import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.network.interfaces.OAuthRepository
import be.garvevel.mobile.services.interfaces.LoginUseCase
import javax.inject.Inject

/**
 * Presenter that finishes a login from the OAuth code the web view catches.
 */
class LoginProcessPresenter @Inject constructor(
    private val oAuthRepository: OAuthRepository,
    private val loginUseCase: LoginUseCase) : RxMvpBasePresenter<LoginProcessContract.View>(), LoginProcessContract.Presenter
