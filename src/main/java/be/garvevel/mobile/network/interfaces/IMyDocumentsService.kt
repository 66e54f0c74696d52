/*
 * Declares the documents operations with RxJava types. Listings return a Single list of
 * DirectoryListingItem, and changes return a Completable that only signals success or failure. The
 * item-level methods take a whole DirectoryListingItem, while the file and folder groups take
 * plain ids, so callers can act with either a listing entry or an id alone. getDownloadURL returns
 * a plain String instead of an Rx type, so callers get the URL synchronously.
 */
package be.garvevel.mobile.network.interfaces

import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingItem

import io.reactivex.Completable
import io.reactivex.Single

interface IMyDocumentsService {
    /**
     * parentId defaults to null, so the call can be made with no argument.
     */
    fun getUserFiles(parentId: String? = null): Single<List<DirectoryListingItem>>
    fun getTrashedFiles(parentId: String? = null): Single<List<DirectoryListingItem>>
    fun getFavourites(): Single<List<DirectoryListingItem>>
    /**
     * limit defaults to Int.MAX_VALUE, so leaving it out requests no practical cap on the count.
     */
    fun getRecentFiles(limit: Int = Int.MAX_VALUE): Single<List<DirectoryListingItem>>

    fun markItemAsFavourite(directoryListingItem: DirectoryListingItem): Completable
    fun unfavouriteItem(directoryListingItem: DirectoryListingItem): Completable

    fun deleteItem(directoryListingItem: DirectoryListingItem): Completable
    fun restoreItem(directoryListingItem: DirectoryListingItem, parentId: String): Completable

    fun renameItem(directoryListingItem: DirectoryListingItem, newName: String): Completable
    fun getDownloadURL(file: DirectoryListingFile): String

    // ---------------------------------------- Files
    fun renameFile(fileId: String, newName: String): Completable
    fun markFileAsFavourite(fileId: String): Completable
    fun unfavouriteFile(fileId: String): Completable
    fun deleteFile(fileId: String): Completable
    fun restoreFile(fileId: String, parentId: String): Completable

    // ---------------------------------------- Folders
    fun createFolder(folderName: String, parentId: String): Completable
    fun markFolderAsFavourite(folderId: String): Completable
    fun unfavouriteFolder(folderId: String): Completable
    fun changeColorOfFolder(folderId: String, newColor: String): Completable
    fun deleteFolder(folderId: String): Completable
    fun restoreFolder(folderId: String, parentId: String): Completable
    fun renameFolder(folderId: String, newName: String): Completable

    // ---------------------------------------- Others
    fun linkUploadDirToFolder(uploadDir: String, folderId: String): Completable
}
