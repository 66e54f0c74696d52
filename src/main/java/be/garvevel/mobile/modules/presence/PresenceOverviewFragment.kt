/*
 * Hosts either the pupil or the teacher presence overview as its single child in R.id.master,
 * chosen by whether the session's account is a pupil, and opens a pupil's profile when one is
 * clicked. onCreate reads the account and, on first creation only, builds both child fragments;
 * onActivityCreated then commits the matching one. After recreation neither step runs again and
 * the child fragment manager brings the shown child back itself.
 */
package be.garvevel.mobile.modules.presence

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.model.User
import be.garvevel.mobile.model.lvs.Category
import be.garvevel.mobile.model.lvs.Item
import be.garvevel.mobile.model.lvs.Pupil
import be.garvevel.mobile.modules.BaseFragment
import be.garvevel.mobile.modules.lvs.activities.LvsPupilProfileActivity
import be.garvevel.mobile.modules.lvs.listeners.ItemListener
import be.garvevel.mobile.modules.lvs.listeners.ProfileListener

class PresenceOverviewFragment : BaseFragment(), ProfileListener, ItemListener {

  private lateinit var currentUser: User
  private lateinit var pupilPresenceOverviewFragment: PupilPresenceOverviewFragment
  private lateinit var teacherPresenceOverviewFragment: TeacherPresenceOverviewFragment

  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    // Must stay guarded by the same check as in onCreate: on restore the lateinit child fields are
    // never assigned, so reading them would throw.
    if (savedInstanceState == null) {
      val fragment = childFragmentManager.beginTransaction()
      fragment.replace(
        R.id.master,
        if (currentUser.isPupil) pupilPresenceOverviewFragment else teacherPresenceOverviewFragment
      ).commit()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    currentUser = Application.getInstance().appComponent.sessionManager().session.account
    if (savedInstanceState == null) {
      pupilPresenceOverviewFragment = PupilPresenceOverviewFragment.newInstance(types = Category.TYPE_ABSENTS)
      teacherPresenceOverviewFragment = TeacherPresenceOverviewFragment.newInstance()
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View = inflater.inflate(R.layout.fragment_master, container, false)

  override fun onItemClicked(item: Item) {}

  override fun onProfileClicked(pupil: Pupil) {
    startActivity(LvsPupilProfileActivity.newIntent(context, pupil))
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    for (fragment in childFragmentManager.fragments) {
      // Each child is saved under its class's simple name; simpleName is null for anonymous
      // classes, where !! would throw.
      childFragmentManager.putFragment(outState, fragment::class.simpleName!!, fragment)
    }
  }

  companion object {
    fun newInstance() = PresenceOverviewFragment()
  }
}
