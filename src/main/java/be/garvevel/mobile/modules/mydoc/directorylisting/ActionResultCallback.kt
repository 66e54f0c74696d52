/*
 * Turns the outcome of an Rx subscription into view updates: one object serves as both the onError
 * Consumer and the onComplete Action, and classId picks which screen reaction runs. Every branch
 * reaches the view through presenter.view with ?. calls, so a null view turns them into no-ops.
 * Success branches end in loadData(false), which in the fragment shows the loading overlay and
 * asks the presenter for the folder again, so each successful change is followed by a fresh
 * listing.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import be.garvevel.mobile.Application
import be.garvevel.mobile.R

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

// Shared callback for the presenter's subscriptions; classId selects the behaviour.
class ActionResultCallback(
    val presenter: DirectoryListingPresenter,
    val classId: Int
) : Consumer<Throwable>, Action {

    override fun accept(error: Throwable) {
        // Error variants: 2 and 11 also dismiss loading, 4 and 6 additionally reset multi-select
        // with true or false respectively. Any other id only shows the error.
        when (classId) {
            2, 11 -> if (presenter.isViewAttached) {
                presenter.view?.showError(error)
                presenter.view?.dismissLoading()
            }
            // 4 passes true, so the add menu comes back once multi-select ends; the fragment still
            // shows it only in a user folder.
            4 -> if (presenter.isViewAttached) {
                presenter.view?.showError(error)
                presenter.view?.disableMultiSelectAndShowAddMenu(true)
                presenter.view?.dismissLoading()
            }
            // 6 passes false, so multi-select ends but the add menu stays hidden.
            6 -> if (presenter.isViewAttached) {
                presenter.view?.showError(error)
                presenter.view?.disableMultiSelectAndShowAddMenu(false)
                presenter.view?.dismissLoading()
            }
            else -> if (presenter.isViewAttached) {
                presenter.view?.showError(error)
            }
        }
    }

    override fun run() {
        // Success variants: 1 reloads, 3 and 5 show a favourite or unfavourite message before
        // resetting multi-select and reloading. 8 and 10 call the view without checking
        // isViewAttached; any other id just reloads.
        when (classId) {
            1 -> if (presenter.isViewAttached) {
                presenter.view?.loadData(false)
                presenter.view?.dismissLoading()
            }
            3 -> if (presenter.isViewAttached) {
                // The message text comes from Application.getInstance() rather than from the view,
                // so the string lookup needs no view context.
                presenter.view?.showSuccess(Application.getInstance().getString(R.string.my_doc_add_to_favourites_success_message))
                presenter.view?.disableMultiSelectAndShowAddMenu(true)
                presenter.view?.loadData(false)
                presenter.view?.dismissLoading()
            }
            5 -> if (presenter.isViewAttached) {
                presenter.view?.showSuccess(Application.getInstance().getString(R.string.my_doc_unfavourite_success))
                presenter.view?.disableMultiSelectAndShowAddMenu(false)
                presenter.view?.loadData(false)
                presenter.view?.dismissLoading()
            }
            8 -> presenter.view?.loadData(false)
            10 -> {
                presenter.view?.showSuccess(Application.getInstance().getString(R.string.my_doc_move_to_trash_success))
                presenter.view?.loadData(false)
                presenter.view?.dismissLoading()
            }
            else -> if (presenter.isViewAttached) {
                presenter.view?.loadData(false)
            }
        }
    }
}
