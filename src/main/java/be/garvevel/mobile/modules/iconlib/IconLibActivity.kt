/*
 * Hosts the icon picker as the master fragment and hands the chosen icon's name back to the caller
 * as an activity result. The fragment calls onIconClicked and then finishes this activity through
 * its own close(), so the result set here is the one the caller receives.
 */
package be.garvevel.mobile.modules.iconlib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import be.garvevel.mobile.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class IconLibActivity : Hilt_IconLibActivity(), IconLibDialogFragment.Listener {


    companion object {

        fun newIntent(context: Context) = Intent(context, IconLibActivity::class.java)
    }

    override fun getLayoutId(): Int =
        R.layout.activity_navigation_master

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (restartingAfterProcessDeath) {
            return
        }
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()
        setMasterFragment(IconLibDialogFragment.newInstance(), false, false)
    }

    override fun infoBarModule(): String? = null

    override fun onIconClicked(icon: String) {
        val data = Intent()
        data.putExtra("ICON_LIB_RESULT_NAME", icon)
        // The name goes under the ICON_LIB_RESULT_NAME extra; finishing the activity is left to
        // the fragment.
        setResult(Activity.RESULT_OK, data)
    }

}
