package be.garvevel.mobile.modules.myCourses.conference;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Presenter side of the conference screen; it adds nothing to the Mosby base presenter.
 */
public interface ConferenceContract$Presenter
    extends MvpPresenter<ConferenceContract$View> {
}
