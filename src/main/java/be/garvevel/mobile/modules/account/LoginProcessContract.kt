/*
 * The view adds no methods of its own; all its callbacks come from LoginUseCase.LoginCallback, so
 * the view can be passed wherever such a callback is expected.
 */
package be.garvevel.mobile.modules.account

import be.garvevel.mobile.services.interfaces.LoginUseCase
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * Contract of the OAuth login screen: the view is driven by the login steps, the presenter turns the
 * code the web view catches into a logged-in user.
 */
interface LoginProcessContract {

    interface View : MvpView, LoginUseCase.LoginCallback

    interface Presenter : MvpPresenter<View> {
        fun loginUserWithAuthCode(code: String)
    }
}
