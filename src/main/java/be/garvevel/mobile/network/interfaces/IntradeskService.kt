/*
 * Declares the intradesk operations. Config and listings return Singles, favourite toggles return
 * Completables, and visitWeblink and downloadURL return Strings directly. Most calls identify a
 * platform by an Int, but visitWeblink takes a String id and userItems takes a whole SMSCPlatform.
 */
package be.garvevel.mobile.network.interfaces

import be.garvevel.mobile.model.intradesk.newIntradesk.IntradeskFile
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskActionItem
import be.garvevel.mobile.model.intradesk.newIntradesk.NewIntradeskItem
import be.garvevel.mobile.model.intradesk.newIntradesk.SMSCPlatform
import be.garvevel.mobile.network.interfaces.retrofit.RetrofitIntradeskService

import io.reactivex.Completable
import io.reactivex.Single

interface IntradeskService{
    fun intradeskConfig():Single<RetrofitIntradeskService.ConfigResponse>

    // ------------------------------- Items
    fun userItems(platform: SMSCPlatform, parentId: String):Single<List<NewIntradeskItem>>
    /**
     * parentId defaults to null, so the trash can be listed with only a platform id.
     */
    fun trashedItems(platformId: Int, parentId: String? = null):Single<List<NewIntradeskItem>>
    fun favouriteItems():Single<List<NewIntradeskItem>>
    /**
     * limit defaults to Int.MAX_VALUE, so leaving it out requests no practical cap.
     */
    fun recentItems(limit: Int = Int.MAX_VALUE):Single<List<NewIntradeskItem>>

    fun visitWeblink(platformId: String, item: NewIntradeskItem): String

    // ------------------------------- Files
    fun downloadURL(file: IntradeskFile): String


    // ------------------------------- Actions
    fun favouriteItem(platformId: Int, item: NewIntradeskActionItem): Completable
    fun unfavouriteItem(platformId: Int, item: NewIntradeskActionItem): Completable

    fun rootUserItemsWithCommunities(platformId: Int, communities: List<NewIntradeskItem>):Single<List<NewIntradeskItem>>


}
