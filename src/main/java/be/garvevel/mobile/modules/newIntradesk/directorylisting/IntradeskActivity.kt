/*
 * Hosts the intradesk listing screen. It reads a serialized Payload from the launching intent and
 * builds an IntradeskFragment from it. That fragment is placed in the master container, and
 * activity results are forwarded to it.
 */
package be.garvevel.mobile.modules.newIntradesk.directorylisting

import android.content.Intent
import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.model.Payload
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.modules.BaseNavigationActivity

class IntradeskActivity : BaseNavigationActivity() {

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun infoBarModule() = "intradesk"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(false)

        // Callers must put the payload under PARAM_INTRADESK_PAYLOAD. If the extra is absent,
        // casting null to this non-null type throws. The generic type argument is not checked at
        // run time.
        val payload: Payload<NewIntradeskItem> =
            intent.getSerializableExtra(PARAM_INTRADESK_PAYLOAD) as Payload<NewIntradeskItem>

        setMasterFragment(IntradeskFragment.newInstance(payload), false, false)
    }

    override fun isRecoverableFromProcessDeath() = true

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result goes to whichever fragment currently sits in R.id.master. If that container
        // is empty, nothing further happens.
        supportFragmentManager.findFragmentById(R.id.master)?.onActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    companion object {
        const val PARAM_INTRADESK_PAYLOAD = "PARAM_INTRADESK_PAYLOAD"
    }
}
