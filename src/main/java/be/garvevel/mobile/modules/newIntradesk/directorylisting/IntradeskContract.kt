package be.garvevel.mobile.modules.newIntradesk.directorylisting

import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

interface IntradeskContract {
    interface Presenter : MvpPresenter<View> {
        /**
         * Default body casts to IntradeskPresenter, so any other implementation throws
         * ClassCastException unless it overrides this method.
         */
        fun userItems(platform: SMSCPlatform, folderId: String, background: Boolean = false) {
            // The only implementation is IntradeskPresenter
            val presenter = this as IntradeskPresenter
            // Results are tagged as user folders; background is passed on so a refresh can skip
            // the loading indicator.
            presenter.executeSingle(presenter.smscRepository.userItems(platform, folderId), FolderType.USER, background)
        }
    }

    interface View : MvpView {
        fun showEmptyState(folderType: FolderType)

        fun setData(items: List<NewIntradeskItem>)

        fun showLoading()
        fun dismissLoading()
        fun showContent()

        fun loadData(background: Boolean)

        fun showSuccess(message: String)

        fun showError(error: Throwable)

        fun disableMultiSelect()
    }
}
