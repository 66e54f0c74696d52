/*
 * Shows DatePickerQuickSearchFragment as a full-screen activity and hands the user's choice back
 * to the caller as an activity result. onCreate reads the dates and a QuickSearchConfig from the
 * launching intent, sets up a close-only toolbar and installs the fragment. When the fragment
 * reports a choice, the matching listener callback puts one extra into a new result intent, sets
 * RESULT_OK and finishes.
 */
package be.garvevel.mobile.modules.planner

import android.content.Intent
import android.os.Bundle
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.quicksearch.QuickSearchConfig
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import dagger.hilt.android.AndroidEntryPoint
import java.time.LocalDate

@AndroidEntryPoint
class DatePickerQuickSearchActivity : Hilt_DatePickerQuickSearchActivity(),
    DatePickerQuickSearchFragment.Listener {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When restartingAfterProcessDeath is true, the toolbar setup and fragment creation below
        // are skipped.
        if (restartingAfterProcessDeath) {
            return
        }

        val toolbar = actionBarToolbar
        setSupportActionBar(toolbar)
        toolbar.title = ""
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp)
        toolbar.setNavigationOnClickListener {
            finish()
        }

        // Dates arrive as epoch days; a missing extra reads as 0, and 0 is treated as no date.
        // Epoch day 1970-01-01 can therefore never be passed in, while 19000 becomes 2022-01-08.
        val selectedDate = intent.getLongExtra("selectedDate", 0L)
            .takeIf { it != 0L }
            ?.let(LocalDate::ofEpochDay)

        val scrollToDate = intent.getLongExtra("scrollToDate", 0L)
            .takeIf { it != 0L }
            ?.let(LocalDate::ofEpochDay)

        val selectedWeek = intent.getLongExtra("selectedWeek", 0L)
            .takeIf { it != 0L }
            ?.let(LocalDate::ofEpochDay)

        // The !! makes the activity crash if the launcher did not put a CONFIG extra.
        val config: QuickSearchConfig = intent.getParcelableExtra("CONFIG")!!

        setMasterFragment(
            DatePickerQuickSearchFragment.newInstance(
                selectedDate,
                scrollToDate,
                selectedWeek,
                config
            ),
            false,
            false
        )
    }

    override fun getLayoutId(): Int = R.layout.activity_navigation_master

    override fun infoBarModule(): String = "planner"


    /**
     * The date goes back as an epoch-day long, so the caller rebuilds it with
     * LocalDate.ofEpochDay.
     */
    override fun onDatePicked(date: LocalDate) {
        val resultIntent = Intent().apply {
            putExtra("EXTRA_EPOCH_DAY", date.toEpochDay())
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun onQuickSearchItemClicked(item: QuickSearchItem) {
        val resultIntent = Intent().apply {
            putExtra("EXTRA_QUICK_SEARCH_ITEM", item)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * The extra only signals that search was tapped; it carries no query.
     */
    override fun onSearchClicked() {
        val resultIntent = Intent().apply {
            putExtra("EXTRA_ON_SEARCH_CLICKED", true)
        }
        setResult(RESULT_OK, resultIntent)
        finish()
    }
}
