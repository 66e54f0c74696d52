/*
 * Hosts a DirectoryListingFragment as the master fragment. The fragment is built from the
 * Payload<DirectoryListingFolder> passed in the "PARAM_MY_DOC_PAYLOAD" intent extra. Activity
 * results are forwarded to whichever fragment currently sits in R.id.master.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import android.content.Intent
import android.os.Bundle

import be.garvevel.mobile.R
import be.garvevel.mobile.model.Payload
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.modules.BaseNavigationActivity

class DirectoryListingActivity : BaseNavigationActivity() {
  override fun onActivityResult(
    requestCode: Int,
    resultCode: Int,
    data: Intent?
  ) {
    super.onActivityResult(requestCode, resultCode, data)
    // Looks the fragment up by container id on every call, so the forward follows a master
    // fragment that has been replaced or restored.
    val fragment = supportFragmentManager.findFragmentById(R.id.master)
    if (fragment != null) {
      fragment.onActivityResult(requestCode, resultCode, data)
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setSupportActionBar(actionBarToolbar)
    setDefaultUpNavigation(false)
    val payload = intent.getSerializableExtra("PARAM_MY_DOC_PAYLOAD") as Payload<DirectoryListingFolder>
    // On recreation the fragment manager restores the existing master fragment, so adding another
    // here would stack a duplicate.
    if (savedInstanceState == null) {
      val masterFragment = DirectoryListingFragment.newInstance(payload)
      setMasterFragment(masterFragment, false, false)
    }
  }

  override fun infoBarModule(): String {
    return "mydoc"
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_navigation_master
  }

  override fun isRecoverableFromProcessDeath(): Boolean {
    return true
  }

  companion object
}
