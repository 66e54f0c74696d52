/*
 * Holds one listing's folders, files and weblinks as three lists; IntradeskService returns this
 * shape from its folder, trash, favourites and recent calls.
 */
package be.garvevel.mobile.network.interfaces.retrofit

import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFolder
import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskWeblink

data class IntradeskDirectoryListingResponse(
        val folders: List<IntradeskFolder>,
        val files: List<IntradeskFile>,
        val weblinks: List<IntradeskWeblink>,
)
