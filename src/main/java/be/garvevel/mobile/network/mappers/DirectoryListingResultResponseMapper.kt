/*
 * Flattens directory listing responses into one list in a fixed order: folders, then files. The
 * intradesk variant then adds web links and finally any community items passed in.
 */
package be.garvevel.mobile.network.mappers

import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.mydoc.DirectoryListingItem
import be.garvevel.mobile.network.interfaces.retrofit.DirectoryListingResultResponse
import be.garvevel.mobile.network.interfaces.retrofit.IntradeskDirectoryListingResponse

class DirectoryListingResultResponseMapper {
    companion object {
        fun map(response: DirectoryListingResultResponse): List<DirectoryListingItem> {
            val result = mutableListOf<DirectoryListingItem>()
            result.addAll(response.folders)
            result.addAll(response.files)
            return result
        }

        /**
         * Communities default to empty, so a caller that passes none gets only the three groups
         * from the response.
         */
        fun map(response: IntradeskDirectoryListingResponse, communities: List<NewIntradeskItem> = emptyList()): List<NewIntradeskItem> {
            val result = mutableListOf<NewIntradeskItem>()
            result.addAll(response.folders)
            result.addAll(response.files)
            result.addAll(response.weblinks)
            result.addAll(communities)
            return result
        }
    }
}
