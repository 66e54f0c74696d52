package be.garvevel.mobile.modules.messages.ui

import android.widget.Toast

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.model.messages.User
import be.garvevel.mobile.services.exceptions.SendMessageException
import be.garvevel.widget.chips.Listener
import be.garvevel.widget.dialogs.DialogHelper

import io.reactivex.functions.Consumer

/**
 * The constructor flag i picks a role: 0 means send succeeded, 1 means send failed, 2 and 3 are
 * chip listeners, and any other value receives the signature. Modes 2 and 3 also fall to the
 * signature branch if accept is ever called.
 */
class MessageResultCallback(private val fragment: NewMessageActivity,
                            private val i: Int) : Consumer<Any>, Listener {

    @Throws(Exception::class)
    override fun accept(aBoolean: Any) {
        when(i){
            0 -> {
                fragment.dismissProgressDialog()
                Toast.makeText(fragment, fragment.getString(R.string.message_sent), Toast.LENGTH_SHORT).show()
                fragment.finish()
            }
            1 -> {
                // In mode 1 the value passed in is the error from the send stream.
                val throwable = aBoolean as Throwable
                if (throwable is SendMessageException) {
                    val sendMessageException = throwable
                    fragment.dismissProgressDialog()
                    // A SendMessageException that is not a limit error closes the progress
                    // dialog and reports that the message was not sent.
                    if (sendMessageException.isLimitReceiversExceededError) {
                        fragment.showLimitReceiversWarning(sendMessageException.limit)
                    } else {
                        DialogHelper.showPositiveDialog(fragment, 0, fragment.getString(R.string.messages), fragment.getString(R.string.message_not_sent), fragment.getString(android.R.string.ok), true, null)
                    }
                } else {
                    fragment.dismissProgressDialog()
                    DialogHelper.showPositiveDialog(fragment, 0, fragment.getString(R.string.messages), fragment.getString(R.string.message_not_sent), fragment.getString(android.R.string.ok), true, null)
                }
            }
            else -> {
                // The fetched signature is cached on the session, so later screens show it without
                // another request.
                Application.getInstance().appComponent.sessionManager().session.signature = aBoolean as String
                fragment.showSignature(aBoolean)
            }
        }
    }

    /**
     * Modes 2 and 3 listen to the To and Cc chips: each pick checks whether so many recipients are
     * in To and Cc that moving them to Bcc should be offered.
     */
    override fun onFrontalUserSelect(user: User) {
        fragment.checkToCcLimitWarning()
    }
}
