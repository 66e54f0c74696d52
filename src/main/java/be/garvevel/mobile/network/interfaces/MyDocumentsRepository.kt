/*
 * Declares the contract for the personal document store. Listings arrive as a Single list and
 * every change as a Completable, while getDownloadURL returns a String directly. Favourite,
 * unfavourite, delete, rename and restore each come in three forms: one taking a
 * DirectoryListingItem, plus a folder form and a file form that take an id string.
 */
package be.garvevel.mobile.network.interfaces

import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import io.reactivex.Completable
import io.reactivex.Single

interface MyDocumentsRepository {
    fun linkUploadDirToFolder(uploadDirUuid: String, smscUserEmail: String): Completable
    /**
     * The directoryId defaults to null, so callers may omit it.
     */
    fun getUserFiles(directoryId: String? = null): Single<List<DirectoryListingItem>>
    fun markItemAsFavourite(item: DirectoryListingItem): Completable
    fun markFolderAsFavourite(id: String): Completable
    fun markFileAsFavourite(id: String): Completable
    fun unfavouriteItem(item: DirectoryListingItem): Completable
    fun unfavouriteFolder(id: String): Completable
    fun unfavouriteFile(id: String): Completable
    fun deleteItem(item: DirectoryListingItem): Completable
    fun deleteFolder(id: String): Completable
    fun deleteFile(id: String): Completable
    fun renameItem(item: DirectoryListingItem, newName: String): Completable
    fun renameFolder(id: String, newName: String): Completable
    fun renameFile(id: String, newName: String): Completable
    /**
     * The parentId is nullable, and no colour is passed here, although CreateFolderBody carries
     * one.
     */
    fun createFolder(name: String, parentId: String?): Completable
    fun restoreFolder(id: String, destinationFolderId: String?): Completable
    fun restoreFile(id: String, destinationFolderId: String?): Completable
    fun restoreItem(item: DirectoryListingItem, destinationFolderId: String?): Completable
    /**
     * The Int.MAX_VALUE default lets callers omit a count.
     */
    fun getRecentFiles(count: Int = Int.MAX_VALUE): Single<List<DirectoryListingItem>>
    fun getFavourites(): Single<List<DirectoryListingItem>>
    /**
     * The searchTerm is optional and defaults to null.
     */
    fun getTrashedFiles(searchTerm: String? = null): Single<List<DirectoryListingItem>>
    fun getDownloadURL(file: DirectoryListingFile): String
    fun changeColorOfFolder(id: String, color: String): Completable
}
