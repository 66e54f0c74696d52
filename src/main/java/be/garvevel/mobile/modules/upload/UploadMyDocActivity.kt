/*
 * Hosts the document picker screen. On a fresh start it hides the action bar and installs an
 * UploadMyDocFragment as the master fragment. When that fragment reports a picked file, the
 * activity stores it as an OK result under the extra key EXTRA_MY_DOC_FILE.
 */
package be.garvevel.mobile.modules.upload

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import be.garvevel.mobile.R
import be.garvevel.mobile.network.services.MyDocFile

class UploadMyDocActivity: Hilt_UploadMyDocActivity(), UploadMyDocFragment.Listener {

    companion object {}

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the base class flags a restart after process death, no toolbar or fragment is set
        // up here.
        if (restartingAfterProcessDeath) return

        setSupportActionBar(getActionBarToolbar())
        if (supportActionBar != null) supportActionBar!!.hide()

        val fragment: Fragment = UploadMyDocFragment()
        fragment.arguments = Bundle()
        setMasterFragment(fragment, false, false)
    }

    override fun onItemPicked(myDocFile: MyDocFile) {
        val returnIntent = Intent()
        returnIntent.putExtra("EXTRA_MY_DOC_FILE", myDocFile)
        setResult(Activity.RESULT_OK, returnIntent)
    }

    override fun infoBarModule(): String = ""
}
