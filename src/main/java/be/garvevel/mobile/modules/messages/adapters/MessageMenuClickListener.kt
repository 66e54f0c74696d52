/*
 * Handles popup menu choices for two different menus: a message row's menu from MessageAdapter and
 * a reservation's menu from ReservationMyFragment. Each constructor stores its pair of objects in
 * untyped fields and records in classId which pair it received. onMenuItemClick switches on
 * classId, casts the fields back and dispatches on the item id. It returns true for items it
 * handles and false otherwise, so the menu treats unknown items as unhandled.
 */
package be.garvevel.mobile.modules.messages.adapters

import android.view.MenuItem
import android.widget.PopupMenu

import be.garvevel.mobile.R
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.modules.messages.MessagesModule
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListFragment
import be.garvevel.mobile.modules.reservation.ReservationMyFragment
import be.garvevel.mobile.modules.reservation.models.Reservation

class MessageMenuClickListener : PopupMenu.OnMenuItemClickListener {

    /**
     * Typed as Any? so both constructor pairs fit; classId is what keeps the casts in
     * onMenuItemClick matched to the stored types.
     */
    private val first: Any?
    private val second: Any?
    private val classId: Int

    constructor(adapter: MessageAdapter, message: Message) {
        first = adapter
        second = message
        classId = 0x0
    }

    constructor(fragment: ReservationMyFragment, reservation: Reservation) {
        first = fragment
        second = reservation
        classId = 0x1
    }

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // 0 selects the message branch, and any other value selects the reservation branch; the
        // constructors only ever set 0 or 1.
        return when (classId) {
            0 -> {
                val adapter = (first as MessageAdapter)
                val message = (second as Message)
                when {
                    item.itemId == R.id.action_menu_reply -> {
                        // When the adapter has no listener, the item is reported as handled but
                        // nothing happens.
                        val listener = adapter.mListener ?: return true
                        (listener as MessagesListFragment).presenter.replyMessage(message)
                        true
                    }
                    item.itemId == R.id.action_menu_reply_all -> {
                        val listener = adapter.mListener ?: return true
                        (listener as MessagesListFragment).presenter.replyAllMessage(message)
                        true
                    }
                    item.itemId == R.id.action_menu_forward -> {
                        val listener = adapter.mListener ?: return true
                        (listener as MessagesListFragment).presenter.forwardMessage(message)
                        true
                    }
                    // Flagging and deleting go to MessagesModule rather than to the presenter.
                    // They pass the fragment's context, the message id and the postbox type read
                    // from the message.
                    item.itemId == R.id.action_menu_mark -> {
                        val listener = adapter.mListener ?: return true
                        val postBoxID = message.getPostBoxType()

                        MessagesModule.flagMessage(
                            (listener as MessagesListFragment).context,
                            message.id,
                            postBoxID
                        )
                        true
                    }
                    item.itemId == R.id.action_menu_delete -> {
                        val listener = adapter.mListener ?: return true
                        val postBoxID = message.getPostBoxType()
                        MessagesModule.deleteMessage(
                            (listener as MessagesListFragment).context,
                            message.id,
                            postBoxID
                        )
                        true
                    }
                    else -> false
                }
            }
            else -> {
                val fragment = (first as ReservationMyFragment)
                val reservation = (second as Reservation)
                when {
                    // Deletion is the only reservation action handled, and it goes through the
                    // fragment's viewModel.
                    item.itemId == R.id.action_menu_delete -> {
                        fragment.viewModel.delete(reservation)
                        true
                    }
                    else -> false
                }
            }
        }
    }
}
