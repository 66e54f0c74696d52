/*
 * One class serves as an Rx Consumer and as a Mosby ViewAction for many callbacks, each picked by
 * a kind value that its constructor sets. Each instance stores a target, an extra argument and a
 * boolean. accept handles emitted values for evaluations, message details, and directory or
 * Intradesk listings. run handles the kinds used as view actions: merging messages and showing a
 * reply. Kind 3's accept builds a kind-4 instance and passes it to ifViewAttached, so the second
 * step runs only when a view exists.
 */
package be.garvevel.mobile.utils

import android.content.Context
import be.garvevel.mobile.common.model.messages.MessageDetail
import be.garvevel.mobile.events.GradebookShowEvaluationsEvaluationEvent
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.messages.Message
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.modules.gradebook.helpers.DataHelper
import be.garvevel.mobile.modules.gradebook.responses.GetEvaluationsAndGradesResponseObject
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.EvaluationsContract
import be.garvevel.mobile.modules.gradebookphone.ui.evaluations.EvaluationsPresenter
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListContract
import be.garvevel.mobile.modules.messages.ui.messages.MessagesListPresenter
import be.garvevel.mobile.modules.mydoc.directorylisting.DirectoryListingPresenter
import be.garvevel.mobile.modules.newIntradesk.directorylisting.IntradeskPresenter
import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter
import io.reactivex.functions.Consumer

// Shared consumer and view action; kind selects which of the bundled callbacks runs.
class AuthenticatedBrowserUtilsLambda1 : Consumer<Any?>, MvpBasePresenter.ViewAction<MessagesListContract.View> {
	/**
	 * Values 0 to 6 come from the constructors, one value each. accept switches on 0, 1, 3 and 5,
	 * plus else. run switches on 2, plus else.
	 */
	private val kind: Int
	private val target: Any?
	private val argument: Any?
	private val flag: Boolean

	/**
	 * For kind 0, accept ignores the emitted value and opens the stored link.
	 */
	constructor(context: Context?, s: String?, z: Boolean) {
		kind = 0
		target = context
		argument = s
		flag = z
	}

	/**
	 * A kind-4 instance is built by kind 3's accept and is used only through run, to show a reply.
	 */
	constructor(message: Message?, z: Boolean, detail: MessageDetail?) {
		kind = 4
		target = message
		argument = detail
		flag = z
	}

	constructor(evaluationsPresenter: EvaluationsPresenter?, l: Long?, z: Boolean) {
		kind = 1
		target = evaluationsPresenter
		argument = l
		flag = z
	}

	constructor(messagesListPresenter: MessagesListPresenter?, message: Message?, z: Boolean) {
		kind = 3
		target = messagesListPresenter
		argument = message
		flag = z
	}

	constructor(directoryListingPresenter: DirectoryListingPresenter?, type: FolderType?, z: Boolean) {
		kind = 5
		target = directoryListingPresenter
		argument = type
		flag = z
	}

	constructor(intradeskPresenter: IntradeskPresenter?, type: FolderType?, z: Boolean) {
		kind = 6
		target = intradeskPresenter
		argument = type
		flag = z
	}

	/**
	 * A kind-2 instance is used only through run. Its flag decides whether mMessages is cleared
	 * before the list is added.
	 */
	constructor(z: Boolean, messagesListPresenter: MessagesListPresenter?, list: List<*>?) {
		kind = 2
		target = messagesListPresenter
		argument = list
		flag = z
	}

