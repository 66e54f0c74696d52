/*
 * Implements ILvsService by sending each call to a Retrofit request on RetrofitLvsService, with
 * every path built by getUrl under the /LVS/ prefix, and returns the RxJava Single or Completable
 * it gives. Most methods pass the typed response straight through. getCareerItems instead reads
 * the raw body as JSON, parses each result into a model class by its type, and links items to
 * categories through the companion's getCategoriesMap. Report download links are the one call
 * handed to the grades service rather than sent to an LVS endpoint.
 */
package be.garvevel.mobile.services

import be.garvevel.mobile.core.interfaces.ISessionManager
import be.garvevel.mobile.core.interfaces.ISharedPreferencesManager
import be.garvevel.mobile.model.lvs.Absent
import be.garvevel.mobile.model.lvs.BaseItem
import be.garvevel.mobile.model.lvs.BaseItemType
import be.garvevel.mobile.model.lvs.Category
import be.garvevel.mobile.model.lvs.Class
import be.garvevel.mobile.model.lvs.Eval
import be.garvevel.mobile.model.lvs.EvalInfo
import be.garvevel.mobile.model.lvs.Item
import be.garvevel.mobile.model.lvs.Message
import be.garvevel.mobile.model.lvs.Pupil
import be.garvevel.mobile.model.lvs.Report
import be.garvevel.mobile.model.lvs.ReportDownload
import be.garvevel.mobile.model.lvs.SchoolYear
import be.garvevel.mobile.modules.lvs.dashboard.lvs.PupilNote
import be.garvevel.mobile.modules.lvs.helpers.LvsDataHelper
import be.garvevel.mobile.modules.lvs.responses.CareerItemsResponse
import be.garvevel.mobile.modules.lvs.responses.ClassPresencesResponse
import be.garvevel.mobile.modules.lvs.responses.GetPupilsResponse
import be.garvevel.mobile.modules.lvs.responses.LvsCategoryAndItemResponse
import be.garvevel.mobile.modules.lvs.responses.SearchClassesStudentsResponse
import be.garvevel.mobile.modules.lvs.responses.SkoreSchoolYear
import be.garvevel.mobile.network.BaseApiService
import be.garvevel.mobile.services.interfaces.IGradesService
import be.garvevel.mobile.services.interfaces.ILvsService
import be.garvevel.mobile.services.retrofit.RetrofitLvsService
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Completable
import io.reactivex.Single
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

/**
 * The session and preferences managers are only passed on to BaseApiService, while service,
 * gradesService and gson stay as public properties.
 */
open class LvsService(sessionManager: ISessionManager, val gradesService: IGradesService, val service: RetrofitLvsService, val gson: Gson, sharedPreferencesManager: ISharedPreferencesManager) : BaseApiService(sessionManager, sharedPreferencesManager), ILvsService {
    override fun getCareerItems(pupilId: Int, schoolYearId: Int, from: String, to: String): Single<CareerItemsResponse> {
        // The response object is turned back into text and parsed again with org.json, so each
        // result can be checked by its type before Gson maps it.
        return service.getCareerItems(getUrl("Career"), pupilId, schoolYearId, from, to).map { `object` ->
            val items: MutableList<BaseItem?> = ArrayList<BaseItem?>()
            var schoolyears: MutableList<SchoolYear?>? = ArrayList<SchoolYear?>()
            // This parse sits outside the try, so a body that is not a JSON object makes the
            // Single fail instead of returning an empty response.
            val json = JSONObject(`object`.toString())
            // A JSONException anywhere below is logged and ends parsing, but the items and school
            // years gathered before it are still returned; for example, a failure on the third
            // result yields the first two.
            try {
                // If the schoolyears array is missing, the assignment never happens and the empty
                // list made above is returned.
                schoolyears = gson.fromJson(json.getJSONArray("schoolyears").toString(), object : TypeToken<MutableList<SchoolYear?>?>() {}.getType())
                val array = json.getJSONArray("results")
                // The map is built once per response from the cached category tree; if
                // LvsDataHelper.categories is null, the map is empty and every item gets a null
                // category.
                val categoriesMap = getCategoriesMap(LvsDataHelper.categories)
                for (i in 0..<array.length()) {
                    val item = array.getJSONObject(i)
                    // It stays null for enum values without a branch, and those results are
                    // skipped at the add below.
                    var baseItem: BaseItem? = null
                    // Each result is parsed into the model class matching its "type" field
                    when (BaseItemType.valueOf(item.getString("type"))) {
                        BaseItemType.item -> {
                            baseItem = gson.fromJson<Item>(item.toString(), Item::class.java)
                            // An item whose catID is not in the flattened tree is kept with a null
                            // category.
                            baseItem.category = categoriesMap[baseItem.catID]
                        }

                        BaseItemType.absent -> baseItem = gson.fromJson<Absent?>(item.toString(), Absent::class.java)
                        BaseItemType.report -> baseItem = gson.fromJson<Report?>(item.toString(), Report::class.java)
                        BaseItemType.evaluation -> {
                            baseItem = gson.fromJson<Eval>(item.toString(), Eval::class.java)
                            // item["info"] throws JSONException when the key is absent, which ends
                            // parsing through the catch; a value that is not a JSONObject leaves
                            // evalInfo unset.
                            val `object` = item["info"]
                            if (`object` is JSONObject) {
                                val info = `object`.getString("info")
                                val evalInfo = EvalInfo()
                                // The literal text "null", in any letter case, counts as no info:
                                // the EvalInfo keeps its default info but is still attached.
                                if (info != null && !info.equals("null", ignoreCase = true)) {
                                    evalInfo.info = info
                                }
                                baseItem.evalInfo = evalInfo
                            }
                        }

                        BaseItemType.message -> baseItem = gson.fromJson<Message?>(item.toString(), Message::class.java)
                        else -> {}
                    }
                    if (baseItem != null) items.add(baseItem)
                }
            } catch (e: JSONException) {
                Timber.e(e)
            }
            CareerItemsResponse(schoolyears, items)
        }
    }

