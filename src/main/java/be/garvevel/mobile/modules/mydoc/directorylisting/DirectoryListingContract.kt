/*
 * Declares the Mosby MVP pair for the documents listing. The fragment asks the presenter for one
 * source per folder type (user folder, recent, favourites, trash) and for each edit action;
 * answers come back as setData with showContent or showEmptyState, or as showError and
 * showSuccess. The view's own loadData is how a finished action asks for the listing to be fetched
 * again.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting

import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.network.requests.CreateAttachmentRequest
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * MVP contract between the "my documents" listing and its presenter.
 */
interface DirectoryListingContract {

    interface View : MvpView {
        fun setData(items: List<DirectoryListingItem>)
        fun showContent()
        fun showEmptyState(folderType: FolderType)
        fun loadData(pullToRefresh: Boolean)
        fun showError(throwable: Throwable)
        fun showSuccess(message: String)
        fun dismissLoading()
        /**
         * true brings the add menu back after selection ends; false ends selection but leaves the
         * menu hidden.
         */
        fun disableMultiSelectAndShowAddMenu(showAddMenu: Boolean)
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * Items of a user folder; null is the root, which also gets the recent, favourites and
         * trash folders.
         */
        fun getUserItems(folderId: String?)
        fun getRecentItems()
        fun getFavouriteItems()
        fun getTrashedItems()
        fun createFolder(name: String, parentId: String)
        fun renameItem(item: DirectoryListingItem, newName: String)
        fun changeColorOfFolder(folderId: String, color: String)
        fun favouriteItems(items: List<DirectoryListingItem>)
        fun unfavouriteItems(items: List<DirectoryListingItem>)
        fun moveItemsToTrash(items: List<DirectoryListingItem>)
        fun uploadFile(request: CreateAttachmentRequest, folderId: String)
        /**
         * Unlike the other presenter calls, which answer through the view, this returns the URL
         * directly; the fragment hands it straight to DownloadUtils.
         */
        fun getDownloadURL(file: DirectoryListingFile): String
    }
}
