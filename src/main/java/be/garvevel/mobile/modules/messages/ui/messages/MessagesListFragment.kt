/*
 * Lists the messages of one post box, or the concept entries when the box id is "-1", with search,
 * infinite scrolling and in-place updates. `onCreate` reads the box from the arguments and builds
 * exactly one of the two adapters. The presenter then feeds `setData` or `setConcepts`. When
 * scrolling reaches the end of the list, the next page is requested from the id of the last loaded
 * message. Otto event handlers find a row by message id and patch its label or read state, remove
 * it, or reload the whole box.
 */
package be.garvevel.mobile.modules.messages.ui.messages

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.R
import be.garvevel.mobile.common.model.messages.MessageDetail
import be.garvevel.mobile.events.MessagesMessageDeletedEvent
import be.garvevel.mobile.events.MessagesMessageFlaggedEvent
import be.garvevel.mobile.events.MessagesMessageMovedEvent
import be.garvevel.mobile.events.MessagesMessageReadEvent
import be.garvevel.mobile.model.messages.Concept
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.model.messages.PostBox
import be.garvevel.mobile.modules.messages.MessagesModule
import be.garvevel.mobile.modules.messages.adapters.ConceptAdapter
import be.garvevel.mobile.modules.messages.adapters.MessageAdapter
import be.garvevel.mobile.modules.messages.helpers.MessagesListDivider
import be.garvevel.mobile.modules.messages.ui.NewMessageActivity
import be.garvevel.mobile.mvp.BaseMvpLceeFragment
import be.garvevel.mobile.utils.KeyboardUtils
import be.garvevel.mobile.utils.SearchViewUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.squareup.otto.Subscribe

