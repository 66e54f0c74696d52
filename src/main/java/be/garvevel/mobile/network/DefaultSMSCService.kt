/*
 * Implements SMSCService by forwarding each call to one of five injected Retrofit interfaces:
 * documents, intradesk, helpdesk, upload and the home module counter. Helpdesk actions turn domain
 * objects into request bodies made with builders and keyed by the ticket id. Document and
 * intradesk actions choose between file and folder endpoints from the item's type. Download and
 * browse addresses are plain strings built from the session's domainUrl, so they need an active
 * session. Attachment uploads all go through uploadFileToBackend as a multipart part, read either
 * from a File or from a content Uri. The class keeps no mutable state of its own, only its
 * constructor-injected dependencies.
 */
package be.garvevel.mobile.network

import android.content.ContentResolver
import android.content.Context

import be.garvevel.mobile.common.utils.FileUtils
import be.garvevel.mobile.core.interfaces.ISessionManager
import be.garvevel.mobile.model.helpdesk.APIUser
import be.garvevel.mobile.model.helpdesk.Attachment
import be.garvevel.mobile.model.helpdesk.ConversationItem
import be.garvevel.mobile.model.helpdesk.HelpdeskFilter
import be.garvevel.mobile.model.helpdesk.HelpdeskFilterResult
import be.garvevel.mobile.model.helpdesk.HelpdeskItem
import be.garvevel.mobile.model.helpdesk.HelpdeskItemStandardText
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketComment
import be.garvevel.mobile.model.helpdesk.HelpdeskTicketHistoryItem
import be.garvevel.mobile.model.helpdesk.TicketPriority
import be.garvevel.mobile.model.helpdesk.TicketStatus
import be.garvevel.mobile.model.helpdesk.WatchStatus
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFolder
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskServiceType
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskWeblink
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskActionItem
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform
import be.garvevel.mobile.model.mydoc.DirectoryItemType
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.network.commands.CreateHelpdeskTicketCommand
import be.garvevel.mobile.network.interfaces.SMSCService
import be.garvevel.mobile.network.interfaces.retrofit.ChangeColorOfFolderBody
import be.garvevel.mobile.network.interfaces.retrofit.CreateFolderBody
import be.garvevel.mobile.network.interfaces.retrofit.DestinationFolderBody
import be.garvevel.mobile.network.interfaces.retrofit.FolderInfoBody
import be.garvevel.mobile.network.interfaces.retrofit.LinkUploadDirToFolderBody
import be.garvevel.mobile.network.interfaces.retrofit.ModuleCounterResponse
import be.garvevel.mobile.network.interfaces.retrofit.RenameBody
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitHelpdeskService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitHomeService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitIntradeskService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitMyDocumentsService
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitUploadService
import be.garvevel.mobile.network.requests.AssignTicketRequest
import be.garvevel.mobile.network.requests.ChangeHelpdeskItemRequest
import be.garvevel.mobile.network.requests.ChangeTicketPriorityRequest
import be.garvevel.mobile.network.requests.ChangeTicketStatusRequest
import be.garvevel.mobile.network.requests.CreateAttachmentRequest
import be.garvevel.mobile.network.requests.CreateCommentRequest
import be.garvevel.mobile.network.requests.CreateHelpdeskTicketRequest
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.network.utils.InputStreamRequestBody

import com.annimon.stream.Optional

import io.reactivex.Completable
import io.reactivex.Single

import javax.inject.Inject

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * Created by injection. Context is used only to reach the ContentResolver during Uri uploads, and
 * sessionManager only to read domainUrl for built addresses.
 */
