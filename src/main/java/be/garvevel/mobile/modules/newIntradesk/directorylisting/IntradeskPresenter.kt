/*
 * A presenter that loads intradesk listings and reports them through executeSingle. It shows
 * loading, sorts the items, then calls setData and either the empty state or content. If the load
 * fails, it reports the error instead. Favourite changes run through runActions, which shows a
 * message, leaves multi-select and makes the view reload. Network work runs on the IO scheduler
 * and callbacks on the UI thread through the SchedulerProvider transformers.
 */
package be.garvevel.mobile.modules.newIntradesk.directorylisting

import be.garvevel.mobile.Application
import be.garvevel.mobile.R
import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFolder
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskActionItem
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.network.interfaces.SMSCRepository
import io.reactivex.Completable
import io.reactivex.Single
import java.util.Locale
import javax.inject.Inject

/**
 * Loads intradesk listings (communities, platforms, folders, recent, favourites, trash) for the view
 * and (un)favourites items.
 */
class IntradeskPresenter @Inject constructor(
    val smscRepository: SMSCRepository,
    val schedulerProvider: SchedulerProvider,
    val sessionManager: SessionManager
) : RxMvpBasePresenter<IntradeskContract.View>(), IntradeskContract.Presenter {

    /**
     * The config decides what to load. Given a folderId, that folder on config.platform. No
     * folderId and no config items, the platform root (""). Otherwise the root items with
     * communities, led by the recent and favourites folders.
     */
    override fun intradeskConfig(folderId: String?) {
        addDisposable(
            smscRepository.intradeskConfig()
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(
                    { config ->
                        when {
                            folderId != null -> userItems(config.platform, folderId)
                            config.items.isEmpty() -> userItems(config.platform, "")
                            else -> executeSingle(
                                smscRepository.rootUserItemsWithCommunities(sessionManager.ownPlatformId, config.items)
                                    .map { listOf(IntradeskFolder.recent(), IntradeskFolder.favourites()) + it },
                                FolderType.USER, false
                            )
                        }
                    },
                    { if (isViewAttached) view?.showError(it) }
                )
        )
    }

    override fun recentItems() = executeSingle(smscRepository.recentItems(), FolderType.RECENT, false)

    override fun favouriteItems() = executeSingle(smscRepository.favouriteItems(), FolderType.FAVOURITES, false)

    override fun trashItems(folderId: String?) =
        executeSingle(smscRepository.trashedItems(sessionManager.ownPlatformId, folderId), FolderType.TRASH, false)

    /**
     * Each item is favourited on its own platform, so one selection can span platforms. The
     * platform id must be numeric text, since toInt throws otherwise.
     */
    override fun favouriteItems(items: List<NewIntradeskActionItem>) = runActions(
        items.map { smscRepository.favouriteItem(it.platform.id.toInt(), it) },
        R.string.my_doc_add_to_favourites_success_message
    )

    override fun unfavouriteItems(items: List<NewIntradeskActionItem>) = runActions(
        items.map { smscRepository.unfavouriteItem(it.platform.id.toInt(), it) },
        R.string.my_doc_unfavourite_success
    )

    override fun downloadURL(file: IntradeskFile): String = smscRepository.downloadURL(file)

    override fun visitWeblink(platformId: String, weblink: NewIntradeskItem): String =
        smscRepository.visitWeblink(platformId, weblink)

    /**
     * Folders and files by name, then grouped by type (the second sort is stable).
     */
    fun sort(items: List<NewIntradeskItem>): List<NewIntradeskItem> =
        items.sortedBy { it.name.lowercase(Locale.getDefault()) }.sortedBy { it.type }

    /**
     * background skips the loading indicator for quiet reloads. The success branch still calls
     * dismissLoading.
     */
    fun executeSingle(single: Single<List<NewIntradeskItem>>, folderType: FolderType, background: Boolean) {
        if (!background && isViewAttached) {
            view?.showLoading()
        }
        addDisposable(
            single
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(
                    { items ->
                        if (isViewAttached) {
                            val sorted = when (folderType) {
                                // Recent items are newest first by dateRecentAction, compared as
                                // text. Items that aren't action items, or have no date, count as
                                // "" and go last.
                                FolderType.RECENT -> items.sortedByDescending {
                                    (it as? NewIntradeskActionItem)?.dateRecentAction.orEmpty()
                                }
                                else -> sort(items)
                            }
                            view?.setData(sorted)
                            // An empty result shows the empty state for its folder type instead of
                            // the list.
                            if (sorted.isEmpty()) view?.showEmptyState(folderType) else view?.showContent()
                            view?.dismissLoading()
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            view?.dismissLoading()
                            view?.showError(throwable)
                        }
                    }
                )
        )
    }

    // Every action runs even if one fails; the list is reloaded either way.
    private fun runActions(actions: List<Completable>, successMessage: Int) {
        addDisposable(
            Completable.mergeDelayError(actions)
                .compose(schedulerProvider.completableTransformIoToUi())
                .subscribe(
                    {
                        if (isViewAttached) {
                            view?.showSuccess(Application.getInstance().getString(successMessage))
                            view?.disableMultiSelect()
                            view?.loadData(true)
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            view?.showError(throwable)
                            view?.disableMultiSelect()
                            view?.loadData(true)
                        }
                    }
                )
        )
    }
}