    override fun getCategoryAndItem(pupilId: Int, schoolYearId: Int, categoryId: Int?): Single<LvsCategoryAndItemResponse> {
        return service.getCategoryAndItem(getUrl("CategoryAndItem"), pupilId, schoolYearId, categoryId)
    }

    override fun getCategoryTree(pupilId: Int, schoolYearId: Int): Single<MutableList<Category?>?> {
        return service.getCategoryTree(getUrl("Categorytree"), pupilId, schoolYearId)
    }

    override fun getClassNotes(classId: Int): Single<MutableList<Item?>?> {
        return service.getClassNotes(getUrl("Item"), classId)
    }

    override fun getClassPresences(classId: Int, date: String): Single<ClassPresencesResponse> {
        return service.getClassPresences(getUrl("Classpresences/mobile"), classId, date)
    }

    override fun getClassTree(): Single<MutableList<Class?>?> {
        return service.getClassTree(getUrl("ClassTree")).map { classes -> Class.getClassTree(classes, 0) }
    }

    override fun getItem(itemId: Long, pupilId: Int, schoolYearId: Int, periodId: Int): Single<Item?> {
        return service.getItem(getUrl("Item/$itemId"), pupilId, schoolYearId, periodId)
    }

    override fun getItems(pupilId: Int, schoolYearId: Int, periodId: Int): Single<MutableList<Item?>?> {
        return service.getItems(getUrl("Item"), pupilId, schoolYearId, periodId)
    }

    override fun getPeriodsAndReports(schoolYearId: Int): Single<MutableMap<String?, SkoreSchoolYear?>?> {
        return service.getPeriodsAndReports(getUrl("Periodsandreports"), schoolYearId)
    }

    override fun getPupil(pupilId: Int, schoolYearId: Int?): Single<Pupil?> {
        return service.getPupil(getUrl("Pupil/$pupilId"), schoolYearId)
    }

    override fun getPupilNotes(): Single<MutableList<PupilNote?>?> {
        // The RPC reply is unwrapped, so callers get only its pupilNotes list.
        return service.getPupilNotes(getUrl("Rpc/request?method=getPupilNotes")).map { it.pupilNotes }
    }

    override fun getPupils(schoolYearId: Int): Single<GetPupilsResponse?> {
        return service.getPupils(getUrl("Pupil"), schoolYearId, true)
    }

    override fun getPupilsClassNotes(classId: Int): Single<MutableList<Item?>?> {
        return service.getPupilsClassNotes(getUrl("Pupilclassnote"), classId)
    }

    override fun getReportDownloadURL(pupilId: Int, schoolYearId: Int, reportId: Int): Single<ReportDownload> {
        // This is the only method not sent to an /LVS/ endpoint; the injected grades service
        // answers it.
        return gradesService.getReportDownloadURL(pupilId, schoolYearId, reportId)
    }

    override fun searchClassesAndStudents(query: String): Single<SearchClassesStudentsResponse> {
        return service.searchClassesAndStudents(getUrl("Spotlight"), query)
    }

    override fun unwatch(itemId: Int, type: String): Completable {
        // It shares the Watch endpoint with watch; the last argument 0 clears the watch, where
        // watch sends 1.
        return service.watch(getUrl("Watch"), itemId, type, 0)
    }

    override fun watch(itemId: Int, type: String): Completable {
        return service.watch(getUrl("Watch"), itemId, type, 1)
    }

    /**
     * Prefixes an endpoint with /LVS/, so "Item/42" becomes "/LVS/Item/42"; query text in the
     * endpoint, as in getPupilNotes, is kept as is.
     */
    fun getUrl(endPoint: String): String {
        return "/LVS/$endPoint"
    }

    companion object {
        // Flattens the category tree into a map keyed by category id
        @JvmStatic
        fun getCategoriesMap(categories: List<Category>?): MutableMap<Int?, Category?> {
            // Walks the tree depth first and puts each category before its children, so a child
            // with its parent's id replaces the parent, and a later category replaces an earlier
            // one with the same id.
            val map: MutableMap<Int?, Category?> = HashMap<Int?, Category?>()
            if (categories != null) {
                for (category in categories) {
                    map.put(category.getId(), category)
                    // Each category's children list is passed on as is, so a null children list
                    // also reaches the else branch below and is reported.
                    map.putAll(getCategoriesMap(category.children))
                }
            } else {
                // A null list is not an error for the caller: it is recorded to Crashlytics as a
                // NullPointerException with these keys, and an empty map is returned.
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.setCustomKey("Class", "LvsRestClientUsage")
                crashlytics.setCustomKey("Method", "getCategoriesMap")
                crashlytics.setCustomKey("Issue", "categories == null")
                crashlytics.recordException(NullPointerException())
            }
            return map
        }
    }
}
