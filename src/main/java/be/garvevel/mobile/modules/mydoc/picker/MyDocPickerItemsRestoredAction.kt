/*
 * Once a restore completes, tells the presenter's current view, if there is one, that the items
 * were restored.
 */
package be.garvevel.mobile.modules.mydoc.picker

import io.reactivex.functions.Action

class MyDocPickerItemsRestoredAction(
    private val presenter: MyDocPickerPresenter
) : Action {

    override fun run() {
        presenter.view?.onItemsRestored()
    }

}
