package be.garvevel.mobile.modules.mydoc.picker

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.network.interfaces.SMSCRepository
import java.util.Locale
import javax.inject.Inject

/**
 * Loads one folder's items for the picker view and sorts them for display.
 */
class MyDocPickerPresenter @Inject constructor(
    private val smscRepository: SMSCRepository,
    private val schedulerProvider: SchedulerProvider
) : RxMvpBasePresenter<MyDocPickerContract.View>(), MyDocPickerContract.Presenter {
    override fun getUserItems(id: String) {
        addDisposable(
            smscRepository.getUserFiles(id)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(
                    { items ->
                        val data = items.sortedBy { it.name.lowercase(Locale.getDefault()) }
                            .sortedByDescending { it.type }
                        // The view may detach while the request runs, so results that arrive late
                        // are dropped.
                        if (isViewAttached) {
                            view?.setData(data)
                            // The empty check uses the unsorted list, which has the same size as
                            // the sorted data.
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
}
