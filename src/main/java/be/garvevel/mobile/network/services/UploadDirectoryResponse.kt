/*
 * Carries the upload directory name that getUploadDirectory in UploadService returns.
 */
package be.garvevel.mobile.network.services

data class UploadDirectoryResponse(val uploadDir: String)
