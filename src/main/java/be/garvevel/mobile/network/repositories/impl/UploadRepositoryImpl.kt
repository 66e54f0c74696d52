/*
 * Sends document browsing, upload-directory and upload requests to UploadService, building the
 * request payloads here. Before an upload is started, the chosen files are serialized to JSON with
 * the injected Gson. uploadFile turns either a local File or a content Uri into a multipart form
 * part named "file".
 */
package be.garvevel.mobile.network.repositories.impl

import android.content.Context

import be.garvevel.mobile.common.utils.FileUtils
import be.garvevel.mobile.network.repositories.UploadRepository
import be.garvevel.mobile.network.services.FileInfo
import be.garvevel.mobile.network.services.FileInfoFile
import be.garvevel.mobile.network.services.FileInfoUri
import be.garvevel.mobile.network.services.MyDocFile
import be.garvevel.mobile.network.services.UploadDirectoryResponse
import be.garvevel.mobile.network.services.UploadService
import be.garvevel.mobile.network.utils.DownloadUtils
import be.garvevel.mobile.network.utils.InputStreamRequestBody

import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.ResponseBody

@Singleton
class UploadRepositoryImpl @Inject constructor(
    private val service: UploadService,
    private val context: Context,
    private val gson: Gson
) : UploadRepository {
    /**
     * With no file, the service is called with no arguments; otherwise each field of the given
     * file is forwarded as a separate argument.
     */
    override suspend fun getMyDocFiles(file: MyDocFile?): List<MyDocFile> = file?.let { service.getMyDocFiles(file.id, file.hasChildren, file.isItem, file.classes, file.path, file.sort, file.text, file.mimetype) } ?: service.getMyDocFiles()

    override suspend fun getUploadDirectory(): UploadDirectoryResponse = service.getUploadDirectory()

    override suspend fun startUpload(list: List<MyDocFile>, path: String): Boolean = service.startUpload(gson.toJson(list), path)

    override suspend fun uploadFile(path: String, info: FileInfo): ResponseBody {
        val body = when (info) {
            is FileInfoFile -> {
                info.file.asRequestBody(DownloadUtils.getMimeType(info.file).toMediaTypeOrNull())
            }
            is FileInfoUri -> {
                // Here the MIME type comes from the filename, while the File branch derives it
                // from the File itself; a type string that does not parse becomes a null media
                // type.
                val mimeType = FileUtils.getMimeType(info.filename).toMediaTypeOrNull()
                // The Uri content is read through the app's content resolver.
                InputStreamRequestBody(mimeType, context.contentResolver, info.uri)
            }
        }
        val filename = when (info) {
            is FileInfoFile -> {
                info.filename
            }
            is FileInfoUri -> {
                info.filename
            }
        }
        val part = MultipartBody.Part.createFormData("file", filename, body)
        return service.uploadFile(path, part)
    }
}
