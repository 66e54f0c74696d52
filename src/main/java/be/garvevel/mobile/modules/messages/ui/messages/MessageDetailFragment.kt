/*
 * Shows one message and its actions. newInstance stores the message id, post box type and read
 * flag as arguments, onCreate reads them back, and onViewCreated finds the views and starts the
 * load through the presenter. The presenter answers with setData, which fills the texts, renders
 * the HTML body and the attachments button, and rebuilds the options menu; the menu shows its
 * actions only once a detail is held. Each menu action passes the held detail to MessagesModule,
 * except move, which lets the user pick a post box. sendMessageReadBroadcast records that the
 * message is now read, so later reloads do not mark it again.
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
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.model.messages.MessageDetail
import be.garvevel.mobile.common.model.messages.PostBoxType
import be.garvevel.mobile.events.MessagesMessageMovedEvent
import be.garvevel.mobile.modules.messages.helpers.AttachmentHelper
import be.garvevel.mobile.modules.messages.MessagesModule
import be.garvevel.mobile.mvp.BaseMvpLceeFragment
import be.garvevel.mobile.services.utils.OkHttpUtils
import be.garvevel.mobile.common.LanguageUtils
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * One opened message: sender, recipients, date, the HTML body and its attachments, with reply,
 * reply-all, forward, flag, move and delete in the menu. Opening an unread message marks it read.
 */
