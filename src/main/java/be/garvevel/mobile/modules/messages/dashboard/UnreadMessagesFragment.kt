/*
 * Shows the user's unread messages as a dashboard block and opens a message's details when it is
 * tapped. The presenter loads box `BOX_ID` and calls back `setData`, which hands the list to
 * `replaceFragment` with this fragment as the listener, so taps return through `didTapItem`.
 * Loading is gated by `loadDataWhenVisible`: nothing is requested until the fragment is both
 * resumed and visible (or the device is wide). The first load that passes goes through the
 * presenter's cache-backed call, and later loads go through `loadData`.
 */
package be.garvevel.mobile.modules.messages.dashboard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.SMSCEmptyState
import be.garvevel.mobile.common.model.messages.MessageDetail
import be.garvevel.mobile.dagger.appComponent
import be.garvevel.mobile.databinding.FragmentDashboardMessagesBinding
import be.garvevel.mobile.model.messages.Concept
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.modules.dashboard.replaceFragment
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardFragment
import be.garvevel.mobile.modules.dashboard.SMSCDashboardItem.SMSCDashboardItem
import be.garvevel.mobile.modules.home.HomeDetailsActivity
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListContract
import be.garvevel.mobile.mvp.BaseMvpLceeFragment
import com.hannesdorfmann.mosby3.mvp.MvpPresenter

class UnreadMessagesFragment : BaseMvpLceeFragment<View, Any, MessagesListContract.View, MessagesListContract.Presenter>(), MessagesListContract.View,
    SwipeRefreshLayout.OnRefreshListener,
    SMSCDashboardFragment.Listener {

    private var _binding: FragmentDashboardMessagesBinding? = null

    private val binding get() = _binding!!

    /**
     * Set only in `setUserVisibleHint`, so it stays false until that hint arrives unless the
     * device is wide.
     */
    private var isVisibleToUser = false

    /**
     * True until the first gated load runs, so the cached load path is taken exactly once per
     * fragment instance.
     */
    private var initiaLoad = true

    override fun createPresenter(): MessagesListContract.Presenter {
        return appComponent().messagesListPresenter()
    }

    override fun didTapItem(item: SMSCDashboardItem) {
        // The dashboard items come from the `Message` list passed to `replaceFragment` in
        // `setData`, which is why the cast is expected to hold.
        val message = item as Message
        startActivity(
            HomeDetailsActivity.newIntent(
                requireActivity(),
                null,
                null, null, message, null
            )
        )
    }

    override val emptyState: SMSCEmptyState
        get() {
            // Falls back to an empty message when the fragment has no context, for example while
            // detached.
            val string = context?.getString(R.string.dashboard_empty_messages) ?: ""
            return SMSCEmptyState(R.drawable.grey_mail, string, "")
        }

    /**
     * Requests the box from its start (0) with no search string (null).
     */
    override fun loadData(pullToRefresh: Boolean) {
        (presenter as MessagesListContract.Presenter).loadMessages(
            pullToRefresh,
            BOX_ID,
            0,
            null,
            true
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.analytics().trackScreen("Messages messages list")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding exists only between here and `onDestroyView`; reading `binding` outside that
        // window throws, because it unwraps `_binding` with `!!`.
        _binding =
            FragmentDashboardMessagesBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onRefresh() {
        loadData(true)
        loadData(true)
    }

    override fun onResume() {
        super.onResume()
        loadDataWhenVisible()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The section title stays at its layout default and is made visible only on tablet
        // resources.
        if (resources.getBoolean(R.bool.isTablet)) {
            binding.titleTextViewUnreadMessages.visibility = View.VISIBLE
        }
    }

    override fun reloadItems() {
        loadData(true)
    }

    override fun setConcepts(result: List<Concept>) {
    }

    /**
     * Each result replaces the fragment hosted in `main_unread_messages` with the new list under
     * the unread-messages title.
     */
    override fun setData(data: Any?) {
        val list = data as List<Message>
        val title = getString(R.string.dashboard_unread_messages_title)
        replaceFragment(
            title,
            R.id.main_unread_messages,
            list,
            this
        )
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // On wide devices the fragment counts as visible whatever hint the pager sends.
        this.isVisibleToUser = Application.getInstance().isWide() || isVisibleToUser
        loadDataWhenVisible()
    }

    override fun showForwardMessage(message: Message?, messageDetail: MessageDetail) {
    }

    override fun showReplyMessage(message: Message?, fromMessageList: Boolean, messageDetail: MessageDetail) {
    }

    /**
     * Called from both `onResume` and `setUserVisibleHint`, so it runs whichever of the two events
     * comes second. For example, if a hint of true arrives before resume, nothing loads; the later
     * `onResume` then triggers the load.
     */
    fun loadDataWhenVisible() {
        if (isVisibleToUser && isResumed) {
            if (initiaLoad) {
                (presenter as MessagesListContract.Presenter).loadMessagesWithCache(
                    true,
                    BOX_ID,
                    0,
                    null,
                    true
                )
                initiaLoad = false
            } else {
                loadData(false)
            }
        }
    }

    companion object {
        /**
         * This is the same box id that `MessagesListFragment` uses when it is opened with
         * `ARG_UNREAD`.
         */
        const val BOX_ID = "unread_0"
    }
}
