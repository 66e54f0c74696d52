/*
 * Declares Retrofit endpoints for the documents API under mydoc/api/v1/. Directory listings,
 * trash, favourites and recent files return Singles, and every file, folder and upload action is a
 * POST that returns a Completable. Listing endpoints come in overload pairs: one without a folder
 * id and one that adds it as a path segment. Only the two getUserFiles endpoints use API_PREFIX;
 * the others write mydoc/api/v1/ literally, so changing the constant moves only those two.
 */
package be.garvevel.mobile.network.interfaces.retrofit

import be.garvevel.mobile.model.mydoc.DirectoryListingFile

import io.reactivex.Completable
import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RetrofitMyDocumentsService {

    companion object {
        const val API_PREFIX = "mydoc/api/v1/"
    }

    // ---------------------------------------- General
    @GET(API_PREFIX + "directory-listing")
    fun getUserFiles(
    ): Single<DirectoryListingResultResponse>

    @GET(API_PREFIX + "directory-listing/{folderId}")
    fun getUserFiles(
            @Path("folderId") folderId: String
    ): Single<DirectoryListingResultResponse>

    /**
     * Trashed listings follow the same pattern with a trashed segment before the optional
     * folderId. For example, folderId 7 gives mydoc/api/v1/directory-listing/trashed/7.
     */
    @GET("mydoc/api/v1/directory-listing/trashed")
    fun getTrashedFiles(
    ): Single<DirectoryListingResultResponse>

    @GET("mydoc/api/v1/directory-listing/trashed/{folderId}")
    fun getTrashedFiles(
            @Path("folderId") folderId: String
    ): Single<DirectoryListingResultResponse>

    @GET("mydoc/api/v1/directory-listing/favourites")
    fun getFavourites(
    ): Single<DirectoryListingResultResponse>

    /**
     * Unlike the other listings, this returns a bare list of DirectoryListingFile and sends limit
     * as a query parameter. For example, limit 10 gives files/recent?limit=10.
     */
    @GET("mydoc/api/v1/files/recent")
    fun getRecentFiles(
            @Query("limit") limit: Int
    ): Single<List<DirectoryListingFile>>




    // ---------------------------------------- Files
    @POST("mydoc/api/v1/files/{fileId}/rename")
    fun renameFile(
            @Path("fileId") fileId: String,
            @Body newName: RenameBody
    ): Completable

    @POST("mydoc/api/v1/files/{fileId}/mark-as-favourite")
    fun markFileAsFavourite(
            @Path("fileId") fileId: String
    ): Completable

    /**
     * Removal uses the unmark-as-favourite path here, whereas the intradesk API uses
     * discard-as-favourite.
     */
    @POST("mydoc/api/v1/files/{fileId}/unmark-as-favourite")
    fun unFavouriteFile(
            @Path("fileId") fileId: String
    ): Completable

    /**
     * Deleting is sent as a POST to the trash path, not as an HTTP DELETE.
     */
    @POST("mydoc/api/v1/files/{fileId}/trash")
    fun deleteFile(
            @Path("fileId") fileId: String
    ): Completable

    @POST("mydoc/api/v1/files/{fileId}/restore")
    fun restoreFile(
            @Path("fileId") fileId: String,
            @Body parentId: DestinationFolderBody
    ): Completable

    // ---------------------------------------- Folders
    @POST("mydoc/api/v1/folders/")
    fun createFolder(
            @Body createFolderBody: CreateFolderBody
    ): Completable

    @POST("mydoc/api/v1/folders/{folderId}/mark-as-favourite")
    fun markFolderAsFavourite(
            @Path("folderId") folderId: String
    ): Completable

    @POST("mydoc/api/v1/folders/{folderId}/unmark-as-favourite")
    fun unFavouriteFolder(
            @Path("folderId") folderId: String
    ): Completable

    /**
     * The new colour travels in a ChangeColorOfFolderBody, with the folder id in the path.
     */
    @POST("mydoc/api/v1/folders/{folderId}/change-color")
    fun changeColorOfFolder(
            @Path("folderId") folderId: String,
            @Body newColorOfFolderBody: ChangeColorOfFolderBody
    ): Completable

    @POST("mydoc/api/v1/folders/{folderId}/trash")
    fun deleteFolder(
            @Path("folderId") folderId: String
    ): Completable

    /**
     * Sends a FolderInfoBody rather than the DestinationFolderBody that restoreFile uses. The
     * parentId name is only the Kotlin parameter, not a JSON key.
     */
    @POST("mydoc/api/v1/folders/{folderId}/restore")
    fun restoreFolder(
            @Path("folderId") folderId: String,
            @Body parentId: FolderInfoBody
    ): Completable

    /**
     * Shares RenameBody with renameFile, so both renames send the same body shape.
     */
    @POST("mydoc/api/v1/folders/{folderId}/rename")
    fun renameFolder(
            @Path("folderId") folderId: String,
            @Body newName: RenameBody
    ): Completable

    // ---------------------------------------- Others
    @POST("mydoc/api/v1/files/upload")
    fun linkUploadDirToFolder(
            @Body linkUploadDirToFolderBody: LinkUploadDirToFolderBody
    ): Completable

}
