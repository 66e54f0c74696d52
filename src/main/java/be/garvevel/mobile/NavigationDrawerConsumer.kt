/*
 * Handles one value emitted to a consumer, with classId choosing how the value is cast and what
 * the activity does with it. The value may be a helpdesk ticket, list item, news entry, URL string
 * or Throwable, so each classId must be paired with a stream of the matching type. Detail screens
 * open as fragments on wide layouts and as new activities otherwise. Most error branches show a
 * message, and several also dismiss the progress dialog.
 */
package be.garvevel.mobile

import be.garvevel.mobile.model.Module
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket
import be.garvevel.mobile.model.lvs.Item
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskDetailActivity
import be.garvevel.mobile.modules.helpdesk.detail.ui.HelpdeskTicketDetailFragment
import be.garvevel.mobile.modules.lvs.LvsItemDetailFragment
import be.garvevel.mobile.modules.lvs.activities.LvsItemDetailActivity
import be.garvevel.mobile.modules.menu.MenuDataHelper
import be.garvevel.mobile.modules.news.models.News
import be.garvevel.mobile.modules.news.ui.NewsDetailsActivity
import be.garvevel.mobile.services.utils.OkHttpUtils
import be.garvevel.mobile.services.utils.SMSCResponseHandler
import be.garvevel.mobile.utils.AuthenticatedBrowserUtils
import be.garvevel.mobile.utils.BrowserUtils
import be.garvevel.widget.dialogs.DialogHelper

import io.reactivex.functions.Consumer

class NavigationDrawerConsumer(private val activity: NavigationDrawerActivity, private val classId: Int) : Consumer<Any> {

    @Throws(Throwable::class)
    override fun accept(o: Any) {
        when (classId) {
            // On wide layouts the ticket detail replaces the activity's current fragment in place;
            // otherwise a separate activity is started.
            0 -> {
                val ticket = o as HelpdeskTicket
                if (Application.getInstance().isWide()) {
                    activity.mCurrentFragment = HelpdeskTicketDetailFragment.newInstance(ticket)
                    activity.replaceCurrentFragment()
                } else {
                    activity.startActivity(HelpdeskDetailActivity.newIntent(activity, ticket))
                }
                return
            }
            1 -> {
                val e = o as Throwable
                activity.dismissProgressDialog()
                // Only the status code extracted from the throwable is passed on, whereas the
                // other error branches pass the throwable itself.
                SMSCResponseHandler.showErrorMessage(activity, OkHttpUtils.getStatusCodeFromThrowable(e))
                return
            }
            2 -> {
                val item = o as Item

                if (Application.getInstance().isWide()) {
                    // On wide layouts the item detail is shown as a dialog fragment with no tag
                    // instead of a new activity.
                    LvsItemDetailFragment.newInstance(item).show(activity.supportFragmentManager, null)
                } else {
                    activity.startActivity(LvsItemDetailActivity.newIntent(activity, item))
                }
                // The LVS module is marked active after either path; this branch has no return,
                // which has the same effect here.
                MenuDataHelper.setActiveModule(Module(Module.Type.LVS))
                activity.dismissProgressDialog()
            }
            3 -> {
                val e = o as Throwable
                activity.dismissProgressDialog()
                SMSCResponseHandler.showErrorMessage(activity, e)
                return
            }
            4 -> {
                val e = o as Throwable
                SMSCResponseHandler.showErrorMessage(activity, e)
                return
            }
            5 -> {
                val e = o as Throwable
                // The error itself is not used; the session's domain URL opens in an authenticated
                // browser instead.
                AuthenticatedBrowserUtils.openWithAuthentication(activity, Application.getInstance().appComponent.sessionManager().getSession().getDomainUrl())
                return
            }
            6 -> {
                val news = o as News
                activity.dismissProgressDialog()
                // A null id is treated as no news being available, so an OK-only dialog is shown
                // instead of the detail screen.
                if (news.id != null) {
                    activity.startActivity(NewsDetailsActivity.newIntent(activity, news))
                } else {
                    DialogHelper.showPositiveDialog(activity, 0, activity.getString(R.string.news_messages_title), activity.getString(R.string.no_news), activity.getString(android.R.string.ok), true, null)
                }
                return
            }
            7 -> {
                val e = o as Throwable
                activity.dismissProgressDialog()
                return
            }
            8 -> {
                val e = o as Throwable
                activity.dismissProgressDialog()
                return
            }
            9 -> {
                val s = o as String

                BrowserUtils.openWebPage(activity, s)
                return
            }
            else -> {
                // Any classId outside 0 to 9 treats the value as a Throwable and shows its error
                // message, like classId 4.
                val e = o as Throwable
                SMSCResponseHandler.showErrorMessage(activity, e)
            }
        }
    }
}
