/*
 * Opens a placeholder edit screen: on first creation it builds the edit fragment from the intent's
 * required ID and optional COLOR extras and sets it as the master fragment, with the action bar
 * hidden.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder.edit

import android.os.Bundle
import be.garvevel.mobile.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class PlannedPlaceholderEditActivity :
  Hilt_PlannedPlaceholderEditActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    // Skips all setup when the base class reports a restart after process death.
    if (restartingAfterProcessDeath) return

    setSupportActionBar(actionBarToolbar)

    supportActionBar?.hide()

    if (savedInstanceState == null) {
      // Throws NullPointerException if the launching intent carries no ID extra.
      val id = intent.getStringExtra("ID")!!

      setMasterFragment(
        PlannedPlaceholderEditFragment.newInstance(
          id = id,
          color = intent.getStringExtra("COLOR"), // can be null
        ),
        false,
        false,
      )
    }
  }

  override fun getLayoutId() = R.layout.activity_navigation_master

  override fun infoBarModule() = "planner"

  companion object
}
