/*
 * Turns presence calls into PresenceService requests. Simple reads pass their arguments straight
 * on, while setFilter, getPupils and savePupils build JSON bodies, the last one from the editor's
 * draft codes. Every body is sent through toJsonBody.
 */
package be.garvevel.mobile.modules.presence.data

import be.garvevel.mobile.common.DateFormatters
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
import be.garvevel.mobile.modules.presence.domain.PresenceRepository
import be.garvevel.mobile.modules.presence.presentation.entities.PupilUiModel
import com.google.gson.Gson
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * Presence data from the platform. Request bodies are JSON: Gson writes the plain ones (nulls left
 * out), filters are passed on as the JSONObject the view model built.
 */
@Singleton
class PresenceRepositoryImpl @Inject constructor(
    private val service: PresenceService,
    private val gson: Gson
) : PresenceRepository {

    override suspend fun setFilter(classId: Int, filterData: JSONObject?): PresenceSetFilterResponse =
        service.setFilter(classId, (filterData ?: JSONObject()).toString().toJsonBody())

    override suspend fun getFilter(classId: Int): PresenceGetFiltersResponse = service.getFilter(classId)

    override suspend fun getClasses(): PresenceGetClassesResponse = service.getClasses()

    override suspend fun getCodes(pupilId: Int, date: String?): List<CodeApiModel> = service.getCodes(pupilId, date)

    override suspend fun getFreeDays(classId: Int, fromDate: Date, toDate: Date): PresenceGetFreeDaysResponse =
        service.getFreeDays(classId, DateFormatters.yyyyMMdd.format(fromDate), DateFormatters.yyyyMMdd.format(toDate))

    override suspend fun getPupils(requestParams: GetPupilsRequestParams): PresenceGetPupilsResponse {
        // Built with Gson and then turned into a JSONObject, so the filters, already a JSON value,
        // can be added as nested JSON instead of a quoted string.
        val body = JSONObject(
            gson.toJson(
                mapOf(
                    "classID" to requestParams.classId,
                    "date" to requestParams.date,
                    "hourID" to requestParams.hourId,
                    "partOfDay" to requestParams.partOfDay
                )
            )
        )
        // Without filtersData the key is left out.
        requestParams.filtersData?.let { body.put("filters", it) }
        return service.getPupils(body.toString().toJsonBody())
    }

    /**
     * Sends each pupil with the code picked in the editor (draftCode); an alias is sent with its own
     * id beside the code it belongs to.
     */
    override suspend fun savePupils(
        pupilUiModelList: List<PupilUiModel>,
        date: String,
        hourId: Int?,
        partOfDay: AmPm?
    ): PresenceSavePupilsResponse {
        val pupils = pupilUiModelList.map {
            val code = it.draftCode
            mapOf(
                "pupilID" to it.userID,
                "codeID" to (code.parentCode?.codeID ?: code.codeID),
                "aliasID" to code.aliasID,
                "motivation" to code.motivation
            )
        }
        val body = mapOf(
            "date" to date,
            "hourID" to hourId,
            "partOfDay" to partOfDay?.name,
            "pupils" to pupils
        )
        return service.savePupils(gson.toJson(body).toJsonBody())
    }

    override suspend fun getCodesForScan(pupilId: Int, hourId: Int?, partOfDay: String?): GetCodesForScanResponse =
        service.getCodesForScan(pupilId, hourId, partOfDay)

    /**
     * Every body is sent with a JSON content type in UTF-8.
     */
    private fun String.toJsonBody(): RequestBody = toRequestBody("application/json; charset=utf-8".toMediaType())
}
