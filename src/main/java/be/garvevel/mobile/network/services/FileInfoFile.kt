/*
 * Names a file and points to it on the local file system.
 */
package be.garvevel.mobile.network.services

import java.io.File

class FileInfoFile(
    val filename: String,
    val file: File,
) : FileInfo()
