/*
 * One class implements nine callback interfaces from RxJava, annimon Stream, Mosby and the app,
 * and callers use the prebuilt companion instances. accept, test and both apply overloads branch
 * on classId. subscribe, the two run methods and onSuccess behave the same for every id. subscribe
 * turns the asynchronous Firebase messaging token lookup into a Single. The other methods log
 * errors, filter by type or by single-element size, or project and combine values.
 */
package be.garvevel.mobile

import be.garvevel.mobile.model.DashboardItem
import be.garvevel.mobile.model.helpdesk.ConversationItem
import be.garvevel.mobile.model.helpdesk.HelpdeskItemStandardText
import be.garvevel.mobile.modules.lvs.responses.GetPupilsResponse
import be.garvevel.mobile.modules.messages.ui.messages.MessageDetailContract.View
import be.garvevel.mobile.services.responses.SuccessCallback

import com.annimon.stream.function.Function
import com.annimon.stream.function.Predicate
import com.google.firebase.messaging.FirebaseMessaging
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter

import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

import timber.log.Timber

/**
 * Shared callback object; [classId] selects what each callback method does.
 */
class NavigationDrawerActivityLambda8(val classId: Int) :
    Consumer<Any>, SingleOnSubscribe<Any>, Action, Predicate<Any>, Function<Any, Any?>,
    BiFunction<Any, Any, Any>, io.reactivex.functions.Predicate<Any>, SuccessCallback<Any>,
    MvpBasePresenter.ViewAction<View> {

    /**
     * For ids not in the list below, the value must be a Throwable, and it is logged as an error
     * through Timber. Any other type makes the cast throw a ClassCastException.
     */
    override fun accept(throwable: Any) {
        when (classId) {
            // these consumers ignore the value they receive
            3, 4, 5, 8, 9, 10, 12, 18 -> Unit
            else -> Timber.e(
                throwable as Throwable
            )
        }
    }

    /**
     * The Single always succeeds and never signals an error. A failed token task or an exception
     * while starting the lookup both emit an empty string instead of a token.
     */
    override fun subscribe(emitter: SingleEmitter<Any>) {
        try {
            // The emitter is called later from the completion listener. The catch only covers
            // exceptions thrown while getting the instance or registering that listener.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task -> emitter.onSuccess(if (task.isSuccessful) task.result else "") }
        } catch (ignored: Exception) {
            emitter.onSuccess("")
        }
    }

    override fun run() {
        // nothing to do once the action completes
    }

    /**
     * The annimon and RxJava Predicate interfaces both resolve to this one method, so an id
     * behaves the same in either pipeline. Id 14 keeps everything except notification dashboard
     * items.
     */
    override fun test(item: Any): Boolean {
        return when (classId) {
            14 -> item !is DashboardItem.Notifications
            // Ids 20 to 24 (the LVS dashboard's filters) pass only when exactly one element is present,
            // so an empty list or empty pupils list is rejected.
            20, 23 -> (item as List<*>).size == 1
            // For example, a response with one pupil passes, while zero or two pupils fail.
            21, 22 -> (item as GetPupilsResponse).pupils.size == 1
            else -> (item as List<*>).size == 1
        }
    }

    /**
     * For id 15 the first argument is changed in place and returned, so repeated calls keep
     * growing the same list. A list of 2 plus an item with 3 attachments gives that same list with
     * 5 entries.
     */
    override fun apply(item1: Any, item2: Any): Any {
        return when (classId) {
            15 -> {
                // collects the attachments of every conversation item into one list
                @Suppress("UNCHECKED_CAST")
                val list = item1 as ArrayList<Any?>
                list.addAll((item2 as ConversationItem).attachments)
                list
            }
            // pairs a live session with its session info
            else -> Pair(item1, item2)
        }
    }

    override fun onSuccess(result: Any) {
        // the result is not used
    }

    /**
     * Id 16 returns a standard helpdesk text's content. Every other id returns a dashboard item's
     * order, so the input type must match the id or the cast throws.
     */
    override fun apply(item: Any): Any? {
        return when (classId) {
            16 -> (item as HelpdeskItemStandardText).content
            else -> (item as DashboardItem).order
        }
    }

    override fun run(view: View) {
        view.sendMessageReadBroadcast()
    }

    /**
     * The instances are shared and reusable because classId is their only state. Ids 0 to 29 are
     * present, except 15.
     */
    companion object {
        @JvmField val instance0 = NavigationDrawerActivityLambda8(0)
        @JvmField val instance1 = NavigationDrawerActivityLambda8(1)
        @JvmField val instance2 = NavigationDrawerActivityLambda8(2)
        @JvmField val instance3 = NavigationDrawerActivityLambda8(3)
        @JvmField val instance4 = NavigationDrawerActivityLambda8(4)
        @JvmField val instance5 = NavigationDrawerActivityLambda8(5)
        @JvmField val instance6 = NavigationDrawerActivityLambda8(6)
        @JvmField val instance7 = NavigationDrawerActivityLambda8(7)
        @JvmField val instance8 = NavigationDrawerActivityLambda8(8)
        @JvmField val instance9 = NavigationDrawerActivityLambda8(9)
        @JvmField val instance10 = NavigationDrawerActivityLambda8(10)
        @JvmField val instance11 = NavigationDrawerActivityLambda8(11)
        @JvmField val instance12 = NavigationDrawerActivityLambda8(12)
        @JvmField val instance13 = NavigationDrawerActivityLambda8(13)
        @JvmField val instance14 = NavigationDrawerActivityLambda8(14)
        @JvmField val instance16 = NavigationDrawerActivityLambda8(16)
        @JvmField val instance17 = NavigationDrawerActivityLambda8(17)
        @JvmField val instance18 = NavigationDrawerActivityLambda8(18)
        @JvmField val instance19 = NavigationDrawerActivityLambda8(19)
        @JvmField val instance20 = NavigationDrawerActivityLambda8(20)
        @JvmField val instance21 = NavigationDrawerActivityLambda8(21)
        @JvmField val instance22 = NavigationDrawerActivityLambda8(22)
        @JvmField val instance23 = NavigationDrawerActivityLambda8(23)
        @JvmField val instance24 = NavigationDrawerActivityLambda8(24)
        @JvmField val instance25 = NavigationDrawerActivityLambda8(25)
        @JvmField val instance26 = NavigationDrawerActivityLambda8(26)
        @JvmField val instance27 = NavigationDrawerActivityLambda8(27)
        @JvmField val instance28 = NavigationDrawerActivityLambda8(28)
        @JvmField val instance29 = NavigationDrawerActivityLambda8(29)
    }
}
