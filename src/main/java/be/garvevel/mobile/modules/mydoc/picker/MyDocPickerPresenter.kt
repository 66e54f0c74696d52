/*
 * Loads a user's directory listing for the picker view and restores items into a destination
 * folder. Repository calls run on the IO scheduler and deliver results on the UI thread, and each
 * subscription is registered through addDisposable. The listing callbacks and the restore error
 * callback check isViewAttached first, so results that arrive after the view detaches are dropped.
 * Restore success is reported through MyDocPickerItemsRestoredAction.
 */
package be.garvevel.mobile.modules.mydoc.picker

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import io.reactivex.Completable
import be.garvevel.mobile.network.interfaces.SMSCRepository
import java.util.Locale
import javax.inject.Inject

class MyDocPickerPresenter @Inject constructor(
    private val smscRepository: SMSCRepository,
    private val schedulerProvider: SchedulerProvider
) : RxMvpBasePresenter<MyDocPickerContract.View>(), MyDocPickerContract.Presenter {
    override fun getUserItems(id: String?) {
        addDisposable(
            smscRepository.getUserFiles(id)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(
                    { items ->
                        val data = items.sortedBy { it.name.lowercase(Locale.getDefault()) }
                            .sortedByDescending { it.type }
                        // Sorting by lowercased name, then stably by descending type, groups items
                        // by type with each group alphabetical, so names "b" and "A" of one type
                        // come out as "A", "b".
                        if (isViewAttached) {
                            view?.setData(data)
                            // An empty listing still passes the empty list to setData before the
                            // empty state is shown.
                            if (items.isEmpty()) {
                                view?.showEmptyState(FolderType.USER)
                            } else {
                                view?.showContent()
                            }
                        }
                    },
                    { throwable ->
                        if (isViewAttached) {
                            view?.showError(throwable)
                        }
                    }
                )
        )
    }

    /**
     * All items are restored side by side; the first failure is shown, otherwise the view hears
     * onItemsRestored.
     */
    override fun restoreItems(items: List<DirectoryListingItem>, destinationFolderId: String) {
        // Merge subscribes to every restore at once, and the first error disposes the rest. An
        // empty list completes at once, so onItemsRestored fires with nothing restored.
        addDisposable(
            Completable.merge(items.map { smscRepository.restoreItem(it, destinationFolderId) })
                .compose(schedulerProvider.completableTransformIoToUi())
                .subscribe(MyDocPickerItemsRestoredAction(this)) { throwable ->
                    if (isViewAttached) {
                        view?.showError(throwable)
                    }
                }
        )
    }

    /**
     * Returned synchronously by the repository, with no scheduler involved.
     */
    override fun getDownloadURL(file: DirectoryListingFile): String = smscRepository.getDownloadURL(file)
}
