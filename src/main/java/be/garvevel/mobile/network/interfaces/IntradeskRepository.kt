/*
 * Declares the reactive contract for reading and acting on Intradesk items. Listing calls return a
 * Single that emits one list or an error, and favourite toggles return a Completable. downloadURL
 * and visitWeblink return plain strings without an asynchronous wrapper.
 */
package be.garvevel.mobile.network.interfaces

import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskActionItem
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform
import be.garvevel.mobile.network.interfaces.retrofit.IntradeskService
import io.reactivex.Completable
import io.reactivex.Single

interface IntradeskRepository {

    /**
     * The Int.MAX_VALUE default lets callers leave out the count without picking a limit.
     */
    fun recentItems(count: Int = Int.MAX_VALUE): Single<List<NewIntradeskItem>>

    /**
     * The query defaults to null, so a search term is optional.
     */
    fun trashedItems(schoolyearId: Int, query: String? = null): Single<List<NewIntradeskItem>>

    fun userItems(platform: SMSCPlatform, folder: String): Single<List<NewIntradeskItem>>

    fun rootUserItemsWithCommunities(schoolyearId: Int, parseItems: List<NewIntradeskItem>): Single<List<NewIntradeskItem>>

    fun favouriteItems(): Single<List<NewIntradeskItem>>

    fun favouriteItem(schoolYearID: Int, intradeskActionItem: NewIntradeskActionItem): Completable

    fun unfavouriteItem(schoolYearID: Int, intradeskActionItem: NewIntradeskActionItem): Completable

    fun downloadURL(item: IntradeskFile): String

    fun visitWeblink(weblinkUri: String, weblink: NewIntradeskItem): String

    fun intradeskConfig(): Single<IntradeskService.ConfigResponse>
}