class DefaultSMSCService @Inject constructor(
    private val context: Context,
    private val sessionManager: ISessionManager,
    private val myDocRetrofitService: RetrofitMyDocumentsService,
    private val retrofitIntradeskService: RetrofitIntradeskService,
    private val retrofitHelpdeskService: RetrofitHelpdeskService,
    private val retrofitUploadService: RetrofitUploadService,
    private val retrofitHomeService: RetrofitHomeService,
) : SMSCService {

    override fun getUserFiles(folderId: String?): Single<List<DirectoryListingItem>> {
        // A null folderId means the root listing. The root and folder endpoints use separate
        // mappers, so a change to one response shape needs a change to the matching mapper only.
        return if (folderId == null) {
            myDocRetrofitService.getUserFiles().map(userFilesMapper)
        } else {
            myDocRetrofitService.getUserFiles(folderId).map(userFilesInFolderMapper)
        }
    }

    /**
     * Flattens the response into single elements, maps each one on its own, then gathers them
     * again with toList. Order is kept, and a response with no elements gives an empty list rather
     * than an error.
     */
    override fun getRecentFiles(limit: Int): Single<List<DirectoryListingItem>> =
        myDocRetrofitService.getRecentFiles(limit)
            .flattenAsObservable(recentFilesFlattener)
            .map(recentFileItemMapper)
            .toList()

    /**
     * Same root-or-folder split as getUserFiles, but against the trash endpoints, each with its
     * own mapper.
     */
    override fun getTrashedFiles(folderId: String?): Single<List<DirectoryListingItem>> {
        return if (folderId == null) {
            myDocRetrofitService.getTrashedFiles().map(trashedFilesMapper)
        } else {
            myDocRetrofitService.getTrashedFiles(folderId)
                .map(trashedFilesInFolderMapper)
        }
    }

    /**
     * Only the filter id goes to the server, but filterResultMapper gets the whole filter object,
     * so the mapped result can use any of its fields.
     */
    override fun findTicketsByFilter(helpdeskFilter: HelpdeskFilter): Single<HelpdeskFilterResult> =
        retrofitHelpdeskService.getHelpdeskTicketsByFilter(helpdeskFilter.id).map(filterResultMapper(helpdeskFilter))

    override fun findAllFilters(): Single<List<HelpdeskFilter>> = retrofitHelpdeskService.helpdeskFilters

    override fun getConversationsByTicket(helpdeskTicket: HelpdeskTicket): Single<List<ConversationItem>> =
        retrofitHelpdeskService.getConversationsByTicket(helpdeskTicket.id)

    /**
     * The command's item and priority go in as itemId and rawValue, not as objects.
     */
    override fun createTicket(
        createHelpdeskTicketCommand: CreateHelpdeskTicketCommand,
        uploadDir: Optional<String>,
    ): Single<HelpdeskTicket> =
        retrofitHelpdeskService.createTicket(
            CreateHelpdeskTicketRequest.newBuilder()
                .withTitle(createHelpdeskTicketCommand.title)
                .withDescription(createHelpdeskTicketCommand.description)
                .withItem(createHelpdeskTicketCommand.item.itemId)
                .withPriority(createHelpdeskTicketCommand.priority.rawValue)
                .build().apply {
                    // uploadDir is set on the built request only when present. Otherwise whatever
                    // value build() left in place stays, unlike saveReply, which always sends a
                    // value.
                    if (uploadDir.isPresent) {
                        this.uploadDir = uploadDir.get()
                    }
                },
        )

    override val allItems: Single<List<HelpdeskItem>>
        get() = retrofitHelpdeskService.items

    /**
     * The raw upload-directory response passes through toUploadDirectory to give the directory
     * string that later uploads and ticket or comment requests take.
     */
    override fun getUploadDirectory(): Single<String> = retrofitUploadService.getUploadDirectory().map(toUploadDirectory)

    /**
     * Requires a non-null session, because the !! throws NullPointerException otherwise. Example:
     * ticket id 12 and attachment id 7 give domainUrl followed by
     * /helpdesk/api/v1/tickets/12/attachments/7/download.
     */
    override fun getDownloadURL(helpdeskTicket: HelpdeskTicket, attachment: Attachment): String =
        sessionManager.session!!.domainUrl +
            "/helpdesk/api/v1/tickets/" + helpdeskTicket.id + "/attachments/" + attachment.id + "/download"

    override fun getTicket(id: String): Single<HelpdeskTicket> = retrofitHelpdeskService.getTicket(id)

    override fun getHistory(helpdeskTicket: HelpdeskTicket): Single<List<HelpdeskTicketHistoryItem>> =
        retrofitHelpdeskService.getHistory(helpdeskTicket.id)

    override val standardTexts: Single<List<HelpdeskItemStandardText>>
        get() = retrofitHelpdeskService.getStandardTexts()

    /**
     * Both branches build the same CreateCommentRequest. Only the endpoint differs: closeTicket
     * picks the call that also closes the ticket.
     */
    override fun saveReply(
        ticket: HelpdeskTicket,
        description: String,
        closeTicket: Boolean,
        uploadDir: Optional<String>,
    ): Single<HelpdeskTicketComment> {
        // Sent when no upload directory is given, so the request always has an uploadDir value
        // instead of leaving it unset.
        val defaultUploadDir = ""
        return if (closeTicket) {
            retrofitHelpdeskService.saveReplyAndCloseTicket(
                ticket.id,
                CreateCommentRequest.newBuilder()
                    .withText(description)
                    .withUploadDir(if (uploadDir.isPresent) uploadDir.get() else defaultUploadDir)
                    .build(),
            )
        } else {
            retrofitHelpdeskService.saveReply(
                ticket.id,
                CreateCommentRequest.newBuilder()
                    .withText(description)
                    .withUploadDir(if (uploadDir.isPresent) uploadDir.get() else defaultUploadDir)
                    .build(),
            )
        }
    }

    /**
     * Same request shape as saveReply, with the empty string written inline when no upload
     * directory is present, but sent to the note endpoint.
     */
    override fun saveNote(ticket: HelpdeskTicket, description: String, uploadDir: Optional<String>): Single<HelpdeskTicketComment> =
        retrofitHelpdeskService.saveNote(
            ticket.id,
            CreateCommentRequest.newBuilder()
                .withText(description)
                .withUploadDir(if (uploadDir.isPresent) uploadDir.get() else "")
                .build(),
        )

    override fun updateItemForTicket(helpdeskTicket: HelpdeskTicket, helpdeskItem: HelpdeskItem): Single<HelpdeskTicket> =
        retrofitHelpdeskService.updateItemForTicket(
            helpdeskTicket.id,
            ChangeHelpdeskItemRequest.newBuilder()
                .withItemId(helpdeskItem.itemId)
                .build(),
        )

    /**
     * agentsMapper takes this service instance, so the mapping step can call back into the
     * service.
     */
    override fun getAllAgentsForTicket(helpdeskTicket: HelpdeskTicket): Single<List<APIUser>> =
        retrofitHelpdeskService.getAgentsForTicket(helpdeskTicket.id).map(agentsMapper(this))

    /**
     * Assign and unassign send the same AssignTicketRequest body. Only the endpoint chosen decides
     * the effect.
     */
    override fun updateAgentForTicket(helpdeskTicket: HelpdeskTicket, apiUser: APIUser): Single<HelpdeskTicket> =
        retrofitHelpdeskService.updateAgentForTicket(
            helpdeskTicket.id,
            AssignTicketRequest.newBuilder()
                .withAgentId(apiUser.userIdentifier)
                .build(),
        )

    override fun unassignTicketForAgent(helpdeskTicket: HelpdeskTicket, apiUser: APIUser): Single<HelpdeskTicket> =
        retrofitHelpdeskService.unassignTicketForAgent(
            helpdeskTicket.id,
            AssignTicketRequest.newBuilder()
                .withAgentId(apiUser.userIdentifier)
                .build(),
        )

    override fun changeTicketStatus(helpdeskTicket: HelpdeskTicket, newStatus: TicketStatus): Single<HelpdeskTicket> =
        retrofitHelpdeskService.changeTicketStatus(
            helpdeskTicket.id,
            ChangeTicketStatusRequest.newBuilder()
                .withStatus(newStatus.rawValue)
                .build(),
        )

    override fun markAsRead(ticket: HelpdeskTicket): Single<HelpdeskTicket> {
        // The server is called only for tickets not yet read by the current user.
        return if (!ticket.isReadByCurrentUser) {
            retrofitHelpdeskService.markAsRead(ticket.id)
        } else {
            // An already-read ticket is emitted as the same instance without any request, so
            // callers get a Single either way.
            Single.just(ticket)
        }
    }

    override fun changeTicketPriority(helpdeskTicket: HelpdeskTicket, newPriority: TicketPriority): Single<HelpdeskTicket> =
        retrofitHelpdeskService.changeTicketPriority(
            helpdeskTicket.id,
            ChangeTicketPriorityRequest.newBuilder()
                .withPriority(newPriority.rawValue)
                .build(),
        )

    // Any other watch status yields no request
    override fun setWatchStatusForTicket(helpdeskTicket: HelpdeskTicket, watchStatus: WatchStatus): Single<HelpdeskTicket>? =
        when (watchStatus) {
            // Only these two states reach the server. The method's nullable return means callers
            // must handle null for every other WatchStatus.
            WatchStatus.WATCHING -> retrofitHelpdeskService.watchTicket(helpdeskTicket.id)
            WatchStatus.NOT_WATCHING -> retrofitHelpdeskService.unwatchTicket(helpdeskTicket.id)
            else -> null
        }

    /**
     * The request can carry either a Uri or a File. A null Uri means the File is used.
     */
    override fun uploadAttachmentRequest(uploadDir: String, createAttachmentRequest: CreateAttachmentRequest): Completable {
        val uri = createAttachmentRequest.uri
        // File branch: the body streams the File, with a MIME type from DownloadUtils. If the type
        // is not recognised, toMediaTypeOrNull gives null and the body has no content type.
        if (uri == null) {
            return uploadFileToBackend(
                createAttachmentRequest,
                uploadDir,
                createAttachmentRequest.file.asRequestBody(
                    DownloadUtils.getMimeType(createAttachmentRequest.file).toMediaTypeOrNull(),
                ),
            ).toCompletable().doFinally {
                // doFinally runs attachmentCleanup after success, after error and after disposal
                // alike. It is set only on the File branch.
                attachmentCleanup(createAttachmentRequest)
            }
        }
        // Uri branch: the MIME type here comes from the file name through FileUtils, not from the
        // content itself.
        val mimeType = FileUtils.getMimeType(createAttachmentRequest.fileName).toMediaTypeOrNull()
        // InputStreamRequestBody reads the Uri through this resolver, so the content is not copied
        // into a File first.
        val contentResolver: ContentResolver = context.contentResolver
        return uploadFileToBackend(
            createAttachmentRequest,
            uploadDir,
            InputStreamRequestBody(mimeType, contentResolver, uri),
        ).toCompletable()
    }

    /**
     * Shared by both upload branches and public on this class. It returns the raw ResponseBody,
     * which uploadAttachmentRequest drops with toCompletable.
     */
    fun uploadFileToBackend(
        createAttachmentRequest: CreateAttachmentRequest,
        uploadDir: String?,
        requestFile: RequestBody,
    ): Single<ResponseBody> {
        // The form field name is always "file", and the part's filename comes from the request,
        // not from the File or the Uri.
        val body = MultipartBody.Part.createFormData("file", createAttachmentRequest.fileName, requestFile)
        return retrofitUploadService.uploadFile(uploadDir, body)
    }

    /**
     * Ties an upload directory that already holds uploaded files to a document folder. The folder
     * id comes first in the body, then the upload directory.
     */
    override fun linkUploadDirToFolder(uploadDir: String, folderId: String): Completable =
        myDocRetrofitService.linkUploadDirToFolder(LinkUploadDirToFolderBody(folderId, uploadDir))

    /**
     * Every new folder gets the colour "yellow". A null folderId is passed into the body
     * unchanged.
     */
    override fun createFolder(folderName: String, folderId: String?): Completable =
        myDocRetrofitService.createFolder(CreateFolderBody(folderName, "yellow", folderId))

    /**
     * Needs a session just like the ticket attachment address. Example: file id 42 gives domainUrl
     * followed by /mydoc/api/v1/files/42/download.
     */
    override fun getDownloadURL(file: DirectoryListingFile): String =
        sessionManager.session!!.domainUrl + "/mydoc/api/v1/files/" + file.id + "/download"

    override fun markFileAsFavourite(fileId: String): Completable =
        myDocRetrofitService.markFileAsFavourite(fileId)

    override fun markFolderAsFavourite(folderId: String): Completable =
        myDocRetrofitService.markFolderAsFavourite(folderId)

    override fun unfavouriteFile(fileId: String): Completable =
        myDocRetrofitService.unFavouriteFile(fileId)

    override fun unfavouriteFolder(folderId: String): Completable =
        myDocRetrofitService.unFavouriteFolder(folderId)

    override fun deleteFile(fileId: String): Completable =
        myDocRetrofitService.deleteFile(fileId)

    override fun deleteFolder(folderId: String): Completable =
        myDocRetrofitService.deleteFolder(folderId)

    override fun renameFile(fileId: String, newName: String): Completable =
        myDocRetrofitService.renameFile(fileId, RenameBody(newName))

    override fun renameFolder(folderId: String, newName: String): Completable =
        myDocRetrofitService.renameFolder(folderId, RenameBody(newName))

    override fun changeColorOfFolder(folderId: String, newColor: String): Completable =
        myDocRetrofitService.changeColorOfFolder(folderId, ChangeColorOfFolderBody(newColor))

    /**
     * Favourites come as one response that toDirectoryListingItems turns into the shared
     * DirectoryListingItem list.
     */
    override fun getFavourites(): Single<List<DirectoryListingItem>> =
        myDocRetrofitService.getFavourites().map(toDirectoryListingItems)

    /**
     * Files and folders use different body types for the same destination id:
     * DestinationFolderBody for files, FolderInfoBody for folders.
     */
    override fun restoreFile(fileId: String, destinationFolderId: String?): Completable =
        myDocRetrofitService.restoreFile(fileId, DestinationFolderBody(destinationFolderId))

    override fun restoreFolder(folderId: String, destinationFolderId: String?): Completable =
        myDocRetrofitService.restoreFolder(folderId, FolderInfoBody(destinationFolderId))

    /**
     * This when has no else and is used as an expression, so it must cover every
     * DirectoryItemType. Adding a new type stops this and the following item methods from
     * compiling until each one handles it.
     */
    override fun restoreItem(directoryListingItem: DirectoryListingItem, destinationFolderId: String?): Completable {
        return when (directoryListingItem.type) {
            is DirectoryItemType.FOLDER ->
                myDocRetrofitService.restoreFolder(directoryListingItem.id, FolderInfoBody(destinationFolderId))

            is DirectoryItemType.FILE ->
                myDocRetrofitService.restoreFile(directoryListingItem.id, DestinationFolderBody(destinationFolderId))
        }
    }

    /**
     * Sends the same RenameBody as renameFile or renameFolder, chosen by the item's type.
     */
    override fun renameItem(directoryListingItem: DirectoryListingItem, newName: String): Completable {
        return when (directoryListingItem.type) {
            is DirectoryItemType.FOLDER ->
                myDocRetrofitService.renameFolder(directoryListingItem.id, RenameBody(newName))

            is DirectoryItemType.FILE ->
                myDocRetrofitService.renameFile(directoryListingItem.id, RenameBody(newName))
        }
    }

    /**
     * Picks deleteFolder or deleteFile from the item's type, with no other step.
     */
    override fun deleteItem(directoryListingItem: DirectoryListingItem): Completable {
        return when (directoryListingItem.type) {
            is DirectoryItemType.FOLDER ->
                myDocRetrofitService.deleteFolder(directoryListingItem.id)

            is DirectoryItemType.FILE ->
                myDocRetrofitService.deleteFile(directoryListingItem.id)
        }
    }

    /**
     * Favouriting and unfavouriting follow the same type dispatch, forwarding only the item id.
     */
    override fun markItemAsFavourite(directoryListingItem: DirectoryListingItem): Completable {
        return when (directoryListingItem.type) {
            is DirectoryItemType.FOLDER ->
                myDocRetrofitService.markFolderAsFavourite(directoryListingItem.id)

            is DirectoryItemType.FILE ->
                myDocRetrofitService.markFileAsFavourite(directoryListingItem.id)
        }
    }

    override fun unfavouriteItem(directoryListingItem: DirectoryListingItem): Completable {
        return when (directoryListingItem.type) {
            is DirectoryItemType.FOLDER ->
                myDocRetrofitService.unFavouriteFolder(directoryListingItem.id)

            is DirectoryItemType.FILE ->
                myDocRetrofitService.unFavouriteFile(directoryListingItem.id)
        }
    }

    /**
     * Returns the service's ConfigResponse as it is, without mapping.
     */
    override fun intradeskConfig(): Single<RetrofitIntradeskService.ConfigResponse> {
        return retrofitIntradeskService.intradeskConfig()
    }

    /**
     * The listing for the platform is mapped by a mapper built from the given communities, so the
     * result depends on both the server response and that list.
     */
    override fun rootUserItemsWithCommunities(
        platformId: Int,
        communities: List<NewIntradeskItem>,
    ): Single<List<NewIntradeskItem>> {
        return retrofitIntradeskService.intradeskDirectoryListing(platformId).map(
            communitiesMapper(
                communities,
            ),
        )
    }

    override fun userItems(platform: SMSCPlatform, parentId: String): Single<List<NewIntradeskItem>> {
        // The platform id is turned into an Int with toInt, which throws NumberFormatException if
        // it is not numeric text.
        return retrofitIntradeskService.intradeskDirectoryListing(platform.id.toInt(), parentId)
            .map(userIntradeskItemsMapper)
    }

    /**
     * Unlike the other intradesk calls, the platform id here comes from the file itself. Example:
     * platform 3 and file id 9 give domainUrl followed by /intradesk/api/v1/3/files/9/download.
     */
    override fun downloadURL(file: IntradeskFile): String {
        return sessionManager.session!!.domainUrl + "/intradesk/api/v1/" + file.platform.id + "/files/" + file.id + "/download"
    }

    /**
     * Returns an address to open, not a request. The platform id is a String here, while the
     * listing calls take an Int.
     */
    override fun visitWeblink(platformId: String, item: NewIntradeskItem): String {
        return sessionManager.session!!.domainUrl + "/intradesk/api/v1/" + platformId + "/weblinks/" + item.id + "/browse"
    }

    override fun recentItems(limit: Int): Single<List<NewIntradeskItem>> {
        return retrofitIntradeskService.intradeskRecent().map(recentIntradeskItemsMapper)
    }

    /**
     * Same root-or-folder split as the document trash. A null folderId lists the platform's trash
     * root, and each endpoint has its own mapper.
     */
    override fun trashedItems(platformId: Int, folderId: String?): Single<List<NewIntradeskItem>> {
        return if (folderId == null) {
            retrofitIntradeskService.instradeskDirectoryListingTrashed(platformId).map(
                trashedIntradeskItemsMapper,
            )
        } else {
            retrofitIntradeskService.instradeskDirectoryListingTrashed(platformId, folderId).map(
                trashedIntradeskItemsInFolderMapper,
            )
        }
    }

    /**
     * The item must also be a NewIntradeskItem, because the cast throws ClassCastException
     * otherwise. The kind string tells the server whether the id is a file, a folder or a weblink.
     */
    override fun favouriteItem(platformId: Int, item: NewIntradeskActionItem): Completable {
        val itemId = (item as NewIntradeskItem).id
        val rawValueFromItem = rawValueFromItem(item)
        return retrofitIntradeskService.intradeskMarkAsFavourite(platformId, itemId, rawValueFromItem)
    }

    /**
     * Mirror of favouriteItem: the same id cast and the same kind string, sent to the discard
     * endpoint.
     */
    override fun unfavouriteItem(platformId: Int, item: NewIntradeskActionItem): Completable {
        val itemId = (item as NewIntradeskItem).id
        val rawValueFromItem = rawValueFromItem(item)
        return retrofitIntradeskService.intradeskDiscardAsFavourite(platformId, itemId, rawValueFromItem)
    }

    /**
     * All favourites are listed together, with no platform argument, and mapped by
     * toNewIntradeskItems.
     */
    override fun favouriteItems(): Single<List<NewIntradeskItem>> {
        return retrofitIntradeskService.intradeskFavourites().map(toNewIntradeskItems);
    }

    /**
     * The home counter response is returned as it is.
     */
    override fun getModuleCounter(): Single<ModuleCounterResponse> {
        return retrofitHomeService.getModuleCounter()
    }

    /**
     * Maps the concrete item class to the type string the intradesk favourite endpoints expect.
     * Other subtypes reach the else branch and return an empty string.
     */
    fun rawValueFromItem(item: NewIntradeskActionItem): String {
        return when (item) {
            is IntradeskFile -> IntradeskServiceType.FILE.rawValue
            is IntradeskFolder -> IntradeskServiceType.FOLDER.rawValue
            is IntradeskWeblink -> IntradeskServiceType.WEBLINK.rawValue
            else -> ""
        }
    }
}