open class MessagesListFragment : BaseMvpLceeFragment<View, Any, MessagesListContract.View, MessagesListContract.Presenter>(), MessagesListContract.View,
    SwipeRefreshLayout.OnRefreshListener, MessageAdapter.MessageListener {

    private lateinit var mAdapter: MessageAdapter
    private lateinit var mConceptsAdapter: ConceptAdapter

    /**
     * Non-null while a submitted search is active; it is passed to `loadMessages` and also turns
     * off paging.
     */
    private var mSearchString: String? = null

    private lateinit var mLayoutManager: LinearLayoutManager

    /**
     * Null when the fragment was created without a box; the search hint then uses the default post
     * box label.
     */
    private var mPostBox: PostBox? = null

    /**
     * Snapshot of the layout manager taken on each downward scroll, used to detect the end of the
     * list.
     */
    private var mPastVisibleItems: Int = 0
    private var mVisibleItemCount: Int = 0
    private var mTotalItemCount: Int = 0

    /**
     * Used when no `ARG_BOX` is given; `onCreate` may replace it with the box's id or with
     * "unread_0".
     */
    private var mBoxId: String = "inbox_0"
    private var isConceptPostBox = false
    private var mUnread = false
    /**
     * Starts as true so that paging stays blocked until the first `setData` arrives; it is set
     * back to true while a next page is in flight.
     */
    private var mIsLoadingExtraData = true

    @BindView(R.id.recyclerView)
    lateinit var mRecyclerView: RecyclerView

    @BindView(R.id.swipe_refresh_layout)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout;

    @BindView(R.id.fab)
    lateinit var mFab: FloatingActionButton

    @BindView(R.id.fab_empty)
    lateinit var mFabEmpty: FloatingActionButton

    var mListener: Listener? = null

    //-------------------------------------------------------
    // Lifecycle
    //-------------------------------------------------------

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // Hosts whose `setListener()` result is not a `Listener` leave `mListener` null
            // instead of failing the attach.
            mListener = setListener() as Listener
        } catch (cce: ClassCastException) {
            mListener = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applicationComponent.analytics().trackScreen("Messages messages list")
        if (arguments != null) {
            // Reads the box's id when a parcelable box was supplied; a missing or null box keeps
            // the default id.
            if (arguments!!.containsKey("ARG_BOX")) {
                mPostBox = arguments!!.getParcelable("ARG_BOX")
                if (mPostBox != null) {
                    mBoxId = mPostBox!!.id
                }
            }
            // Only the presence of `ARG_UNREAD` matters, not its value, and it overrides any
            // `ARG_BOX` id.
            if (arguments!!.containsKey("ARG_UNREAD")) {
                mUnread = true
                mBoxId = "unread_0"
            }
        }
        // The id "-1" marks the concepts box, which uses a separate adapter and loader.
        isConceptPostBox = mBoxId == "-1"

        // Only one of the two lateinit adapters is initialised. Code that touches the other one
        // has to check `isConceptPostBox` first, as `delete` and the event handlers do.
        if (isConceptPostBox) {
            mConceptsAdapter = ConceptAdapter()
            mConceptsAdapter.mContext = activity
            mConceptsAdapter.mListener = object : ConceptAdapter.Listener {
                override fun openConcept(concept: Concept) {
                    mListener?.openConcept(concept)
                }

                override fun showEmpty() {
                    this@MessagesListFragment.showEmpty()
                }
            }
        } else {
            mAdapter = MessageAdapter(applicationComponent.sessionManager())
            mAdapter.mContext = activity
            mAdapter.mListener = this
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setHasOptionsMenu(true)
        // The concepts box is loaded in `onResume` instead, so that it refreshes each time the
        // fragment returns.
        if (!isConceptPostBox) {
            loadData(false)
        }

        // Always disabled when postbox is unread
        if (mUnread || !(presenter as MessagesListContract.Presenter).allowSendingMessages()) {
            // Both buttons are hidden as well when the presenter does not allow sending messages.
            hideFloatingActionButton(mFab)
            hideFloatingActionButton(mFabEmpty)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isConceptPostBox) {
            // Uses refresh mode only when some concepts are already shown. For example, the first
            // resume sees `itemCount` 0 and passes false.
            loadData(mConceptsAdapter.itemCount != 0)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // When the activity is gone, the search item is not inflated and only the default menu
        // handling runs.
        if (isActivityDead) {
            super.onCreateOptionsMenu(menu, inflater)
            return
        }
        inflater.inflate(R.menu.menu_search, menu)

        val searchView = menu.findItem(R.id.action_menu_search).actionView as SearchView
        SearchViewUtils.initStyle(context, searchView)
        val label =
            if (mPostBox != null) mPostBox!!.label else getString(R.string.postbox_default)
        // The hint names the box being searched, e.g. the search label followed by the box label.
        searchView.queryHint = getString(R.string.MESSAGES_SEARCH_POST_BOX) + " " + label

        // Closing the search drops the query and reloads the unfiltered box; returning false
        // leaves the default close behaviour in place.
        searchView.setOnCloseListener {
            mSearchString = null
            loadData(false)
            false
        }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {

            override fun onQueryTextSubmit(query: String?): Boolean {
                mSearchString = query
                loadData(false)
                KeyboardUtils.hideKeyboard(context, searchView.windowToken)
                // After a search, the host is asked to bring this list fragment forward.
                mListener!!.showMessagesListFragment()
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning false means typing alone never searches; only a submit does.
                return false
            }

        })

        super.onCreateOptionsMenu(menu, inflater)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mView = inflater.inflate(R.layout.fragment_recycler_view_mvp_fab, container, false)
        // Binds the `@BindView` fields, which `onViewCreated` relies on, to the inflated view.
        ButterKnife.bind(this, mView)
        return mView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mSwipeRefreshLayout.setOnRefreshListener(this)
        setRefreshLayout(mSwipeRefreshLayout) { loadData(true) }

        mLayoutManager = LinearLayoutManager(context)
        mRecyclerView.setHasFixedSize(true)
        // Keeps up to 20 off-screen rows bound.
        mRecyclerView.setItemViewCacheSize(20)
        mRecyclerView.layoutManager = mLayoutManager
        mRecyclerView.addItemDecoration(MessagesListDivider(context))
        if (isConceptPostBox) {
            mRecyclerView.adapter = mConceptsAdapter
        } else {
            mRecyclerView.adapter = mAdapter
        }
        if (!isConceptPostBox) {
            mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (mSearchString != null) {
                        // Search results are not paged
                        return
                    }

                    // Make sure we scroll down
                    if (dy > 0) {
                        // Example: 8 rows on screen, the first visible row at position 42 and 50
                        // items in total give 8 + 42 >= 50, so the next page is requested.
                        mVisibleItemCount = mLayoutManager.childCount
                        mTotalItemCount = mLayoutManager.itemCount
                        mPastVisibleItems = mLayoutManager.findFirstVisibleItemPosition()

                        if (!mIsLoadingExtraData && mVisibleItemCount + mPastVisibleItems >= mTotalItemCount) {
                            // Setting the flag here stops repeated scroll events from requesting
                            // the same page again; `setData` clears it.
                            mIsLoadingExtraData = true

                            // The next page starts from the last loaded message's id, or from 0
                            // when the list is empty.
                            val fromId = if (mAdapter.messages.isNotEmpty()) mAdapter.messages[mAdapter.messages.size - 1].id else 0L
                            (presenter as MessagesListContract.Presenter).loadMessages(
                                true,
                                mBoxId,
                                fromId,
                                null,
                                false
                            )
                        }
                    }
                }
            })
        }

        // In the unread box the compose buttons get no click handler or icon.
        if (!mUnread) {
            val listener = View.OnClickListener {
                val intent = Intent(activity, NewMessageActivity::class.java)
                startActivity(intent)
            }

            mFab.setOnClickListener(listener)
            mFabEmpty.setOnClickListener(listener)
            mFab.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_mode_edit_white_36dp))
            mFabEmpty.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_mode_edit_white_36dp))
        }

        // The empty view's action shows the loading state and forces a refreshed load.
        val emptyText = if (mUnread) getString(R.string.no_unread_messages) else getString(R.string.empty_postbox)
        setEmptyView(
            ContextCompat.getDrawable(
                requireContext(),
                R.drawable.grey_mail
            ), emptyText, true, View.OnClickListener {
                showLoading(false)
                loadData(true)
            })
    }

    /**
     * Does nothing for the concepts box, because `mAdapter` is never initialised there.
     */
    fun delete(messageId: Long) {
        if (isConceptPostBox) {
            return
        }
        val adapter = mAdapter
        var index = -1
        val messages = adapter.messages
        val count = messages.size
        for (i in 0 until count) {
            val m = adapter.messages[i]
            // Messages without an id never match.
            if (m.id != null && m.id == messageId) {
                index = i
                break
            }
        }
        if (index >= 0) {
            adapter.messages.removeAt(index)
            adapter.notifyItemRemoved(index)
        }

        // Show empty screen if we deleted the last message
        if (count != 0 && adapter.messages.size == 0) {
            if (adapter.mListener != null) {
                (adapter.mListener as MessagesListFragment).showEmpty()
            }
        }

        // Clears the adapter's selection and redraws the row that was selected before.
        val position = adapter.mSelectedPosition
        adapter.mSelectedPosition = -1
        adapter.notifyItemChanged(position)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_menu_search -> true

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        // Runs only when the menu has items. If the search item cannot be found, the first item is
        // hidden or shown instead.
        if (menu.size() > 0) {
            try {
                // Hide search in unread and concept boxes
                menu.findItem(R.id.action_menu_search).isVisible = !mUnread && !isConceptPostBox
            } catch (e: NullPointerException) {
                if (menu.getItem(0) != null) {
                    // Hide search in unread and concept boxes
                    menu.getItem(0).isVisible = !mUnread && !isConceptPostBox
                }
            }
        }
        super.onPrepareOptionsMenu(menu)
    }

    /**
     * Always starts from the beginning of the box (0) and applies the current search string, if
     * there is one.
     */
    override fun loadData(pullToRefresh: Boolean) {
        if (isConceptPostBox) {
            (presenter as MessagesListContract.Presenter).loadConcepts(
                pullToRefresh
            )
        } else {
            (presenter as MessagesListContract.Presenter).loadMessages(
                pullToRefresh,
                mBoxId,
                0,
                mSearchString,
                true
            )
        }
    }

    override fun createPresenter(): MessagesListContract.Presenter {
        return applicationComponent.messagesListPresenter()
    }

    /**
     * Replaces the concept entries as a whole and stops the refresh spinner.
     */
    override fun setConcepts(result: List<Concept>) {
        mSwipeRefreshLayout.isRefreshing = false
        mConceptsAdapter.mEntries.clear()
        mConceptsAdapter.mEntries.addAll(result)
        mConceptsAdapter.notifyDataSetChanged()
    }

    override fun setData(data: Any?) {
        val messages = data as MutableList<Message>
        mSwipeRefreshLayout.isRefreshing = false
        mAdapter.setData(messages)
        // Re-enables paging now that a result has arrived.
        mIsLoadingExtraData = false
    }

    /**
     * Finds the row by message id, sets the flag from the event as its label, and redraws only
     * that row.
     */
    @Subscribe
    fun messageFlagged(event: MessagesMessageFlaggedEvent) {
        if (isConceptPostBox) {
            return
        }
        val messageId = event.messageId
        val label = event.flag
        val adapter = mAdapter
        var index = -1
        val messages = adapter.messages
        val count = messages.size
        for (i in 0 until count) {
            val m = adapter.messages[i]
            if (m.id != null && m.id == messageId) {
                index = i
                break
            }
        }
        if (index >= 0) {
            adapter.messages[index].setLabel(label)
            adapter.notifyItemChanged(index)
        }
    }

    /**
     * Finds the row by message id, sets its read state from the event, and redraws only that row.
     */
    @Subscribe
    fun messageRead(event: MessagesMessageReadEvent) {
        if (isConceptPostBox) {
            return
        }
        val messageId = event.messageId
        val isRead = event.read
        val adapter = mAdapter
        var index = -1
        val messages = adapter.messages
        val count = messages.size
        for (i in 0 until count) {
            val m = adapter.messages[i]
            if (m.id != null && m.id == messageId) {
                index = i
                break
            }
        }
        if (index >= 0) {
            adapter.messages[index].setRead(isRead)
            adapter.notifyItemChanged(index)
        }
    }

    @Subscribe
    fun messageDeleted(event: MessagesMessageDeletedEvent) {
        delete(event.messageId)
    }

    @Subscribe
    fun messageMoved(event: MessagesMessageMovedEvent) {
        // The event does not say which message moved, so the box is loaded again.
        loadData(true)
    }

    override fun showReplyMessage(
        message: Message,
        fromMessageList: Boolean,
        detail: MessageDetail
    ) {
        // Builds the reply from the message and the detail's body, sender text and date; the
        // resulting intent is started only if the activity is still alive.
        MessagesModule.launchReplyMessageIntent(
            context,
            message.id,
            message.title,
            message.postBoxType,
            fromMessageList,
            detail.body,
            detail.fromTxt,
            detail.date, null,
            object : MessagesModule.ReplyRecipientsListener {
                override fun onSuccess(intent: Intent) {
                    if (isActivityDead) {
                        return
                    }
                    activity!!.startActivity(intent)
                }
            })
    }

    override fun showForwardMessage(message: Message, detail: MessageDetail?) {
        // Without a detail, the forward is launched with no body, sender text or date.
        if (detail != null) {
            MessagesModule.launchForwardMessageIntent(
                context,
                message.id,
                message.title,
                detail.body,
                detail.fromTxt,
                detail.date
            )
        } else {
            MessagesModule.launchForwardMessageIntent(
                context,
                message.id,
                message.title,
                null,
                null,
                null
            )
        }
    }

    /**
     * The host implements this so the list can open messages and concepts and bring itself forward
     * after a search.
     */
    interface Listener {
        fun openMessage(message: Message)
        fun openConcept(concept: Concept)
        fun showMessagesListFragment()
    }

    companion object {
        @JvmStatic
        fun newInstance(box: PostBox?): MessagesListFragment {
            val fragment = MessagesListFragment()
            val args = Bundle()
            if (box != null) {
                args.putParcelable("ARG_BOX", box)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
