/*
 * Hosts the quick search dialog fragment and passes its selection back as an activity result.
 * Callers build the start intent with newIntent. onCreate and onQuickSearchItemClicked both read
 * back its "CONFIG" extra, so the activity needs that extra to start.
 */
package be.garvevel.mobile.modules.quicksearch

import android.content.Context
import android.content.Intent
import android.os.Bundle

import be.garvevel.mobile.R
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class QuickSearchActivity: Hilt_QuickSearchActivity(), QuickSearchDialogFragment.Listener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Nothing to set up when restarted after process death
        if (restartingAfterProcessDeath) {
            return
        }

        setSupportActionBar(actionBarToolbar)
        supportActionBar?.hide()
        // The !! throws if the intent has no "CONFIG" extra, while "OPEN_KEYBOARD" falls back to
        // false.
        val config = intent.getParcelableExtra<QuickSearchConfig>("CONFIG")!!
        val openKeyboard = intent.getBooleanExtra("OPEN_KEYBOARD", false)
        setMasterFragment(QuickSearchDialogFragment.newInstance(config, openKeyboard), false, false)
    }

    override fun onQuickSearchItemClicked(position: Int, items: List<QuickSearchItem>) {
        val config = intent.getParcelableExtra<QuickSearchConfig>("CONFIG")!!
        // The result carries the original config plus the whole item list. The list is copied into
        // an ArrayList because putParcelableArrayListExtra only accepts that type.
        val intent = Intent().apply {
            putExtra("CONFIG", config)
            putParcelableArrayListExtra("QUICK_SEARCH_RESULT_ITEMS", ArrayList(items))
        }
        setResult(RESULT_OK, intent)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_navigation_master
    }

    override fun infoBarModule(): String? {
        return null
    }

    companion object {

        /**
         * openKeyboard defaults to false, which matches the fallback onCreate uses when the extra
         * is missing.
         */
        fun newIntent(
            context: Context?,
            config: QuickSearchConfig,
            openKeyboard: Boolean = false
        ): Intent {
            return Intent(context, QuickSearchActivity::class.java).apply {
                putExtra("CONFIG", config)
                putExtra("OPEN_KEYBOARD", openKeyboard)
            }
        }
    }
}
