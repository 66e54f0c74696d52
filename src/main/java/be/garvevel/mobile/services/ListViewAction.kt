/*
 * Wraps a list and a numeric type code so one object can either clean up files or push the list
 * into an MVP view. As an RxJava Action, run() treats the list as attachments and deletes their
 * local files. As a Mosby ViewAction, run(view) uses the type code to pick which view contract to
 * cast to and which setter and state methods to call.
 */
package be.garvevel.mobile.services

import be.garvevel.mobile.model.agenda.AgendaItem
import be.garvevel.mobile.model.lvs.Absent
import be.garvevel.mobile.model.messages.Concept
import be.garvevel.mobile.model.messages.NewAttachment
import be.garvevel.mobile.modules.agenda.dashboard.today.ui.DashboardTodayContract
import be.garvevel.mobile.modules.lvs.dashboard.absences.ui.DashboardAbsenceContract
import be.garvevel.mobile.modules.lvs.dashboard.lvs.PupilNote
import be.garvevel.mobile.modules.lvs.dashboard.lvs.ui.DashboardLVSContract
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListContract
import be.garvevel.mobile.modules.news.dashboard.news.ui.DashboardNewsContract
import be.garvevel.mobile.modules.news.models.News
import be.garvevel.mobile.modules.news.ui.NewsListContract
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Action

/**
 * For run(view), the type should match one of the companion codes; any other value, including an
 * unknown code, falls to the news-list branch.
 */
class ListViewAction(
    private val value: List<*>,
    private val type: Int
) : Action, MvpBasePresenter.ViewAction<Any> {
    // Removes the local files of the sent attachments
    override fun run() {
        // Only attachments whose file is non-null and still exists are deleted, and the result of
        // delete() is ignored.
        @Suppress("UNCHECKED_CAST")
        (value as List<NewAttachment>).forEach { it.file?.apply { if (exists()) delete() } }
    }

    @Suppress("UNCHECKED_CAST")
    override fun run(view: Any) {
        when (type) {
            TYPE_DASHBOARD_TODAY -> {
                with(view as DashboardTodayContract.View) {
                    setData(value as List<AgendaItem>)
                    // The data is set before the state is chosen; an empty list switches the view
                    // to its empty state.
                    if (value.isEmpty()) showEmptyState() else showContent()
                    hideSpinner()
                }
            }
            TYPE_DASHBOARD_ABSENCE -> {
                with(view as DashboardAbsenceContract.View) {
                    setData(value as List<Absent>)
                    hideSpinner()
                }
            }
            // The LVS dashboard only receives data here; no empty or content state or spinner
            // change is made.
            TYPE_DASHBOARD_LVS -> {
                with(view as DashboardLVSContract.View) {
                    setData(value as List<PupilNote>)
                }
            }
            TYPE_MESSAGES -> {
                with(view as MessagesListContract.View) {
                    setConcepts(value as List<Concept>)
                    if (value.isEmpty()) showEmpty() else showContent()
                }
            }
            TYPE_DASHBOARD_NEWS -> {
                with(view as DashboardNewsContract.View) {
                    setData(value as List<News>)
                    if (value.isEmpty()) showEmpty() else showContent()
                }
            }
            else -> {
                // The list is passed as it stands, without a cast.
                with(view as NewsListContract.View) {
                    setData(value)
                    if (value.isEmpty()) showEmpty() else showContent()
                }
            }
        }
    }

    companion object {
        private const val TYPE_DASHBOARD_TODAY = 1
        private const val TYPE_DASHBOARD_ABSENCE = 2
        private const val TYPE_DASHBOARD_LVS = 3
        private const val TYPE_MESSAGES = 4
        private const val TYPE_DASHBOARD_NEWS = 5
    }
}
