/*
 * Hosts EvaluationFragment as the master fragment and hands it the EvaluationParams that the
 * launching intent carries under "PARAMS". The toolbar is set as the action bar and then hidden.
 */
package be.garvevel.mobile.modules.results.evaluation

import android.os.Bundle
import androidx.core.os.bundleOf
import be.garvevel.mobile.R
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class EvaluationActivity : Hilt_EvaluationActivity() {
    override fun infoBarModule(): String {
        return "results"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_navigation_master
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(getActionBarToolbar())
        val supportActionBar = supportActionBar
        supportActionBar?.hide()
        // The fragment is added only on a fresh start, because after recreation the fragment
        // manager restores it with its arguments. A missing extra throws at the !! operator.
        if (savedInstanceState == null) {
            setMasterFragment(EvaluationFragment().apply {
                arguments = bundleOf("PARAMS" to intent.getParcelableExtra<EvaluationParams>("PARAMS")!!)
            }, false, false)
        }
    }

    override fun isRecoverableFromProcessDeath(): Boolean = true

    companion object
}
