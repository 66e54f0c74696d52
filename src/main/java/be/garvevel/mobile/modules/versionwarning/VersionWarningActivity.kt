/*
 * Shows a version warning whose text and type come from two intent extras. When the warning is a
 * blocker, both the button and the back key call finishAffinity, which closes this activity and
 * the ones below it in the task that share its affinity. Otherwise they close only this screen.
 */
package be.garvevel.mobile.modules.versionwarning

import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.ActivityVersionWarningBinding
import be.garvevel.mobile.model.VersionWarning
import be.garvevel.mobile.modules.BaseActivity

class VersionWarningActivity : BaseActivity() {
    private lateinit var binding: ActivityVersionWarningBinding
    private lateinit var warning: VersionWarning

    companion object {
        const val WARNING_TYPE = "WARNING_TYPE"
        const val WARNING_TXT = "WARNING_TXT"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (restartingAfterProcessDeath) return
        binding = ActivityVersionWarningBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(actionBarToolbar)
        supportActionBar?.title = getString(R.string.versionWarnings_olderVersion)

        // Both extras are required. The `!!` throws if the caller left out WARNING_TYPE or
        // WARNING_TXT.
        warning = VersionWarning(
            intent.getStringExtra(WARNING_TYPE)!!,
            intent.getStringExtra(WARNING_TXT)!!,
        )

        with(binding) {
            txtVersionWarningContent.text = warning.txt
            // The button's label and its click action both follow isBlocker, so the text always
            // matches what the tap does.
            btnVersionWarningContinue.text = if (warning.isBlocker) {
                getString(R.string.versionWarnings_close)
            } else {
                getString(R.string.versionWarnings_continue)
            }
            btnVersionWarningContinue.setOnClickListener {
                if (warning.isBlocker) finishAffinity()
                else finish()
            }
        }
    }

    override fun onBackPressed() {
        // This mirrors the button's behaviour, so a blocker cannot be dismissed with the back key
        // to reach the screens underneath.
        if (warning.isBlocker) finishAffinity()
        else super.onBackPressed()
    }
}
