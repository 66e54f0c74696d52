/*
 * Gives the presentation layer presence operations in terms of plain values (ids, Dates, UI
 * models, JSON) and returns the raw response models. An implementation turns these values into
 * service requests. All methods suspend, so they must be called from a coroutine.
 */
package be.garvevel.mobile.modules.presence.domain

import be.garvevel.mobile.modules.presence.data.entities.AmPm
import be.garvevel.mobile.modules.presence.data.entities.CodeApiModel
import be.garvevel.mobile.modules.presence.data.entities.GetCodesForScanResponse
import be.garvevel.mobile.modules.presence.data.entities.GetPupilsRequestParams
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetClassesResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetFiltersResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetFreeDaysResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceGetPupilsResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceSavePupilsResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceSetFilterResponse
import be.garvevel.mobile.modules.presence.presentation.entities.PupilUiModel
import java.util.Date
import org.json.JSONException
import org.json.JSONObject

/**
 * Every method is a suspend function (a Java interface cannot declare them, so this one is Kotlin).
 */
interface PresenceRepository {

    /**
     * The signature allows a null filterData.
     */
    suspend fun setFilter(classId: Int, filterData: JSONObject?): PresenceSetFilterResponse

    suspend fun getFilter(classId: Int): PresenceGetFiltersResponse

    suspend fun getClasses(): PresenceGetClassesResponse

    /**
     * The nullable date is passed through as it stands.
     */
    suspend fun getCodes(pupilId: Int, date: String?): List<CodeApiModel>

    /**
     * Takes Date values, unlike PresenceService.getFreeDays, which wants strings, so turning them
     * into strings is the implementation's job.
     */
    suspend fun getFreeDays(classId: Int, fromDate: Date, toDate: Date): PresenceGetFreeDaysResponse

    /**
     * getPupils is the only method that declares JSONException.
     */
    @Throws(JSONException::class)
    suspend fun getPupils(requestParams: GetPupilsRequestParams): PresenceGetPupilsResponse

    /**
     * Saves the whole list for one date. hourId and partOfDay are both nullable, so a save can
     * name either one, both or neither.
     */
    suspend fun savePupils(pupilUiModelList: List<PupilUiModel>, date: String, hourId: Int?, partOfDay: AmPm?): PresenceSavePupilsResponse

    /**
     * Uses the same nullable hour and part-of-day pair as savePupils, but partOfDay is a String
     * here rather than AmPm.
     */
    suspend fun getCodesForScan(pupilId: Int, hourId: Int?, partOfDay: String?): GetCodesForScanResponse
}
