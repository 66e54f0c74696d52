/*
 * Hosts ErrorStateFragment as the master fragment. It copies the error code and the raw JSON from
 * the launching intent into the fragment's arguments.
 */
package be.garvevel.mobile.modules.errorState

import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.BaseNavigationActivity
import be.garvevel.mobile.network.interceptors.ErrorCode

class ErrorStateActivity : BaseNavigationActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (restartingAfterProcessDeath) return
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        val errorCode = intent.getSerializableExtra(ERRORCODE) as ErrorCode
        val json = intent.getStringExtra(JSON)
        val masterFragment = ErrorStateFragment().apply {
            arguments = Bundle().apply {
                // ERRORCODE holds the same string as the fragment's ERROR_MESSAGE key, which is
                // how the fragment reads the code back.
                putSerializable(ERRORCODE, errorCode)
                putString(JSON, json)
            }
        }
        setMasterFragment(masterFragment, false, false)
    }

    @LayoutRes
    override fun getLayoutId() = R.layout.activity_navigation_master

    /**
     * A null value here means this screen has no info bar module.
     */
    override fun infoBarModule(): String? = null

    companion object {
        const val JSON = "json"
        const val ERRORCODE = "error_message"
    }
}
