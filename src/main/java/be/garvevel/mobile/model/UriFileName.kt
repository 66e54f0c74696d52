package be.garvevel.mobile.model

import android.net.Uri

/**
 * A picked file: its content uri and the file name to show and upload it under.
 */
data class UriFileName(val uri: Uri, val fileName: String)
