package be.garvevel.mobile.modules.presence

import be.garvevel.mobile.model.lvs.Class
import be.garvevel.mobile.model.lvs.Pupil
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * MVP contract between a pupil's own presence overview and its presenter.
 */
interface PupilPresenceOverviewContract {

    interface View : MvpView {
        fun showAbsencesOfClazzAndPupil(clazz: Class, pupil: Pupil)
        fun showWebserviceFailure(code: Int)
        fun hideDefaultProgress()
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * Finds the user's class and pupil record; the view then shows their absences.
         */
        fun loadCurrentUserClassesAndPupils()
    }
}
