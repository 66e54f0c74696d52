/*
 * Loads the children of an item, or of the root item when none is given, from the courses
 * repository. The work is moved off the UI thread and the result comes back on it through the
 * scheduler transformer. The result, or the error, goes to whichever view is attached at that
 * moment.
 */
package be.garvevel.mobile.modules.myCourses

import be.garvevel.mobile.common.interfaces.SchedulerProvider
import be.garvevel.mobile.common.mvp.RxMvpBasePresenter
import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.services.interfaces.CoursesRepository
import javax.inject.Inject

class MyCoursesPresenter @Inject constructor(
    private val coursesRepository: CoursesRepository,
    private val schedulerProvider: SchedulerProvider
) : RxMvpBasePresenter<MyCoursesContract.View>(), MyCoursesContract.Presenter {

    override fun loadData(item: Item?, forceNoCache: Boolean) {
        // If both the given item and the root are null, nothing loads and the view receives no
        // callback.
        val resolvedItem = item ?: Item.getRoot() ?: return

        val disposable = coursesRepository
                .findAll(resolvedItem, forceNoCache)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(
                        { result -> view?.showData(result) },
                        { error -> view?.showError(error) }
                )
        // The subscription is handed to the base presenter, which keeps track of it.
        addDisposable(disposable)
    }
}
