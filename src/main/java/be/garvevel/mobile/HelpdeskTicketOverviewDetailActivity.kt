/*
 * Opens the helpdesk overview from a HelpdeskPayload carried in the intent. newIntent stores the
 * payload under EXTRA_PAYLOAD. On a fresh start, onCreate reads it back, installs the overview
 * fragment for its filter, and then selects the ticket. A recreated activity skips all of this and
 * keeps what was installed before.
 */
package be.garvevel.mobile

import android.content.Context
import android.content.Intent
import android.os.Bundle
import be.garvevel.mobile.modules.BaseNavigationActivity
import be.garvevel.mobile.modules.helpdesk.HelpdeskTicketOverviewDetailFragment

/**
 * The helpdesk ticket overview (of the payload's filter, or the first filter) with one ticket opened
 * in it, as a push about that ticket asks: beside the list on wide screens, in its own screen
 * otherwise.
 */
class HelpdeskTicketOverviewDetailActivity : BaseNavigationActivity() {

    override fun getLayoutId() = R.layout.activity_navigation_master

    override fun infoBarModule() = "helpdesk"

    override fun isRecoverableFromProcessDeath() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setSupportActionBar(actionBarToolbar)
        setDefaultUpNavigation(false)
        // A non-null bundle means the activity is being recreated, so adding the fragment again
        // would stack a second copy.
        if (savedInstanceState == null) {
            // The cast throws if the intent was not built by newIntent and carries no payload.
            val payload = intent.getSerializableExtra(EXTRA_PAYLOAD) as HelpdeskPayload
            val fragment = HelpdeskTicketOverviewDetailFragment.newInstance(payload.filter)
            setMasterFragment(fragment, false, false)
            // The ticket is opened once the overview's panes exist.
            payload.ticket?.let { ticket -> window.decorView.post { fragment.onTicketSelected(ticket) } }
        }
    }

    companion object {
        const val EXTRA_PAYLOAD = "EXTRA_HELPDESK_PAYLOAD"

        fun newIntent(context: Context, payload: HelpdeskPayload): Intent =
            Intent(context, HelpdeskTicketOverviewDetailActivity::class.java).putExtra(EXTRA_PAYLOAD, payload)
    }
}
