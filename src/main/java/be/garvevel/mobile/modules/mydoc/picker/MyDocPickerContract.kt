/*
 * The contract between a picker fragment and the presenter that fills it. The presenter loads a
 * folder through getUserItems and answers with setData, then showContent or showEmptyState. On
 * failure it calls showError instead. A restore ends in onItemsRestored, which the fragment passes
 * on so the activity can return RESULT_OK.
 */
package be.garvevel.mobile.modules.mydoc.picker

import be.garvevel.mobile.model.FolderType
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import com.hannesdorfmann.mosby3.mvp.MvpPresenter
import com.hannesdorfmann.mosby3.mvp.MvpView

/**
 * MVP contract between the MyDoc picker (pick, upload or restore target) and its presenter.
 */
interface MyDocPickerContract {

    interface View : MvpView {
        fun setData(data: List<DirectoryListingItem>)
        fun showContent()
        /**
         * The folder type lets the view choose an empty message that fits the kind of folder.
         */
        fun showEmptyState(folderType: FolderType)
        fun showError(e: Throwable)
        fun onItemsRestored()
    }

    interface Presenter : MvpPresenter<View> {
        /**
         * Loads the items of a folder; null is the root of the user's documents.
         */
        fun getUserItems(id: String?)

        /**
         * Restores the trashed items into the given folder, then tells the view onItemsRestored.
         */
        fun restoreItems(items: List<DirectoryListingItem>, destinationFolderId: String)

        /**
         * Returns the URL synchronously, unlike the loads, which answer through the view.
         */
        fun getDownloadURL(file: DirectoryListingFile): String
    }
}
