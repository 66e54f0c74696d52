/*
 * Shows a list of messages in a RecyclerView, one row per message, with a popup menu on each row.
 * setData fills the list. onCreateViewHolder builds each row from the listitem_message layout and
 * fails with an exception if a required child view is absent. onBindViewHolder fills a row with
 * sender, subject, a localized date, read styling and status icons. Row taps and menu choices
 * reach the owning MessagesListFragment through mListener, so nothing happens on tap until that
 * listener is set. On wide layouts the adapter also tracks and highlights the selected row.
 */
package be.garvevel.mobile.modules.messages.adapters

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.DateFormatters
import be.garvevel.mobile.common.LanguageUtils
import be.garvevel.mobile.common.model.messages.Flag
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.databinding.ListitemMessageBinding
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.modules.dashboard.DashboardAdapterInflater
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListFragment
import be.garvevel.mobile.utils.AvatarHelper
import be.garvevel.widget.PopUpMenuHelper

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat
import java.util.Locale

import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.ISODateTimeFormat

/**
 * Reply and send rights are read from sessionManager once, at construction; later changes to the
 * session do not affect an existing adapter.
 */
class MessageAdapter(sessionManager: SessionManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty marker type. The row click handler only acts when mListener is a MessagesListFragment,
     * and the menu handler casts it to that type.
     */
    interface MessageListener

    /**
     * Backing list for getItemCount and binding. setData clears and refills it in place, so the
     * same list instance is kept.
     */
    val messages: MutableList<Message> = arrayListOf()

    /**
     * Replaces the shown messages with the given list.
     */
    fun setData(messages: List<Message>) {
        this.messages.clear()
        this.messages.addAll(messages)
        // notifyDataSetChanged rebinds every row, since no per-item difference is computed.
        notifyDataSetChanged()
    }
    /**
     * Optional. When null, the locale falls back to the row's own context and the sender text
     * color is not set at all.
     */
    var mContext: Context? = null
    var mListener: MessageListener? = null
    val mCanSendMessages: Boolean = sessionManager.canSendMessages()
    val mCanReplyMessages: Boolean = sessionManager.canReplyMessages()
    /**
     * Adapter position of the highlighted row, where -1 means none. It is only changed by row taps
     * on wide layouts.
     */
    var mSelectedPosition: Int = -1

    /**
     * Keeps direct references to the bound child views so binding never searches the view tree.
     * The binding's coursesSubject and info views are not kept.
     */
    class MessageListHolder(binding: ListitemMessageBinding) : RecyclerView.ViewHolder(binding.rootView) {
        var sender: TextView = binding.messageItemSender
        var subject: TextView = binding.messageItemSubject
        var date: TextView = binding.messageItemDate
        var attachment: ImageView = binding.messageItemIndicatorAttachment
        var replied: ImageView = binding.messageItemIndicatorReplied
        var forwarded: ImageView = binding.messageItemIndicatorForwarded
        var flag: ImageView = binding.messageItemIndicatorFlag
        var repliedAndForwarded: ImageView = binding.messageItemIndicatorRepliedForwarded
        var avatar: ImageView = binding.avatar
        var menu: ImageView =  binding.itemMenu
    }

    override fun getItemCount(): Int = messages.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val messageHolder = holder as MessageListHolder
        val message = messages[position]

        // A fresh listener is set on each bind so the lambda captures the message currently shown
        // in this row.
        messageHolder.itemView.setOnClickListener {
            (mListener as? MessagesListFragment)?.mListener?.openMessage(message)
            // Both the old and the new selected rows are redrawn so the highlight moves. The old
            // row is notified first, while mSelectedPosition still points at it.
            if (Application.getInstance().isWide()) {
                notifyItemChanged(mSelectedPosition)
                // adapterPosition is read at tap time rather than reusing the bind-time position,
                // which may be stale if items moved since binding.
                mSelectedPosition = messageHolder.adapterPosition
                notifyItemChanged(mSelectedPosition)
            }
        }
        // Set on every bind because a recycled view may still carry the selected state of another
        // row.
        messageHolder.itemView.isSelected = mSelectedPosition == position
        messageHolder.sender.text = message.sender
        messageHolder.subject.text = message.title
        var dateTime = message.dateTime
        val locale: Locale = LanguageUtils.getLocale(mContext ?: messageHolder.itemView.context)
        val defaultFormat: SimpleDateFormat = DateFormatters.yyyyMMdd_HHmmss
        try {
            // An ISO value without milliseconds is reprinted in the user's locale as full weekday,
            // two-digit day, full month name, four-digit year and 24-hour time. A value that fails
            // to parse is shown unchanged.
            val time: DateTime = ISODateTimeFormat.dateTimeNoMillis().parseDateTime(dateTime)
            dateTime = DateTimeFormat.forPattern("EEEE dd MMMM yyyy HH:mm").withLocale(locale).print(time)
        } catch (e: Exception) {
            // Keep the raw value when it is not an ISO date-time
        }
        messageHolder.date.text = dateTime
        // Read messages get a normal-weight sender in the black_262626 color and unread ones a
        // bold sender in red. The color is only applied when mContext is set; otherwise the view
        // keeps whatever color it had.
        when {
            message.isRead -> {
                messageHolder.sender.typeface = Typeface.DEFAULT
                mContext?.let {
                    messageHolder.sender.setTextColor(ContextCompat.getColor(it, R.color.black_262626))
                }
            }
            else -> {
                messageHolder.sender.typeface = Typeface.DEFAULT_BOLD
                mContext?.let {
                    messageHolder.sender.setTextColor(ContextCompat.getColor(it, R.color.red))
                }
            }
        }
        // Any label other than the four known flags maps to 0, which hides the flag icon below.
        val flagRes = when (message.label) {
            Flag.green -> R.drawable.flag_green
            Flag.red -> R.drawable.flag_red
            Flag.yellow -> R.drawable.flag_yellow
            Flag.blue -> R.drawable.flag_blue
            else -> 0
        }
        if (flagRes > 0) {
            messageHolder.flag.setImageResource(flagRes)
            messageHolder.flag.visibility = View.VISIBLE
        } else {
            messageHolder.flag.visibility = View.GONE
        }
        messageHolder.attachment.visibility = if (message.isAttachmentsPresent) View.VISIBLE else View.GONE
        // A message both replied to and forwarded shows only the combined icon. Otherwise at most
        // one of the two flags is true, so at most one reply or forward icon is ever visible.
        when {
            message.isReplied && message.isForwarded -> {
                messageHolder.repliedAndForwarded.visibility = View.VISIBLE
                messageHolder.replied.visibility = View.GONE
                messageHolder.forwarded.visibility = View.GONE
            }
            else -> {
                messageHolder.repliedAndForwarded.visibility = View.GONE
                messageHolder.replied.visibility = if (message.isReplied) View.VISIBLE else View.GONE
                messageHolder.forwarded.visibility = if (message.isForwarded) View.VISIBLE else View.GONE
            }
        }
        AvatarHelper.setAvatarUrlPng(messageHolder.avatar, message.avatarurl)

        // The message rides on the button's tag, so showMessageMenu can find it from the clicked
        // view alone, without a position lookup.
        messageHolder.menu.tag = message
        messageHolder.menu.visibility = View.VISIBLE
        messageHolder.menu.setOnClickListener { view -> showMessageMenu(view) }
    }

    /**
     * The row's popup menu, anchored to the tapped menu button, whose tag holds the row's message.
     * Reply and reply-all need both the global reply right and the message's own allowreply flag;
     * forward depends only on the send right.
     */
    private fun showMessageMenu(view: View) {
        val menu = PopupMenu(view.context, view)
        PopUpMenuHelper.enableIcons(menu)
        val message = view.tag as Message
        // The click listener is bound to this adapter and this message, so the chosen action
        // applies to the row whose button was tapped.
        menu.setOnMenuItemClickListener(MessageMenuClickListener(this, message))
        val canReply = mCanReplyMessages && message.isAllowreply
        // Items are hidden after inflation: the menu resource supplies every action and missing
        // rights only remove them.
        menu.inflate(R.menu.menu_item_message_with_forward_reply)
        menu.menu.findItem(R.id.action_menu_reply).isVisible = canReply
        menu.menu.findItem(R.id.action_menu_reply_all).isVisible = canReply
        menu.menu.findItem(R.id.action_menu_forward).isVisible = mCanSendMessages
        menu.show()
    }

    override fun onCreateViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The inflated row. Every lookup below must succeed before a binding is built.
        val view = DashboardAdapterInflater.inflate(group, "parent", R.layout.listitem_message, group, false)
        // Each required child is looked up in turn; the first missing one is reported by its resource name
        var missingId = R.id.agenda_item_courses_subject
        val coursesSubject = ViewBindings.findChildViewById<LinearLayout>(view, R.id.agenda_item_courses_subject)
        if (coursesSubject != null) {
            missingId = R.id.avatar
            val avatar = ViewBindings.findChildViewById<CircleImageView>(view, R.id.avatar)
            if (avatar != null) {
                missingId = R.id.item_menu
                val itemMenu = ViewBindings.findChildViewById<ImageView>(view, R.id.item_menu)
                if (itemMenu != null) {
                    missingId = R.id.message_item_date
                    val date = ViewBindings.findChildViewById<TextView>(view, R.id.message_item_date)
                    if (date != null) {
                        missingId = R.id.message_item_indicator_attachment
                        val attachment = ViewBindings.findChildViewById<ImageView>(view, R.id.message_item_indicator_attachment)
                        if (attachment != null) {
                            missingId = R.id.message_item_indicator_flag
                            val flag = ViewBindings.findChildViewById<ImageView>(view, R.id.message_item_indicator_flag)
                            if (flag != null) {
                                missingId = R.id.message_item_indicator_forwarded
                                val forwarded = ViewBindings.findChildViewById<ImageView>(view, R.id.message_item_indicator_forwarded)
                                if (forwarded != null) {
                                    missingId = R.id.message_item_indicator_replied
                                    val replied = ViewBindings.findChildViewById<ImageView>(view, R.id.message_item_indicator_replied)
                                    if (replied != null) {
                                        missingId = R.id.message_item_indicator_replied_forwarded
                                        val repliedForwarded = ViewBindings.findChildViewById<ImageView>(view, R.id.message_item_indicator_replied_forwarded)
                                        if (repliedForwarded != null) {
                                            missingId = R.id.message_item_info
                                            val info = ViewBindings.findChildViewById<LinearLayout>(view, R.id.message_item_info)
                                            if (info != null) {
                                                missingId = R.id.message_item_sender
                                                val sender = ViewBindings.findChildViewById<TextView>(view, R.id.message_item_sender)
                                                if (sender != null) {
                                                    missingId = R.id.message_item_subject
                                                    val subject = ViewBindings.findChildViewById<TextView>(view, R.id.message_item_subject)
                                                    if (subject != null) {
                                                        // Children are passed in the binding constructor's
                                                        // parameter order. The root must be a LinearLayout,
                                                        // or the cast throws ClassCastException.
                                                        val binding = ListitemMessageBinding(
                                                            view as LinearLayout,
                                                            coursesSubject, avatar, itemMenu, date, attachment, flag,
                                                            forwarded, replied, repliedForwarded, info, sender, subject
                                                        )
                                                        return MessageListHolder(binding)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The id is turned into its full resource
        // name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
