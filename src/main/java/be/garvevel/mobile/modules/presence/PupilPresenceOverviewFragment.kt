/*
 * Shows presence items for one class and pupil chosen by the presenter. onCreate gets the
 * presenter from the app component, onActivityCreated shows progress and starts the load, and
 * resume and pause attach and detach the view. The presenter answers through
 * showAbsencesOfClazzAndPupil or showWebserviceFailure.
 */
package be.garvevel.mobile.modules.presence

import android.os.Bundle
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.model.lvs.Class
import be.garvevel.mobile.model.lvs.Pupil
import be.garvevel.mobile.modules.lvs.LvsBaseItemListFragment
import be.garvevel.mobile.services.utils.SMSCResponseHandler

class PupilPresenceOverviewFragment : LvsBaseItemListFragment(), PupilPresenceOverviewContract.View {

  private lateinit var presenter: PupilPresenceOverviewContract.Presenter

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    showDefaultProgress()
    presenter.loadCurrentUserClassesAndPupils()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    presenter = appComponent().pupilPresenceOverviewPresenter()
  }

  /**
   * A load still running at pause is dropped with the presenter's subscriptions; attachView at
   * resume makes it again.
   */
  override fun onPause() {
    presenter.detachView(false)
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    presenter.attachView(this)
  }

  override fun showWebserviceFailure(code: Int) {
    // Turns the status code taken from the failed request into an error message.
    SMSCResponseHandler.showErrorMessage(context, code)
  }

  override fun showAbsencesOfClazzAndPupil(clazz: Class, pupil: Pupil) {
    // Select the class and pupil, then load their items.
    mClass = clazz
    mPupil = pupil
    wsGetBaseItems(null)
  }

  companion object {
    /**
     * The types string is stored as the "types" argument; PresenceOverviewFragment passes
     * Category.TYPE_ABSENTS.
     */
    fun newInstance(types: String) = PupilPresenceOverviewFragment().apply {
      arguments = Bundle().apply {
        putString("types", types)
      }
    }
  }
}