class MessageDetailFragment :
    BaseMvpLceeFragment<View, MessageDetail, MessageDetailContract.View, MessageDetailContract.Presenter>(),
    MessageDetailContract.View {

    private var messageId: Long = 0L
    private var postBoxType: PostBoxType = PostBoxType.inbox
    /**
     * Starts from the argument and becomes true in sendMessageReadBroadcast. Each load passes it
     * on, and the presenter marks the message read only while it is false.
     */
    private var isRead: Boolean = false
    /**
     * Null until the first non-null setData; both the menu's visibility and onOptionsItemSelected
     * depend on it.
     */
    private var detail: MessageDetail? = null

    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var txtTitle: TextView
    private lateinit var txtFrom: TextView
    private lateinit var txtTo: TextView
    private lateinit var txtDate: TextView
    private lateinit var webBody: WebView
    private lateinit var btnAttachments: Button

    companion object {
        const val ARG_MESSAGE_ID = "ARG_MESSAGE_ID"
        const val ARG_BOX_TYPE = "ARG_BOX_TYPE"
        const val ARG_IS_READ = "ARG_IS_READ"

        @JvmStatic
        fun newInstance(messageId: Long, postBoxType: PostBoxType?, isRead: Boolean): MessageDetailFragment {
            val fragment = MessageDetailFragment()
            val args = Bundle()
            args.putLong(ARG_MESSAGE_ID, messageId)
            // A null box type is stored as inbox, so the arguments always hold one.
            args.putSerializable(ARG_BOX_TYPE, postBoxType ?: PostBoxType.inbox)
            args.putBoolean(ARG_IS_READ, isRead)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu and onPrepareOptionsMenu are not called for this
        // fragment.
        setHasOptionsMenu(true)
        // With no arguments, the fields keep their defaults: message id 0, inbox and unread.
        arguments?.let {
            messageId = it.getLong(ARG_MESSAGE_ID)
            postBoxType = (it.getSerializable(ARG_BOX_TYPE) as PostBoxType?) ?: PostBoxType.inbox
            isRead = it.getBoolean(ARG_IS_READ)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_message_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout)
        txtTitle = view.findViewById(R.id.message_detail_title)
        txtFrom = view.findViewById(R.id.message_detail_from)
        txtTo = view.findViewById(R.id.message_detail_to)
        txtDate = view.findViewById(R.id.message_detail_date)
        webBody = view.findViewById(R.id.message_detail_body)
        btnAttachments = view.findViewById(R.id.message_detail_attachments)
        // A pull reloads with pullToRefresh true, and that value is passed on to showLoading and
        // showError.
        swipeRefreshLayout.setOnRefreshListener { loadData(true) }
        // Runs after every lateinit view has been found, because setData writes to those views as
        // soon as data arrives.
        loadData(false)
    }

    override fun loadData(pullToRefresh: Boolean) {
        presenter.loadMessageDetail(pullToRefresh, messageId, postBoxType, isRead)
    }

    override fun createPresenter(): MessageDetailContract.Presenter {
        return applicationComponent.messageDetailPresenter()
    }

    override fun setData(data: MessageDetail?) {
        swipeRefreshLayout.isRefreshing = false
        // A null result stops the spinner but keeps the previous detail and leaves the views as
        // they were.
        detail = data ?: return
        txtTitle.text = data.title
        txtFrom.text = data.fromTxt
        txtTo.text = data.toTxt
        // as the message list shows it; a date that is no ISO date-time shows as it is
        txtDate.text = try {
            // Parsing expects an ISO date-time with an offset and no milliseconds. The printed day
            // and month names follow the locale that LanguageUtils returns.
            DateTimeFormat.forPattern("EEEE dd MMMM yyyy HH:mm").withLocale(LanguageUtils.getLocale(requireContext()))
                .print(ISODateTimeFormat.dateTimeNoMillis().parseDateTime(data.date))
        } catch (e: Exception) {
            data.date
        }
        // Relative links and images in the body resolve against https and the domain of the
        // current session's account.
        val baseUrl = "https://" + Application.getInstance().appComponent.sessionManager().getSession().account.domain
        // A null body renders an empty page.
        webBody.loadDataWithBaseURL(baseUrl, data.body ?: "", "text/html", "UTF-8", null)
        val attachments = data.attachments
        if (attachments.isNullOrEmpty()) {
            btnAttachments.visibility = View.GONE
        } else {
            btnAttachments.visibility = View.VISIBLE
            // With two attachments, the button shows the attachments string followed by " (2)".
            btnAttachments.text = getString(R.string.attachments) + " (" + attachments.size + ")"
            // The listener is replaced on every setData, so the dialog always gets the latest
            // list.
            btnAttachments.setOnClickListener { AttachmentHelper.showAttachmentsDialog(activity, data.attachments) }
        }
        // The visibility of the menu items depends on detail, so the menu is prepared again here.
        activity?.invalidateOptionsMenu()
    }

    override fun sendMessageReadBroadcast() {
        // Set before the context check, so even a detached fragment passes true on its next load
        // and the message is not marked twice.
        isRead = true
        val context = context ?: return
        // Reaches only receivers registered for this action with LocalBroadcastManager in this
        // process.
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent("UPDATE_BADGE_COUNT"))
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_fragment_message_detail, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val loaded = detail != null
        // Reply and reply-all need a loaded message that allows replies and a session that may
        // send. Forward needs only the loaded message and the send permission. Mark, move and
        // delete need only the loaded message.
        val canReply = loaded && detail!!.isAllowReply && presenter.allowSendingMessages()
        // findItem returns null for an id the menu lacks, and the null-checked call then skips
        // that item.
        menu.findItem(R.id.action_menu_reply)?.isVisible = canReply
        menu.findItem(R.id.action_menu_reply_all)?.isVisible = canReply
        menu.findItem(R.id.action_menu_forward)?.isVisible = loaded && presenter.allowSendingMessages()
        menu.findItem(R.id.action_menu_mark)?.isVisible = loaded
        menu.findItem(R.id.action_menu_move)?.isVisible = loaded
        menu.findItem(R.id.action_menu_delete)?.isVisible = loaded
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Before the detail loads, or once the fragment is detached, every item falls through to
        // the default handling.
        val data = detail ?: return super.onOptionsItemSelected(item)
        val context = context ?: return super.onOptionsItemSelected(item)
        when (item.itemId) {
            R.id.action_menu_reply, R.id.action_menu_reply_all -> {
                // One branch serves both items. The reply-all flag comes from which item was
                // chosen, and the resulting intent is started from this fragment.
                MessagesModule.launchReplyMessageIntent(
                    context, messageId, data.title, postBoxType,
                    item.itemId == R.id.action_menu_reply_all,
                    data.body, data.fromTxt, data.date, data
                ) { intent -> startActivity(intent) }
                return true
            }
            R.id.action_menu_forward -> {
                MessagesModule.launchForwardMessageIntent(context, messageId, data.title, data.body, data.fromTxt, data.date)
                return true
            }
            R.id.action_menu_mark -> {
                MessagesModule.flagMessage(context, messageId, postBoxType)
                return true
            }
            R.id.action_menu_delete -> {
                MessagesModule.deleteMessage(context, messageId, postBoxType)
                return true
            }
            R.id.action_menu_move -> {
                moveMessage(context)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /** Asks for the post box to move the message to, moves it there and tells the list, detail and pane. */
    private fun moveMessage(context: Context) {
        val app = Application.getInstance().appComponent
        // The post boxes are fetched again on every move. A failure here, or in the move itself,
        // shows an error message through the OkHttpUtils handler.
        app.messagesRepository().getPostboxes()
            .compose(app.schedulerProvider().singleTransformIoToUi())
            .subscribe({ boxes ->
                AlertDialog.Builder(context)
                    .setTitle(R.string.messages_move)
                    .setItems(boxes.map { it.label }.toTypedArray()) { _, which ->
                        app.messagesRepository().moveMessage(messageId, postBoxType.toString(), boxes[which].id, 0)
                            .compose(app.schedulerProvider().completableTransformIoToUi())
                            .subscribe({ app.bus().post(MessagesMessageMovedEvent()) }, OkHttpUtils.newErrorMessageHandler(context))
                    }
                    .show()
            }, OkHttpUtils.newErrorMessageHandler(context))
    }
}
