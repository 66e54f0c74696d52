/*
 * Defines the MVP contract for the intradesk listing. The presenter loads folder contents
 * (configuration, user, recent, favourite and trash items), changes favourites, and builds
 * download and weblink URLs. The view renders the resulting items, loading, empty, success and
 * error states.
 */
package be.garvevel.mobile.modules.newIntradesk.directorylisting

import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskActionItem
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

interface IntradeskContract {
    interface Presenter : MvpPresenter<View> {
        /**
         * This default body casts itself to IntradeskPresenter to reach smscRepository and
         * executeSingle, so it only works on that class at run time. It runs the repository's
         * userItems call tagged FolderType.USER and passes background through unchanged.
         */
        fun userItems(platform: SMSCPlatform, folderId: String, background: Boolean = false) {
            // The only implementation is IntradeskPresenter
            val presenter = this as IntradeskPresenter
            presenter.executeSingle(presenter.smscRepository.userItems(platform, folderId), FolderType.USER, background)
        }

        /**
         * Loads the intradesk configuration: the communities or platforms of the user, or (when
         * there are none, or a pushed folder id is given) the own platform's folder.
         */
        fun intradeskConfig(folderId: String?)

        fun recentItems()

        fun favouriteItems()

        fun trashItems(folderId: String?)

        fun favouriteItems(items: List<NewIntradeskActionItem>)

        fun unfavouriteItems(items: List<NewIntradeskActionItem>)

        fun downloadURL(file: IntradeskFile): String

        fun visitWeblink(platformId: String, weblink: NewIntradeskItem): String
    }

    interface View : MvpView {
        /**
         * The FolderType lets the empty state depend on which listing was loaded, such as
         * FolderType.USER from userItems.
         */
        fun showEmptyState(folderType: FolderType)

        fun setData(items: List<NewIntradeskItem>)

        fun showLoading()
        fun dismissLoading()
        fun showContent()

        fun loadData(background: Boolean)

        fun showSuccess(message: String)

        fun showError(error: Throwable)

        /**
         * Turns off multi-select mode in the view.
         */
        fun disableMultiSelect()
    }
}
