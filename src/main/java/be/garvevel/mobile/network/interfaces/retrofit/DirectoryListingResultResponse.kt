/*
 * Holds one directory listing as two separate lists, folders and files, each typed as
 * non-nullable.
 */
package be.garvevel.mobile.network.interfaces.retrofit

import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.mydoc.DirectoryListingFolder

data class DirectoryListingResultResponse(
        val folders: List<DirectoryListingFolder>,
        val files: List<DirectoryListingFile>)
