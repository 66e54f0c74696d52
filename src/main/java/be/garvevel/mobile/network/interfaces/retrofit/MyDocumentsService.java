/*
 * Retrofit definition of the document storage API. It lists folders, trash, favourites and recent
 * files, and can create, rename, trash and restore files and folders, recolour folders, and link
 * an upload directory to a folder. The listing overloads without a folderId request the top level,
 * and those with one request that folder. Every path builds on the relative API_PREFIX, which a
 * nested companion class also holds.
 */
package be.garvevel.mobile.network.interfaces.retrofit;

import be.garvevel.mobile.model.mydoc.DirectoryListingFile;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MyDocumentsService {


    /**
     * The Java form of a Kotlin companion object: a private constructor and one shared instance
     * holding the same prefix string.
     */
    final class Companion {

        public static final String API_PREFIX = "mydoc/api/v1/";

        private Companion() {
        }

        public static final Companion $$INSTANCE = new Companion();
    }

    /**
     * Interface-level copy of the prefix used by the annotations, which need a compile-time
     * constant. It must stay equal to the companion's copy.
     */
    String API_PREFIX = "mydoc/api/v1/";

    // Kotlin companion instance; qualified because the field name hides the type name here
    Companion Companion = MyDocumentsService.Companion.$$INSTANCE;

    @GET(API_PREFIX + "directory-listing")
    Single<DirectoryListingResultResponse> getUserFiles();

    /**
     * folderId fills the path segment, so it lists the contents of that folder and not the top
     * level.
     */
    @GET(API_PREFIX + "directory-listing/{folderId}")
    Single<DirectoryListingResultResponse> getUserFiles(@Path("folderId") String folderId);

    @GET(API_PREFIX + "directory-listing/trashed")
    Single<DirectoryListingResultResponse> getTrashedFiles();

    /**
     * Same pattern as getUserFiles, but inside the trash: without an id it lists the top of the
     * trash, with one a trashed folder.
     */
    @GET(API_PREFIX + "directory-listing/trashed/{folderId}")
    Single<DirectoryListingResultResponse> getTrashedFiles(@Path("folderId") String folderId);

    @POST(API_PREFIX + "folders/")
    Completable createFolder(@Body CreateFolderBody createFolderBody);

    @POST(API_PREFIX + "folders/{folderId}/rename")
    Completable renameFolder(@Path("folderId") String folderId, @Body RenameBody renameBody);

    /**
     * Trashed items appear in the trashed listings, and the restore calls below can bring them
     * back.
     */
    @POST(API_PREFIX + "folders/{folderId}/trash")
    Completable deleteFolder(@Path("folderId") String folderId);

    @POST(API_PREFIX + "files/{fileId}/trash")
    Completable deleteFile(@Path("fileId") String fileId);

    @POST(API_PREFIX + "files/{fileId}/rename")
    Completable renameFile(@Path("fileId") String fileId, @Body RenameBody renameBody);

    /**
     * Posts only a LinkUploadDirToFolderBody to files/upload; no file bytes travel in this call.
     */
    @POST(API_PREFIX + "files/upload")
    Completable linkUploadDirToFolder(@Body LinkUploadDirToFolderBody linkUploadDirToFolderBody);

    /**
     * Restoring a file takes a destination folder body, while restoring a folder takes a folder
     * info body.
     */
    @POST(API_PREFIX + "files/{fileId}/restore")
    Completable restoreFile(@Path("fileId") String fileId, @Body DestinationFolderBody destinationFolderBody);

    /**
     * The Java parameter is named fileId, yet it fills the folderId path segment.
     */
    @POST(API_PREFIX + "folders/{folderId}/restore")
    Completable restoreFolder(@Path("folderId") String fileId, @Body FolderInfoBody folderInfoBody);

    /**
     * Files and folders each have their own mark and unmark favourite endpoints, all without a
     * body.
     */
    @POST(API_PREFIX + "files/{fileId}/mark-as-favourite")
    Completable markFileAsFavourite(@Path("fileId") String fileId);

    @POST(API_PREFIX + "files/{fileId}/unmark-as-favourite")
    Completable unFavouriteFile(@Path("fileId") String fileId);

    @POST(API_PREFIX + "folders/{folderId}/mark-as-favourite")
    Completable markFolderAsFavourite(@Path("folderId") String folderId);

    @POST(API_PREFIX + "folders/{folderId}/unmark-as-favourite")
    Completable unFavouriteFolder(@Path("folderId") String folderId);

    @POST(API_PREFIX + "folders/{folderId}/change-color")
    Completable changeColorOfFolder(@Path("folderId") String folderId, @Body ChangeColorOfFolderBody changeColorOfFolderBody);

    @GET(API_PREFIX + "directory-listing/favourites")
    Single<DirectoryListingResultResponse> getFavourites();

    /**
     * limit goes into the query string, and unlike the listings the result is a bare list of
     * files.
     */
    @GET(API_PREFIX + "files/recent")
    Single<List<DirectoryListingFile>> getRecentFiles(@Query("limit") int limit);
}
