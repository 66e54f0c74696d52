/*
 * One Consumer class serves several unrelated callbacks, each picked by a kind value from 0 to 4
 * that its constructor sets. Every constructor stores one target and one boolean. accept casts the
 * emitted value to what that kind expects: a link string, a Throwable for a presenter's error
 * view, or a list of fetched messages.
 */
package be.garvevel.mobile.utils

import android.content.Context
import be.garvevel.mobile.modules.live.LiveSessionsPresenter
import be.garvevel.mobile.modules.live.session.LiveSessionPresenter
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListPresenter
import be.garvevel.mobile.modules.parentcontact.session.ParentContactLiveSessionPresenter
import com.annimon.stream.Optional
import io.reactivex.functions.Consumer
import org.joda.time.DateTime

// Shared consumer; kind selects which of the bundled callbacks runs.
class AuthenticatedBrowserUtilsLambda0 private constructor(private val kind: Int, private val target: Any?, private val flag: Boolean) : Consumer<Any?> {

	constructor(context: Context?, z: Boolean) : this(0, context, z)

	constructor(presenter: LiveSessionsPresenter?, z: Boolean) : this(1, presenter, z)

	constructor(presenter: LiveSessionPresenter?, z: Boolean) : this(2, presenter, z)

	constructor(presenter: MessagesListPresenter?, z: Boolean) : this(3, presenter, z)

	constructor(presenter: ParentContactLiveSessionPresenter?, z: Boolean) : this(4, presenter, z)

	override fun accept(`object`: Any?) {
		// The else branch handles kind 4, because the constructors only ever produce the values 0
		// to 4.
		when (kind) {
			0 -> BrowserUtils.open(target as Context?, `object` as String?, flag)
			// The view is nullable, so an error emitted while no view is attached is dropped.
			1 -> (target as LiveSessionsPresenter).view?.showError(
				`object` as Throwable,
				flag
			)
			2 -> (target as LiveSessionPresenter).view?.showError(
				`object` as Throwable,
				flag
			)
			3 -> (target as MessagesListPresenter).let { self ->
				@Suppress("UNCHECKED_CAST")
				val list = `object` as List<Any?>
				// The list goes to a kind-2 AuthenticatedBrowserUtilsLambda1, whose run merges it
				// into mMessages, but only when a view is attached.
				self.ifViewAttached(AuthenticatedBrowserUtilsLambda1(flag, self, list))
				val time = DateTime.now()
				// The fetch time is recorded even if no view was attached to receive the list.
				self.lastFetchTimeStampOptional = Optional.of(time)
			}
			else -> (target as ParentContactLiveSessionPresenter).view?.showError(`object` as Throwable,
				flag
			)
		}
	}

}
