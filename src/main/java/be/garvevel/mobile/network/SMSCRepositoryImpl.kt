/*
 * Serves as the app's single data access point for three remote areas: personal documents,
 * helpdesk tickets and intradesk platform items. It delegates each call to one of the injected
 * service interfaces and returns the reactive Single or Completable unchanged or passed through a
 * mapper. Intradesk items are first converted from service responses into app model lists by those
 * mappers. Attachment uploads are sent as multipart parts to a server-side upload directory named
 * by a string; the same directory string is accepted by the reply, note, ticket creation and
 * link-to-folder methods. Download and browse links are not fetched; they are built as strings
 * from the current session's domain URL.
 */
package be.garvevel.mobile.network

import android.content.Context

import be.garvevel.mobile.common.utils.FileUtils
import be.garvevel.mobile.core.interfaces.SessionManager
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
import be.garvevel.mobile.network.interfaces.SMSCRepository
import be.garvevel.mobile.network.interfaces.retrofit.ChangeColorOfFolderBody
import be.garvevel.mobile.network.interfaces.retrofit.CreateFolderBody
import be.garvevel.mobile.network.interfaces.retrofit.DestinationFolderBody
import be.garvevel.mobile.network.interfaces.retrofit.FolderInfoBody
import be.garvevel.mobile.network.interfaces.retrofit.HelpdeskService
import be.garvevel.mobile.network.interfaces.retrofit.HomeService
import be.garvevel.mobile.network.interfaces.retrofit.IntradeskService
import be.garvevel.mobile.network.interfaces.retrofit.LinkUploadDirToFolderBody
import be.garvevel.mobile.network.interfaces.retrofit.ModuleCounterResponse
import be.garvevel.mobile.network.interfaces.retrofit.MyDocumentsService
import be.garvevel.mobile.network.interfaces.retrofit.RenameBody
import be.garvevel.mobile.network.interfaces.retrofit.UploadServiceJava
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
import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

/**
 * One instance per injection graph; it keeps no mutable state of its own, so every result comes
 * from the injected services or from the session read at call time.
 */
