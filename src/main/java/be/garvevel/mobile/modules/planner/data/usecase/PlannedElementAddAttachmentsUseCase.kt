/*
 * Uploads files into one upload directory and then asks the planner repository to attach that
 * directory's contents to a planned element, returning the resulting attachments. Both methods
 * follow the same order: get the directory, upload into it, then attach. The attach call comes
 * only after the upload calls return, and a null result becomes an empty list.
 */
package be.garvevel.mobile.modules.planner.data.usecase

import be.garvevel.mobile.modules.planner.data.Attachment
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.network.repositories.UploadRepository
import be.garvevel.mobile.network.services.FileInfo
import be.garvevel.mobile.network.services.MyDocFile
import javax.inject.Inject

class PlannedElementAddAttachmentsUseCase @Inject constructor(
  private val uploadRepository: UploadRepository,
  private val plannerRepository: PlannerRepository
) {
  suspend fun addFiles(
    elementId: String,
    elementType: String,
    files: List<FileInfo>
  ): List<Attachment> {
    val uploadDirectory = uploadRepository.getUploadDirectory().uploadDir
    // Files are uploaded one at a time in list order, and an empty list still goes on to the
    // attach call.
    files.forEach { uploadRepository.uploadFile(uploadDirectory, it) }
    return plannerRepository.plannedElementAddAttachments(elementId, elementType, uploadDirectory).orEmpty()
  }

  suspend fun addMyDocFile(
    elementId: String,
    elementType: String,
    file: MyDocFile
  ): List<Attachment> {
    val uploadDirectory = uploadRepository.getUploadDirectory().uploadDir
    // The single file is wrapped in a list because startUpload takes a batch.
    uploadRepository.startUpload(listOf(file), uploadDirectory)
    return plannerRepository.plannedElementAddAttachments(elementId, elementType, uploadDirectory).orEmpty()
  }
}
