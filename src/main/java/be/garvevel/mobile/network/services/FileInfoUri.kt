/*
 * Names a file and refers to its content through an Android Uri.
 */
package be.garvevel.mobile.network.services

import android.net.Uri

class FileInfoUri(
    val filename: String,
    val uri: Uri
) : FileInfo()