@Singleton
class SMSCRepositoryImpl @Inject constructor(
    val context: Context,
    val sessionManager: SessionManager,
    val myDocService: MyDocumentsService,
    val intradeskService: IntradeskService,
    val helpdeskService: HelpdeskService,
    val uploadService: UploadServiceJava,
    val homeService: HomeService
) : SMSCRepository {

    /**
     * A non-null folderId lists that folder's contents through the in-folder mapper; null lists
     * the user's root through GetUserFilesMapper. The two mappers are not interchangeable because
     * the responses come from different endpoints.
     */
    override fun getUserFiles(folderId: String?): Single<List<DirectoryListingItem>> =
        folderId?.let {
            myDocService.getUserFiles(it)
                .map(GetUserFilesInFolderMapper())
        } ?: myDocService.getUserFiles()
            .map(GetUserFilesMapper())

    override fun getFavourites(): Single<List<DirectoryListingItem>> =
        myDocService.getFavourites()
            .map(MyDocumentsMapper())

    /**
     * The list is flattened into single items so RecentFileMapper converts one file at a time,
     * then toList collects them back in the same order; an empty response yields an empty list
     * rather than an error.
     */
    override fun getRecentFiles(limit: Int): Single<List<DirectoryListingItem>> =
        myDocService.getRecentFiles(limit)
            .flattenAsObservable { it }
            .map(RecentFileMapper())
            .toList()

    /**
     * Every folder created here starts with the colour "yellow"; changeColorOfFolder can change it
     * afterwards.
     */
    override fun createFolder(folderName: String, parentFolderId: String?): Completable {
        return myDocService.createFolder(CreateFolderBody(folderName, "yellow", parentFolderId))
    }

    override fun linkUploadDirToFolder(uploadDir: String, folderId: String): Completable {
        return myDocService.linkUploadDirToFolder(LinkUploadDirToFolderBody(folderId, uploadDir))
    }

    /**
     * Only the uploadDir field of the response is kept; callers pass this string on to the upload
     * and linking methods.
     */
    override fun getUploadDirectory(): Single<String> =
        uploadService.getUploadDirectory()
            .map { it.uploadDir }

    /**
     * Two sources are supported: a content URI, streamed through the content resolver, or a local
     * File. In both branches the server's response body is discarded by toCompletable, so callers
     * learn only success or failure.
     */
    override fun uploadAttachmentRequest(
        uploadDir: String,
        createAttachmentRequest: CreateAttachmentRequest
    ): Completable {
        // The URI branch takes its MIME type from the file name, while the File branch below asks
        // DownloadUtils about the File itself; an unknown type becomes a null media type rather
        // than an error.
        return if (createAttachmentRequest.uri != null) {
            uploadFileToBackend(
                createAttachmentRequest, uploadDir,
                InputStreamRequestBody(
                    FileUtils.getMimeType(createAttachmentRequest.getFileName()).toMediaTypeOrNull(),
                    context.contentResolver,
                    createAttachmentRequest.uri
                )
            )
                .toCompletable()
        } else {
            // Only this branch touches the local file system: doFinally deletes the file once the
            // upload completes, fails or is disposed, so the File must be a copy the caller no
            // longer needs.
            uploadFileToBackend(
                createAttachmentRequest,
                uploadDir,
                createAttachmentRequest.getFile().asRequestBody(
                    DownloadUtils.getMimeType(createAttachmentRequest.getFile()).toMediaTypeOrNull()
                )
            )
                .toCompletable().doFinally {
                    val file = createAttachmentRequest.getFile()
                    if (file.exists()) {
                        file.delete()
                    }
                }
        }
    }

    /**
     * Wraps the body in a multipart part under the form field "file", using the request's file
     * name as the uploaded name; uploadDir may be null and is passed to the service as is.
     */
    fun uploadFileToBackend(
        request: CreateAttachmentRequest,
        uploadDir: String?,
        requestBody: RequestBody
    ): Single<ResponseBody> {
        val filePart =
            MultipartBody.Part.createFormData("file", request.getFileName(), requestBody)
        return uploadService.uploadFile(uploadDir, filePart)
    }

    override fun getAllItems(): Single<List<HelpdeskItem>> {
        return helpdeskService.items
    }

    override fun getAllAgentsForTicket(helpdeskTicket: HelpdeskTicket): Single<List<APIUser>> {
        // AgentMapper is handed this repository along with the agent list, so mapping can call
        // back into other repository methods.
        return helpdeskService.getAgentsForTicket(helpdeskTicket.getId()).map(AgentMapper(this))
    }

    override fun getConversationsByTicket(helpdeskTicket: HelpdeskTicket): Single<List<ConversationItem>> {
        return helpdeskService.getConversationsByTicket(helpdeskTicket.getId())
    }

    override fun getHistory(helpdeskTicket: HelpdeskTicket): Single<List<HelpdeskTicketHistoryItem>> {
        return helpdeskService.getHistory(helpdeskTicket.getId())
    }

    override fun updateAgentForTicket(
        helpdeskTicket: HelpdeskTicket,
        apiUser: APIUser
    ): Single<HelpdeskTicket> {
        val request = AssignTicketRequest.newBuilder()
            .withAgentId(apiUser.userIdentifier)
            .build()
        return helpdeskService.updateAgentForTicket(helpdeskTicket.getId(), request)
    }

    /**
     * An already-read ticket is returned as the same instance without any network call; only
     * unread tickets reach the server, and the server's updated ticket is emitted instead.
     */
    override fun markAsRead(ticket: HelpdeskTicket): Single<HelpdeskTicket> {
        if (ticket.isReadByCurrentUser) {
            return Single.just(ticket)
        }
        return helpdeskService.markAsRead(ticket.getId())
    }

    override fun getStandardTexts(): Single<List<HelpdeskItemStandardText>> {
        return helpdeskService.getStandardTexts()
    }

    /**
     * FilterResultMapper is built with the filter that was queried, so the mapping step has the
     * filter object as well as the server result; only the filter id goes over the network.
     */
    override fun findTicketsByFilter(helpdeskFilter: HelpdeskFilter): Single<HelpdeskFilterResult> {
        return helpdeskService.getHelpdeskTicketsByFilter(helpdeskFilter.getId())
            .map(FilterResultMapper(helpdeskFilter))
    }

    override fun getTicket(id: String): Single<HelpdeskTicket> {
        return helpdeskService.getTicket(id)
    }

    override fun updateItemForTicket(helpdeskTicket: HelpdeskTicket,helpdeskItem: HelpdeskItem): Single<HelpdeskTicket> {
        val request = ChangeHelpdeskItemRequest.newBuilder()
            .withItemId(helpdeskItem.getItemId())
            .build()
        return helpdeskService.updateItemForTicket(helpdeskTicket.getId(), request)
    }

    override fun findAllFilters(): Single<List<HelpdeskFilter>> {
        return helpdeskService.helpdeskFilters
    }

    override fun getModuleCounter(): Single<ModuleCounterResponse> {
        return homeService.getModuleCounter()
    }

    /**
     * WATCHING and NOT_WATCHING pick the watch or unwatch endpoint; any other WatchStatus returns
     * null instead of a Single, hence the nullable return type that callers must check.
     */
    override fun setWatchStatusForTicket(
        helpdeskTicket: HelpdeskTicket,
        watchStatus: WatchStatus
    ): Single<HelpdeskTicket>? {
        return when (watchStatus) {
            WatchStatus.WATCHING -> helpdeskService.watchTicket(helpdeskTicket.getId())
            WatchStatus.NOT_WATCHING -> helpdeskService.unwatchTicket(helpdeskTicket.getId())
            else -> null
        }
    }

    /**
     * closeTicket only switches the endpoint; both branches send the same body. An absent
     * uploadDir is sent as an empty string, so the request always carries an upload directory
     * field.
     */
    override fun saveReply(
        ticket: HelpdeskTicket,
        description: String,
        closeTicket: Boolean,
        uploadDir: Optional<String>
    ): Single<HelpdeskTicketComment> {
        return if (closeTicket) {
            helpdeskService.saveReplyAndCloseTicket(
                ticket.getId(),
                CreateCommentRequest.newBuilder()
                    .withText(description)
                    .withUploadDir(if (uploadDir.isPresent) uploadDir.get() else "")
                    .build()
            )
        } else {
            helpdeskService.saveReply(
                ticket.getId(),
                CreateCommentRequest.newBuilder()
                    .withText(description)
                    .withUploadDir(if (uploadDir.isPresent) uploadDir.get() else "")
                    .build()
            )
        }
    }

    /**
     * The request carries the status's raw value, not the enum itself; the server's updated ticket
     * is returned.
     */
    override fun changeTicketStatus(
        helpdeskTicket: HelpdeskTicket,
        newStatus: TicketStatus
    ): Single<HelpdeskTicket> {
        val request = ChangeTicketStatusRequest.newBuilder()
            .withStatus(newStatus.getRawValue())
            .build()
        return helpdeskService.changeTicketStatus(helpdeskTicket.getId(), request)
    }

    override fun changeTicketPriority(
        helpdeskTicket: HelpdeskTicket,
        newPriority: TicketPriority
    ): Single<HelpdeskTicket> {
        val request = ChangeTicketPriorityRequest.newBuilder()
            .withPriority(newPriority.rawValue)
            .build()
        return helpdeskService.changeTicketPriority(helpdeskTicket.getId(), request)
    }

    /**
     * Builds a link without any network call, and reads the session on every call. For ticket id 7
     * and attachment id 3 the result is the domain URL followed by
     * "/helpdesk/api/v1/tickets/7/attachments/3/download".
     */
    override fun getDownloadURL(helpdeskTicket: HelpdeskTicket, attachment: Attachment): String {
        return sessionManager.getSession().domainUrl + "/helpdesk/api/v1/tickets/" + helpdeskTicket.id + "/attachments/" + attachment.id + "/download"
    }

    /**
     * Same body as saveReply, including the empty string for an absent uploadDir, but posted to
     * the note endpoint.
     */
    override fun saveNote(
        ticket: HelpdeskTicket,
        description: String,
        uploadDir: Optional<String>
    ): Single<HelpdeskTicketComment> {
        return helpdeskService.saveNote(
            ticket.getId(),
            CreateCommentRequest.newBuilder()
                .withText(description)
                .withUploadDir(if (uploadDir.isPresent) uploadDir.get() else "")
                .build()
        )
    }

    /**
     * Item and priority are reduced to the item id and the priority raw value before sending.
     */
    override fun createTicket(
        createHelpdeskTicketCommand: CreateHelpdeskTicketCommand,
        uploadDir: Optional<String>
    ): Single<HelpdeskTicket> {
        val request = CreateHelpdeskTicketRequest.newBuilder()
            .withTitle(createHelpdeskTicketCommand.title)
            .withDescription(createHelpdeskTicketCommand.description)
            .withItem(createHelpdeskTicketCommand.item.itemId)
            .withPriority(createHelpdeskTicketCommand.priority.getRawValue())
            .build()
        // Unlike replies and notes, ticket creation leaves the upload directory unset when none is
        // given instead of sending an empty string.
        if (uploadDir.isPresent) {
            request.setUploadDir(uploadDir.get())
        }
        return helpdeskService.createTicket(request)
    }

    /**
     * Uses the same AssignTicketRequest shape as updateAgentForTicket; only the endpoint decides
     * whether the agent is added or removed.
     */
    override fun unassignTicketForAgent(helpdeskTicket: HelpdeskTicket, apiUser: APIUser): Single<HelpdeskTicket> {
        val request = AssignTicketRequest.newBuilder()
            .withAgentId(apiUser.userIdentifier)
            .build()
        return helpdeskService.unassignTicketForAgent(helpdeskTicket.id, request)
    }

    override fun deleteFile(fileId: String): Completable {
        return myDocService.deleteFile(fileId)
    }

    override fun deleteFolder(folderId: String): Completable {
        return myDocService.deleteFolder(folderId)
    }

    override fun renameFile(fileId: String, newName: String): Completable {
        return myDocService.renameFile(fileId, RenameBody(newName))
    }

    override fun renameFolder(folderId: String, newName: String): Completable {
        return myDocService.renameFolder(folderId, RenameBody(newName))
    }

    override fun markFolderAsFavourite(folderId: String): Completable {
        return myDocService.markFolderAsFavourite(folderId)
    }

    override fun markFileAsFavourite(fileId: String): Completable {
        return myDocService.markFileAsFavourite(fileId)
    }

    /**
     * The caller's communities are handed to CommunityMapper, which receives them together with
     * the directory listing of the given platform.
     */
    override fun rootUserItemsWithCommunities(
        platformId: Int,
        communities: List<NewIntradeskItem>
    ): Single<List<NewIntradeskItem>> {
        return intradeskService.intradeskDirectoryListing(platformId)
            .map(CommunityMapper(communities))
    }

    /**
     * The weblink is not opened here; the result is a browse URL of the form domain URL,
     * "/intradesk/api/v1/", the platform id, "/weblinks/", the item id, "/browse".
     */
    override fun visitWeblink(platformId: String, item: NewIntradeskItem): String {
        return sessionManager.session.domainUrl + "/intradesk/api/v1/" + platformId + "/weblinks/" + item.id + "/browse"
    }

    override fun intradeskConfig(): Single<IntradeskService.ConfigResponse> {
        return intradeskService.intradeskConfig()
    }

    /**
     * The platform segment comes from the file's own platform, so no platform id parameter is
     * needed.
     */
    override fun downloadURL(file: IntradeskFile): String {
        return sessionManager.session.domainUrl + "/intradesk/api/v1/" + file.platform.id + "/files/" + file.id + "/download"
    }

    /**
     * Results are converted by RecentIntradeskItemsMapper into the shared NewIntradeskItem list
     * type.
     */
    override fun recentItems(platformId: Int): Single<List<NewIntradeskItem>> {
        return intradeskService.intradeskRecent()
            .map(RecentIntradeskItemsMapper())
    }

    /**
     * A non-null uuid lists the trash inside that folder of the platform; null lists the
     * platform's root trash. Each case has its own mapper because the two endpoints answer
     * differently.
     */
    override fun trashedItems(platformId: Int, uuid: String?): Single<List<NewIntradeskItem>> {
        return uuid?.run {
            intradeskService.instradeskDirectoryListingTrashed(platformId, this)
                .map(TrashedIntradeskItemsInFolderMapper())
        } ?: intradeskService.instradeskDirectoryListingTrashed(platformId)
            .map(TrashedIntradeskItemsMapper())
    }

    override fun favouriteItems(): Single<List<NewIntradeskItem>> {
        return intradeskService.intradeskFavourites()
            .map(FavouriteIntradeskItemsMapper())
    }

    /**
     * Same folder versus root split as getUserFiles, but over the trash endpoints and their own
     * mappers.
     */
    override fun getTrashedFiles(folderId: String?): Single<List<DirectoryListingItem>> {
        return folderId?.run {
            myDocService.getTrashedFiles(this)
                .map(GetTrashedFilesInFolderMapper())
        } ?: myDocService.getTrashedFiles()
            .map(GetTrashedFilesMapper())
    }

    /**
     * A null destinationFolderId is still wrapped in the body and sent; the server decides where
     * the file goes.
     */
    override fun restoreFile(
        fileId: String,
        destinationFolderId: String?
    ): Completable {
        return myDocService.restoreFile(fileId, DestinationFolderBody(destinationFolderId))
    }

    override fun restoreFolder(
        folderId: String,
        destinationFolderId: String?
    ): Completable {
        // Folders use FolderInfoBody while files use DestinationFolderBody; both carry only the
        // destination id.
        return myDocService.restoreFolder(folderId, FolderInfoBody(destinationFolderId))
    }

    /**
     * Built from the session at call time, like the other download URL helpers; for file id 9 it
     * ends in "/mydoc/api/v1/files/9/download".
     */
    override fun getDownloadURL(file: DirectoryListingFile): String {
        return sessionManager.session.domainUrl + "/mydoc/api/v1/files/" + file.id + "/download"
    }

    override fun favouriteItem(
        platformId: Int,
        item: NewIntradeskActionItem
    ): Completable {
        // The item must also be a NewIntradeskItem, or the cast throws ClassCastException before
        // any request; its type string from rawValueFromItem tells the server which kind of item
        // to mark.
        return intradeskService.intradeskMarkAsFavourite(
            platformId, (item as NewIntradeskItem).id,
            rawValueFromItem(item)
        )
    }

    override fun unfavouriteItem(
        platformId: Int,
        item: NewIntradeskActionItem
    ): Completable {
        // Mirrors favouriteItem with the discard endpoint, including the cast and the type string.
        return intradeskService.intradeskDiscardAsFavourite(
            platformId, (item as NewIntradeskItem).id,
            rawValueFromItem(item)
        )
    }

    override fun userItems(
        platform: SMSCPlatform,
        parentId: String
    ): Single<List<NewIntradeskItem>> {
        // The platform id is converted to Int because the listing endpoint takes a numeric
        // platform id.
        return intradeskService.intradeskDirectoryListing(platform.id.toInt(), parentId)
            .map(UserItemsMapper())
    }

    /**
     * Maps the three intradesk item classes to the service's type strings; any other
     * NewIntradeskActionItem yields an empty string.
     */
    fun rawValueFromItem(item: NewIntradeskActionItem): String {
        return when (item) {
            is IntradeskFile -> IntradeskServiceType.FILE.rawValue
            is IntradeskFolder -> IntradeskServiceType.FOLDER.rawValue
            is IntradeskWeblink -> IntradeskServiceType.WEBLINK.rawValue
            else -> ""
        }
    }

    /**
     * This when has no else branch, so it compiles only because FILE and FOLDER cover every
     * DirectoryItemType; a new type would force each of these dispatch methods to be extended.
     */
    override fun deleteItem(directoryListingItem: DirectoryListingItem): Completable {
        return when(directoryListingItem.type) {
            is DirectoryItemType.FILE -> myDocService.deleteFile(directoryListingItem.id)
            is DirectoryItemType.FOLDER -> myDocService.deleteFolder(directoryListingItem.id)
        }
    }

    /**
     * Dispatches to restoreFile or restoreFolder with the body type each endpoint expects, passing
     * the same destination id.
     */
    override fun restoreItem(
        directoryListingItem: DirectoryListingItem, destinationFolderId: String?
    ): Completable {
        return when(directoryListingItem.type) {
            is DirectoryItemType.FILE -> myDocService.restoreFile(directoryListingItem.id, DestinationFolderBody(destinationFolderId))
            is DirectoryItemType.FOLDER -> myDocService.restoreFolder(directoryListingItem.id, FolderInfoBody(destinationFolderId))
        }
    }

    /**
     * Routes by item type to the matching rename endpoint; both send the new name in a RenameBody.
     */
    override fun renameItem(directoryListingItem: DirectoryListingItem, newName: String): Completable {
        return when(directoryListingItem.type) {
            is DirectoryItemType.FILE -> myDocService.renameFile(directoryListingItem.id, RenameBody(newName))
            is DirectoryItemType.FOLDER -> myDocService.renameFolder(directoryListingItem.id, RenameBody(newName))
        }
    }

    /**
     * Picks the file or folder favourite endpoint by item type, using only the item's id.
     */
    override fun markItemAsFavourite(directoryListingItem: DirectoryListingItem): Completable {
        return when(directoryListingItem.type) {
            is DirectoryItemType.FILE -> myDocService.markFileAsFavourite(directoryListingItem.id)
            is DirectoryItemType.FOLDER -> myDocService.markFolderAsFavourite(directoryListingItem.id)
        }
    }

    /**
     * Counterpart of markItemAsFavourite, dispatching to the unfavourite endpoints by item type.
     */
    override fun unfavouriteItem(directoryListingItem: DirectoryListingItem): Completable {
        return when(directoryListingItem.type) {
            is DirectoryItemType.FILE -> myDocService.unFavouriteFile(directoryListingItem.id)
            is DirectoryItemType.FOLDER -> myDocService.unFavouriteFolder(directoryListingItem.id)
        }
    }

    /**
     * The colour string is passed through unchecked; createFolder's "yellow" is one value the
     * server accepts.
     */
    override fun changeColorOfFolder(folderId: String, newColor: String): Completable {
        return myDocService.changeColorOfFolder(folderId, ChangeColorOfFolderBody(newColor))
    }

    /**
     * Direct call to the file unfavourite endpoint, the same one unfavouriteItem uses for FILE
     * items.
     */
    override fun unfavouriteFile(fileId: String): Completable {
        return myDocService.unFavouriteFile(fileId)
    }

    /**
     * Direct call to the folder unfavourite endpoint, the same one unfavouriteItem uses for FOLDER
     * items.
     */
    override fun unfavouriteFolder(folderId: String): Completable {
        return myDocService.unFavouriteFolder(folderId)
    }
}
