/*
 * Drives the document listing screen. Repository work runs on the IO scheduler and results arrive
 * on the UI thread, where listings are sorted, wrapped with virtual folders when needed and pushed
 * to the view. Reads go through executeSingle, while edits and bulk actions go through the private
 * subscribe, which reports the outcome through ActionResultCallback. Listings and errors are shown
 * only while isViewAttached is true, since results can arrive after the view has gone.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import android.annotation.SuppressLint

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.model.mydoc.MyDocActionType
import be.garvevel.mobile.network.interfaces.SMSCRepository
import be.garvevel.mobile.network.requests.CreateAttachmentRequest

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

class DirectoryListingPresenter @Inject
constructor(val smscRepository: SMSCRepository,
    val schedulerProvider: SchedulerProvider) : RxMvpBasePresenter<DirectoryListingContract.View>(), DirectoryListingContract.Presenter {

    // Turns one item action into a repository call. Only RESTORE_ACTION uses name. Any other
    // action type yields a Completable that completes at once without touching the repository.
    fun mapDirectoryListingItemToCompletable(item: DirectoryListingItem, type: MyDocActionType, name: String = ""): Completable =
        when (type) {
            MyDocActionType.DELETE_ACTION -> smscRepository.deleteItem(item)
            MyDocActionType.ADD_TO_FAVOURITES_ACTION -> smscRepository.markItemAsFavourite(item)
            MyDocActionType.RESTORE_ACTION -> smscRepository.restoreItem(item, name)
            MyDocActionType.UNFAVOURITE_ACTION -> smscRepository.unfavouriteItem(item)
            else -> Completable.complete()
        }

    // A null folderId marks the root, which makes executeSingle add the virtual folders. The
    // loaded list is handed on as an already-completed Single.
    override fun getUserItems(folderId: String?) {
        addDisposable(smscRepository.getUserFiles(folderId)
            .compose(schedulerProvider.singleTransformIoToUi())
            .subscribe(
                { items -> executeSingle(Single.just(items.sortedBy { it.name.lowercase() }.sortedByDescending { it.type }), FolderType.USER, (folderId == null)) },
                { if (isViewAttached) view?.showError(it) }
            )
        )
    }

    // At the root of the user's documents the virtual recent, favourites and trash folders are added around the items.
    fun directoryListingItems(items: List<DirectoryListingItem>, folderType: FolderType, isRootFolder: Boolean): List<DirectoryListingItem> =
        when (folderType) {
            // For example, three items at the root give six entries: recent, favourites, the three
            // items and trash. So a root user listing is never empty and never shows the empty
            // state.
            FolderType.USER -> if (isRootFolder)
                emptyList<DirectoryListingItem>() + DirectoryListingFolder.recent() +
                        DirectoryListingFolder.favourites() + items + DirectoryListingFolder.trash()
            else emptyList<DirectoryListingItem>() + items
            else -> emptyList<DirectoryListingItem>() + items
        }

    // This is the shared read path. It sorts the loaded items, builds the listing, then shows it
    // or the empty state for folderType.
    fun executeSingle(single: Single<List<DirectoryListingItem>>, folderType: FolderType, isRootFolder: Boolean) {
        addDisposable(single
            .compose(schedulerProvider.singleTransformIoToUi())
            .subscribe(
                { items ->
                    val sortedItems = if (folderType == FolderType.RECENT) {
                        // Recent items are newest first by dateRecentAction, with ties broken by
                        // case-insensitive name. Every item must be a DirectoryListingFile, or the
                        // cast throws.
                        items.sortedWith(compareByDescending<DirectoryListingItem> { item ->
                            (item as DirectoryListingFile).dateRecentAction
                        }.thenBy { item ->
                            item.name.lowercase()
                        })
                    } else {
                        // Both sorts are stable, so items end up grouped by type in descending
                        // order and alphabetical within each group. For example, names beta, Alpha
                        // and gamma of one type come out as Alpha, beta, gamma.
                        items.sortedBy { item -> item.name.lowercase() }.sortedByDescending { item -> item.type }
                    }
                    if (isViewAttached) {
                        val listing = directoryListingItems(sortedItems, folderType, isRootFolder)
                        view?.setData(listing)
                        if (listing.isEmpty()) view?.showEmptyState(folderType) else view?.showContent()
                    }
                },
                { throwable ->
                    if (isViewAttached) view?.showError(throwable)
                }
            ))
    }

    @SuppressLint("CheckResult")
    fun mergeCompletables(completables: List<Completable>) {
        // mergeDelayError runs every completable and signals an error only after all have
        // finished, so one failure does not stop the rest. On success the view reloads through
        // loadData(false).
        Completable.mergeDelayError(completables)
            .compose(schedulerProvider.completableTransformIoToUi())
            .subscribe({ view?.loadData(false) }, { if (isViewAttached) view?.showError(it) })
    }

    override fun getRecentItems() = executeSingle(smscRepository.getRecentFiles(), FolderType.RECENT, false)

    override fun getFavouriteItems() = executeSingle(smscRepository.getFavourites(), FolderType.FAVOURITES, false)

    override fun getTrashedItems() = executeSingle(smscRepository.getTrashedFiles(), FolderType.TRASH, false)

    // The two numbers are the success and error ids handed to ActionResultCallback.
    override fun createFolder(name: String, parentId: String) =
        subscribe(smscRepository.createFolder(name, parentId), 1, 2)

    override fun renameItem(item: DirectoryListingItem, newName: String) =
        subscribe(smscRepository.renameItem(item, newName), 1, 2)

    override fun changeColorOfFolder(folderId: String, color: String) =
        subscribe(smscRepository.changeColorOfFolder(folderId, color), 1, 2)

    // Each item gets its own repository call, so every item is tried even if some fail. An empty
    // list completes at once and reports success.
    override fun favouriteItems(items: List<DirectoryListingItem>) =
        subscribe(Completable.mergeDelayError(items.map { mapDirectoryListingItemToCompletable(it, MyDocActionType.ADD_TO_FAVOURITES_ACTION) }), 3, 4)

    override fun unfavouriteItems(items: List<DirectoryListingItem>) =
        subscribe(Completable.mergeDelayError(items.map { mapDirectoryListingItemToCompletable(it, MyDocActionType.UNFAVOURITE_ACTION) }), 5, 6)

    override fun moveItemsToTrash(items: List<DirectoryListingItem>) =
        subscribe(Completable.mergeDelayError(items.map { mapDirectoryListingItemToCompletable(it, MyDocActionType.DELETE_ACTION) }), 10, 11)

    // The file goes into a fresh upload directory, which is then linked to the folder.
    override fun uploadFile(request: CreateAttachmentRequest, folderId: String) =
        subscribe(
            smscRepository.getUploadDirectory()
                .flatMapCompletable(UploadToFolderFunction(this, request, folderId, 0)), 1, 2
        )

    // Returns straight from the repository on the calling thread, with no scheduler switch.
    override fun getDownloadURL(file: DirectoryListingFile): String = smscRepository.getDownloadURL(file)

    // The view hears of success and failure through ActionResultCallback's variants.
    private fun subscribe(completable: Completable, successId: Int, errorId: Int) {
        addDisposable(
            completable
                .compose(schedulerProvider.completableTransformIoToUi())
                .subscribe(ActionResultCallback(this, successId), ActionResultCallback(this, errorId))
        )
    }
}
