/*
 * Packs many small callbacks into one class whose behavior is chosen by the integer classId fixed
 * at construction. Most interface methods switch on that number, so the same instance acts
 * differently depending on which interface a caller uses it through. Reactive streams use accept
 * to log or drop errors, the two-argument apply to pair session objects, and test to filter lists,
 * pupil responses, hours or map entries. The one-argument apply maps users or map entries, and
 * extract hands a Context to a FirebaseCommonRegistrar helper. The companion keeps one shared
 * instance for each id from 0 to 29, so callers pick a constant rather than constructing new ones.
 */
package com.google.firebase

import android.content.Context
import be.garvevel.mobile.model.live.SessionApiModel
import be.garvevel.mobile.model.live.SessionInfoApiModel
import be.garvevel.mobile.model.messages.User
import be.garvevel.mobile.modules.lvs.dashboard.lvs.ui.DashboardLVSPresenter
import be.garvevel.mobile.modules.lvs.responses.GetPupilsResponse
import be.garvevel.mobile.modules.messages.ui.messages.MessageDetailContract
import be.garvevel.mobile.modules.parentcontact.data.ParentContactSession
import be.garvevel.mobile.modules.parentcontact.data.ParentContactSessionInfo
import be.garvevel.mobile.modules.reservation.models.Hour
import be.garvevel.mobile.modules.reservation.models.Reservation
import be.garvevel.mobile.services.responses.SuccessCallback
import com.annimon.stream.function.Function
import com.google.firebase.platforminfo.LibraryVersionComponent
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import timber.log.Timber

/**
 * classId is read by accept, both apply methods, test and extract. onSuccess and run ignore it, so
 * they behave the same for every instance.
 */
class FirebaseCommonRegistrarExternalSyntheticLambda1(@JvmField val classId: Int) : LibraryVersionComponent.VersionExtractor<Any?>, Consumer<Any?>, BiFunction<Any?, Any?, Any?>, Predicate<Any?>, Function<Any?, Any?>, SuccessCallback<Any?>, MvpBasePresenter.ViewAction<MessageDetailContract.View>, com.annimon.stream.function.Predicate<Any?> {
    override fun accept(obj: Any?) {
        // Ids 11, 12, 13, 22 and 23, and any id not listed, log the Throwable through Timber. Ids
        // 1, 15, 18, 20 and 21 drop it silently. For example, ids 9 and 10 have no branch of their
        // own, so they log through the else case. A value that is not a Throwable makes the cast
        // throw ClassCastException.
        when (classId) {
            11 -> Timber.e(obj as Throwable?)
            12 -> Timber.e(obj as Throwable?)
            13 -> Timber.e(obj as Throwable?)
            // the error is ignored
            1 -> {}
            // the error is ignored
            15 -> {}
            // the error is ignored
            18 -> {}
            // the result is ignored
            20 -> {}
            // the error is ignored
            21 -> {}
            22 -> Timber.e(obj as Throwable?)
            23 -> Timber.e(obj as Throwable?)
            else -> Timber.e(obj as Throwable?)
        }
    }

    override fun apply(obj0: Any?, obj1: Any?): Any? {
        // Id 2 pairs a live session with its info. Every other id, for example 14, pairs a
        // parent-contact session with its info. Each cast must match the incoming types, so
        // feeding live-session models to id 14 throws ClassCastException.
        return when (classId) {
            2 -> Pair(
                obj0 as SessionApiModel,
                obj1 as SessionInfoApiModel
            )
            else -> Pair(
                obj0 as ParentContactSession,
                obj1 as ParentContactSessionInfo
            )
        }
    }

    override fun test(obj: Any?): Boolean {
        // One override serves both Predicate interfaces, since they share the same test signature.
        // Ids 3 and 16 keep a list only when it holds exactly one element, and ids 4 and 17 keep a
        // response with exactly one pupil, so a two-pupil response is rejected. Ids 5, 6, 7 and 19
        // delegate to static filters. Any other id, such as 27, keeps a map entry whose value is
        // non-null.
        return when (classId) {
            3 -> (obj as List<*>).size == 1
            4 -> (obj as GetPupilsResponse).pupils.size == 1
            5 -> DashboardLVSPresenter.lvsPupilsFilter(obj as GetPupilsResponse)
            6 -> DashboardLVSPresenter.lvsClassesFilterA(obj as List<*>)
            7 -> DashboardLVSPresenter.lvsClassesFilterB(obj as List<*>)
            16 -> (obj as List<*>).size == 1
            17 -> (obj as GetPupilsResponse).pupils.size == 1
            19 -> Reservation.reservationHourFilter(obj as Hour)
            else -> (obj as Map.Entry<*, *>).value != null
        }
    }

    override fun apply(obj: Any?): Any? {
        // Id 8 returns the input unchanged, typed as User. Id 25 returns the map entry's key, and
        // any other id, such as 24 or 26, returns its value. Both key and value are cast to
        // String?, so an entry holding a non-string throws ClassCastException.
        return when (classId) {
            8 -> obj as User?
            25 -> (obj as Map.Entry<*, *>).key as String?
            else -> (obj as Map.Entry<*, *>).value as String?
        }
    }