	override fun accept(`object`: Any?) {
		when (kind) {
			0 -> BrowserUtils.open(target as Context?, argument as String?, flag)
			// l is an optional evaluation refId to open once the data is shown.
			1 -> (target as EvaluationsPresenter).let { self ->
				val l = argument as Long?
                @Suppress("UNCHECKED_CAST")
                val data = `object` as GetEvaluationsAndGradesResponseObject
                DataHelper.setCumulEnabled(data.isCumulEnabled)
                var evaluations = data.evaluations
                // mComponents and mColumns are updated before the attached check, so they change
                // even when no view is present.
                self.mComponents = data.posComps

                // The !! throws if mInitGradebookObject is null or the helper returns null.
                val result = DataHelper.setFormulasAndColumnNames(evaluations, self.mInitGradebookObject!!.courseNames)!!
                evaluations = result.evaluations
                self.mColumns = result.columns
                if (self.isViewAttached) {
                    val archive = data.getArchive(self.mPupils)
                    // The empty state appears only when both the evaluations and the archive are
                    // empty.
                    if (evaluations.isEmpty() && archive.isEmpty()) {
                        self.view!!.showEmpty()
                    } else {
                        (self.view as EvaluationsContract.View).setData(evaluations, archive)
                        self.view!!.showContent()
                        if (l != null) {
                            // Only the first evaluation with a matching refId is posted on the
                            // bus. If none match, nothing is posted.
                            for (evaluation in evaluations) {
                                if (evaluation.refId == l) {
                                    self.mBus.post(GradebookShowEvaluationsEvaluationEvent(evaluation, flag))
                                    break
                                }
                            }
                        }
                    }
                }
			}
			// The emitted detail is paired with the stored message in a kind-4 instance, which
			// runs only if a view is attached.
			3 -> (target as MessagesListPresenter).ifViewAttached(
				AuthenticatedBrowserUtilsLambda1(
					argument as Message,
					flag,
					`object` as MessageDetail?
				)
			)
			5 -> (target as DirectoryListingPresenter).let { self ->
				val type = argument as FolderType
                @Suppress("UNCHECKED_CAST")
                val items = `object` as List<DirectoryListingItem>

                // With no view attached, nothing is sorted and no view method is called.
                if (!self.isViewAttached) return@let

                // RECENT puts the newest modification first, with ties broken by name. TRASH puts
                // the oldest first. USER sorts by type and is the only branch that passes flag on.
                when (type) {
                    FolderType.RECENT ->
                        self.directoryListingItems(
                            items.sortedWith(compareByDescending<DirectoryListingItem> { it.modificationTime() }
                                .thenBy { it.name() }),
                            type, false
                        )
                    FolderType.TRASH ->
                        self.directoryListingItems(
                            items.sortedBy { it.modificationTime() },
                            type, false
                        )
                    FolderType.USER ->
                        self.directoryListingItems(
                            items.sortedBy { it.type() },
                            type, flag
                        )
                    // sortedByDescending is stable, so items with equal lastViewTime stay in name
                    // order.
                    FolderType.FAVOURITES ->
                        self.directoryListingItems(
                            items.sortedBy { it.name() }
                                .sortedByDescending { it.lastViewTime() },
                            type, false
                        )
                    // PLATFORM and COMMUNITY pass an empty list whatever was emitted.
                    FolderType.PLATFORM -> self.directoryListingItems(emptyList(), type, false)
                    FolderType.COMMUNITY -> self.directoryListingItems(emptyList(), type, false)
                }.let { list: List<DirectoryListingItem> ->
                    self.view?.setData(list)
                }

                // The check uses the emitted items, not the list that was set. So PLATFORM with
                // items shows content even though an empty list was set.
                if (items.isEmpty()) {
                    self.view?.showEmptyState(type)
                } else {
                    self.view?.showContent()
                }
			}
			else -> (target as IntradeskPresenter).let { self ->
				val type = argument as FolderType
                @Suppress("UNCHECKED_CAST")
                val items = `object` as List<NewIntradeskItem>

                if (!self.isViewAttached) return@let

                // Types other than the four listed fall into else and are treated as USER, using
                // the presenter's own sort.
                when (type) {
                    FolderType.RECENT ->
                        self.directoryItems(
                            items.sortedWith(compareByDescending<NewIntradeskItem> { it.modificationTime() }
                                .thenBy { it.name() }),
                            FolderType.RECENT, false
                        )
                    FolderType.TRASH ->
                        self.directoryItems(
                            items.sortedBy { it.modificationTime() },
                            FolderType.TRASH, false
                        )
                    FolderType.USER ->
                        self.directoryItems(self.sort(items), FolderType.USER, flag)
                    // Favourites are sorted by name, then by type.
                    FolderType.FAVOURITES ->
                        self.directoryItems(
                            items.sortedWith(compareBy<NewIntradeskItem> { it.name() }
                                .thenBy { it.type() }),
                            FolderType.FAVOURITES, false
                        )
                    else -> self.directoryItems(self.sort(items), FolderType.USER, flag)
                }.let { list: List<NewIntradeskItem> ->
                    self.view?.setData(list)
                }

                // When flag is true, an empty result still shows content instead of the empty
                // state.
                if (items.isEmpty() && !flag) {
                    self.view?.showEmptyState(type)
                } else {
                    self.view?.showContent()
                }
			}
		}
	}

	override fun run(view: MessagesListContract.View) {
		when (kind) {
			// Example: with 3 messages held and 2 arriving, flag false shows 5 and flag true shows
			// 2.
			2 -> (target as MessagesListPresenter).let { self ->
					@Suppress("UNCHECKED_CAST")
					val list = argument as Collection<Message>
					if (flag) self.mMessages.clear()
					self.mMessages.addAll(list)
					view.setData(self.mMessages)
					if (self.mMessages.isEmpty()) {
						view.showEmpty()
					} else {
						view.showContent()
					}
				}
			else -> view.showReplyMessage(
				target as Message?,
				flag,
				argument as MessageDetail?
			)
		}
	}
}