    override fun extract(input: Any?): String {
        // Ids 0 and 28 each call their own FirebaseCommonRegistrar helper, and every other id,
        // including 29, calls a third. The Context is passed through as a nullable value without
        // any check here.
        return when (classId) {
            0 -> FirebaseCommonRegistrar.`$r8$lambda$5K_XEd3fUx19CnAZSAZ0M1s9qGg`(input as Context?)
            28 -> FirebaseCommonRegistrar.`$r8$lambda$lmqwsm474glUdjxQuX0286DJQr0`(input as Context?)
            else -> FirebaseCommonRegistrar.`$r8$lambda$sUt18gVyvEV5RL6q8HJBhUltbQU`(input as Context?)
        }
    }

    override fun onSuccess(obj: Any?) {
        // the result is ignored
    }

    /**
     * Any instance used as a view action tells the view to send its message-read broadcast,
     * whatever its classId.
     */
    override fun run(view: MessageDetailContract.View) {
        view.sendMessageReadBroadcast()
    }

    /**
     * One shared instance per id from 0 to 29. Behavior comes only from the number passed to the
     * constructor, not from the field name.
     */
    companion object {
        @JvmField val INSTANCE = FirebaseCommonRegistrarExternalSyntheticLambda1(0)
        @JvmField val ICON_LIB_ERROR_HANDLER = FirebaseCommonRegistrarExternalSyntheticLambda1(1)
        @JvmField val LIVE_SESSION_PAIR = FirebaseCommonRegistrarExternalSyntheticLambda1(2)
        @JvmField val ABSENCE_CLASSES_FILTER = FirebaseCommonRegistrarExternalSyntheticLambda1(3)
        @JvmField val ABSENCE_PUPILS_FILTER = FirebaseCommonRegistrarExternalSyntheticLambda1(4)
        @JvmField val LVS_PUPILS_FILTER = FirebaseCommonRegistrarExternalSyntheticLambda1(5)
        @JvmField val LVS_CLASSES_FILTER_A = FirebaseCommonRegistrarExternalSyntheticLambda1(6)
        @JvmField val LVS_CLASSES_FILTER_B = FirebaseCommonRegistrarExternalSyntheticLambda1(7)
        @JvmField val NEW_MESSAGE_USER_MAPPER = FirebaseCommonRegistrarExternalSyntheticLambda1(8)
        @JvmField val NEW_MESSAGE_ERROR_HANDLER =
            FirebaseCommonRegistrarExternalSyntheticLambda1(9)
        @JvmField val MESSAGE_DETAIL_ERROR_HANDLER = FirebaseCommonRegistrarExternalSyntheticLambda1(10)
        @JvmField val CONFERENCE_ERROR_HANDLER_A = FirebaseCommonRegistrarExternalSyntheticLambda1(11)
        @JvmField val CONFERENCE_ERROR_HANDLER_B = FirebaseCommonRegistrarExternalSyntheticLambda1(12)
        @JvmField val CONFERENCE_ERROR_HANDLER_C = FirebaseCommonRegistrarExternalSyntheticLambda1(13)
        @JvmField val PARENT_CONTACT_PAIR = FirebaseCommonRegistrarExternalSyntheticLambda1(14)
        @JvmField val PLANNER_LABELS_ERROR_HANDLER =
            FirebaseCommonRegistrarExternalSyntheticLambda1(15)
        @JvmField val PRESENCE_CLASSES_FILTER = FirebaseCommonRegistrarExternalSyntheticLambda1(16)
        @JvmField val PRESENCE_PUPILS_FILTER = FirebaseCommonRegistrarExternalSyntheticLambda1(17)
        @JvmField val QUICK_SEARCH_ERROR_HANDLER =
            FirebaseCommonRegistrarExternalSyntheticLambda1(18)
        @JvmField val RESERVATION_HOUR_FILTER = FirebaseCommonRegistrarExternalSyntheticLambda1(19)
        @JvmField val LOGIN_UNIT_HANDLER = FirebaseCommonRegistrarExternalSyntheticLambda1(20)
        @JvmField val LOGIN_ERROR_HANDLER_A = FirebaseCommonRegistrarExternalSyntheticLambda1(21)
        @JvmField val LOGIN_ERROR_HANDLER_B = FirebaseCommonRegistrarExternalSyntheticLambda1(22)
        @JvmField val LOGIN_ERROR_HANDLER_C = FirebaseCommonRegistrarExternalSyntheticLambda1(23)
        @JvmField val GRADEBOOK_ENTRY_VALUE_A = FirebaseCommonRegistrarExternalSyntheticLambda1(24)
        @JvmField val GRADEBOOK_ENTRY_KEY =
            FirebaseCommonRegistrarExternalSyntheticLambda1(25)
        @JvmField val GRADEBOOK_ENTRY_VALUE_B = FirebaseCommonRegistrarExternalSyntheticLambda1(26)
        @JvmField val OKHTTP_ENTRY_VALUE_FILTER = FirebaseCommonRegistrarExternalSyntheticLambda1(27)
        @JvmField val FIREBASE_CONTEXT_EXTRACTOR_A = FirebaseCommonRegistrarExternalSyntheticLambda1(28)
        @JvmField val FIREBASE_CONTEXT_EXTRACTOR_B = FirebaseCommonRegistrarExternalSyntheticLambda1(29)
    }
}
