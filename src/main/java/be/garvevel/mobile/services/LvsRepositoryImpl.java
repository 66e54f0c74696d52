/*
 * Serves LVS data by forwarding each call to the injected service with a path under "/LVS/" and
 * returning the RxJava Single or Completable it gives back. Most methods pass their arguments
 * straight through. getCareerItems is the exception: it parses the raw JSON itself into school
 * years and typed items, and links each item to its category through a flat id map. That map is
 * built by getCategoriesMap from the category tree held in LvsDataHelper. A few methods reshape
 * the result instead (getClassTree, getPupilNotes), and the report download URL comes from the
 * grades repository.
 */
package be.garvevel.mobile.services;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import be.garvevel.mobile.core.interfaces.SessionManager;
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager;
import be.garvevel.mobile.model.lvs.Absent;
import be.garvevel.mobile.model.lvs.BaseItem;
import be.garvevel.mobile.model.lvs.BaseItemType;
import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Class;
import be.garvevel.mobile.model.lvs.Eval;
import be.garvevel.mobile.model.lvs.EvalInfo;
import be.garvevel.mobile.model.lvs.Item;
import be.garvevel.mobile.model.lvs.Message;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.model.lvs.Report;
import be.garvevel.mobile.model.lvs.ReportDownload;
import be.garvevel.mobile.model.lvs.SchoolYear;
import be.garvevel.mobile.modules.lvs.dashboard.lvs.PupilNote;
import be.garvevel.mobile.modules.lvs.helpers.LvsDataHelper;
import be.garvevel.mobile.modules.lvs.responses.CareerItemsResponse;
import be.garvevel.mobile.modules.lvs.responses.ClassPresencesResponse;
import be.garvevel.mobile.modules.lvs.responses.GetPupilsResponse;
import be.garvevel.mobile.modules.lvs.responses.LvsCategoryAndItemResponse;
import be.garvevel.mobile.modules.lvs.responses.SearchClassesStudentsResponse;
import be.garvevel.mobile.modules.lvs.responses.SkoreSchoolYear;
import be.garvevel.mobile.network.BaseApiRepository;
import be.garvevel.mobile.services.responses.GetPupilNotesResponse;
import be.garvevel.mobile.services.interfaces.GradesRepository;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.retrofit.LvsService;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

@Singleton
public class LvsRepositoryImpl extends BaseApiRepository implements LvsRepository {
    @NonNull
    public final LvsService service;
    /**
     * Used only for getReportDownloadURL; no other method here touches it.
     */
    @NonNull
    public final GradesRepository gradesService;
    @NonNull
    public final Gson gson;

    @Inject
    public LvsRepositoryImpl(SessionManager sessionManager,
                             GradesRepository gradesService,
                             LvsService service,
                             Gson gson,
                             SharedPreferencesManager sharedPreferencesManager) {
        super(sessionManager, sharedPreferencesManager);
        this.service = service;
        this.gradesService = gradesService;
        this.gson = gson;
    }

    @NonNull
    @Override
    public Single<CareerItemsResponse> getCareerItems(int itemId, int pupilId, String fromDate, String toDate) {
        // The Gson JsonObject is re-serialised into an org.json JSONObject so the
        // getJSONArray/getString accessors and their JSONException handling can be used; the map
        // runs once per emitted response.
        return service.getCareerItems(getUrl("Career"), itemId, pupilId, fromDate, toDate).map(new Function<JsonObject, CareerItemsResponse>() {
            @Override
            public CareerItemsResponse apply(JsonObject jsonObject1) throws Exception {
                // Both lists start empty so a response is always built. If "schoolyears" is
                // missing, both stay empty; if only "results" is missing, the parsed school years
                // are kept and the item list stays empty.
                List<BaseItem> itemResults = new ArrayList<BaseItem>();
                List<SchoolYear> schoolYears = new ArrayList<SchoolYear>();
                JSONObject jsonObject = new JSONObject(jsonObject1.toString());
                try {
                    // A missing or malformed key throws JSONException, caught below; a malformed
                    // item in the "results" array is logged and skipped, and the items after it
                    // are still read.
                    schoolYears = gson.fromJson(jsonObject.getJSONArray("schoolyears").toString(), new TypeToken<List<SchoolYear>>() {
                    }.getType());
                    JSONArray jsonArray = jsonObject.getJSONArray("results");

                    // Built once per response rather than per item. The whole tree is flattened,
                    // so items pointing at nested categories also resolve; when the helper has no
                    // categories the map is empty and every item gets a null category.
                    Map<Integer, Category> categoryMap = LvsRepositoryImpl.getCategoriesMap(LvsDataHelper.INSTANCE.getCategories());
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                        // Inner try keeps one bad entry from dropping the rest: a missing "type"
                        // or "info" key throws JSONException here, which skips only this item.
                        JSONObject itemJO = jsonArray.getJSONObject(i);

                        // Enum valueOf is case-sensitive, so the "type" text must match a
                        // BaseItemType constant name exactly.
                        BaseItemType type = BaseItemType.valueOf(itemJO.getString("type"));
                        BaseItem baseItem = null;
                        switch (type) {
                            case report:
                                baseItem = gson.fromJson(itemJO.toString(), Report.class);
                                break;
                            case absent:
                                baseItem = gson.fromJson(itemJO.toString(), Absent.class);
                                break;
                            case item:
                                baseItem = gson.fromJson(itemJO.toString(), Item.class);
                                // A null or unknown catID finds nothing in the HashMap, so the
                                // item keeps a null category.
                                Integer catId = ((Item) baseItem).getCatID();
                                Category category = categoryMap.get(catId);
                                ((Item) baseItem).setCategory(category);
                                break;
                            case message:
                                baseItem = gson.fromJson(itemJO.toString(), Message.class);
                                break;
                            case evaluation:
                                baseItem = gson.fromJson(itemJO.toString(), Eval.class);

                                //Kwestie voor eval beschrijving die zowel tekst als object kan zijn
                                Object objInfo = itemJO.get("info");
                                // Only the object form of "info" is unwrapped here into an
                                // EvalInfo; when "info" is a plain value nothing more is done. The
                                // instanceof test also rules out null.
                                if ((objInfo != null) && (objInfo instanceof JSONObject)) {
                                    String infoString = ((JSONObject) objInfo).getString("info");
                                    EvalInfo eval = new EvalInfo();
                                    // org.json getString turns a JSON null into the text "null",
                                    // so {"info": null} would otherwise be stored as that word. In
                                    // that case the EvalInfo is still attached, just without info
                                    // text.
                                    if ((infoString != null) && (!infoString.equalsIgnoreCase("null"))) {
                                        eval.setInfo(infoString);
                                    }
                                    ((Eval) baseItem).setEvalInfo(eval);
                                }
                                break;
                        }
                        // baseItem stays null for any type the switch does not handle, and such
                        // items are left out.
                        if (baseItem != null) itemResults.add(baseItem);
                        } catch (JSONException e) {
                            Timber.e(e);
                        }
                    }
                } catch (JSONException e) {
                    Timber.e(e);
                }
                // Returned even after parse errors, carrying whatever was collected up to the
                // failure.
                return new CareerItemsResponse(schoolYears, itemResults);
            }
        });

    }

    @NonNull
    @Override
    public Single<LvsCategoryAndItemResponse> getCategoryAndItem(int sortID, int pupilId, @Nullable Integer schoolYear) {
        return service.getCategoryAndItem(getUrl("CategoryAndItem"), sortID, pupilId, schoolYear);
    }

    @NonNull
    @Override
    public Single<List<Category>> getCategoryTree(int sortID, int pupilId) {
        return service.getCategoryTree(getUrl("Categorytree"), sortID, pupilId);
    }

    @NonNull
    @Override
    public Single<List<Item>> getClassNotes(int periodId) {
        return service.getClassNotes(getUrl("Item"), periodId);
    }

    @NonNull
    @Override
    public Single<ClassPresencesResponse> getClassPresences(int periodId, String date) {
        return service.getClassPresences(getUrl("Classpresences/mobile"), periodId, date);
    }

    @NonNull
    @Override
    public Single<List<Class>> getClassTree() {
        return service.getClassTree(getUrl("ClassTree")).map(new Function<List<Class>, List<Class>>() {
            @Override
            public List<Class> apply(List<Class> classTree) throws Exception {
                // The fetched list is replaced by what Class.getClassTree builds from it, starting
                // from 0.
                return Class.getClassTree(classTree, 0);
            }
        });
    }

    @NonNull
    @Override
    public Single<Item> getItem(long itemId, int pupilId, int catId, int appType) {
        // The item id is part of the path here, while the other ids go to the service as separate
        // arguments.
        return service.getItem(getUrl("Item/" + itemId), pupilId, catId, appType);
    }

    @NonNull
    @Override
    public Single<List<Item>> getItems(int sortID, int schoolyearsID, int catId) {
        return service.getItems(getUrl("Item"), sortID, schoolyearsID, catId);
    }

    @NonNull
    @Override
    public Single<Map<String, SkoreSchoolYear>> getPeriodsAndReports(int pupilId) {
        return service.getPeriodsAndReports(getUrl("Periodsandreports"), pupilId);

    }

    @NonNull
    @Override
    public Single<Pupil> getPupil(int pupilID, @Nullable Integer schoolYear) {
        return service.getPupil(getUrl("Pupil/" + pupilID), schoolYear);
    }

    @NonNull
    @Override
    public Single<List<PupilNote>> getPupilNotes() {
        // The RPC method is named in the query string of the path; the map unwraps the response to
        // its list of notes.
        return service.getPupilNotes(getUrl("Rpc/request?method=getPupilNotes"))
                .map(GetPupilNotesResponse::getPupilNotes);
    }

    @NonNull
    @Override
    public Single<List<Absent>> getAbsences(int classId) {
        return service.getAbsences(getUrl("Absences"), classId);
    }

    @NonNull
    @Override
    public Single<GetPupilsResponse> getPupils(int classId) {
        // Always passes true as the third argument, whatever the caller wants.
        return service.getPupils(getUrl("Pupil"), classId, true);
    }

    @NonNull
    @Override
    public Single<List<Item>> getPupilsClassNotes(int sortID) {
        return service.getPupilsClassNotes(getUrl("Pupilclassnote"), sortID);
    }

    @NonNull
    @Override
    public Single<ReportDownload> getReportDownloadURL(int reportId, int perspectiveId, int schoolYearId) {
        return gradesService.getReportDownloadURL(reportId, perspectiveId, schoolYearId);
    }

    @NonNull
    @Override
    public Single<SearchClassesStudentsResponse> searchClassesAndStudents(String query) {
        return service.searchClassesAndStudents(getUrl("Spotlight"), query);
    }

    @NonNull
    @Override
    public Completable unwatch(int itemId, String type) {
        // Shares the "Watch" endpoint with watch(); the final argument 0 here versus 1 there is
        // the only difference.
        return service.watch(getUrl("Watch"), itemId, type, 0);
    }

    @NonNull
    @Override
    public Completable watch(int itemId, String type) {
        return service.watch(getUrl("Watch"), itemId, type, 1);
    }

    /**
     * Flattens a category tree into id → category by recursion: each category is put before its
     * children's entries are merged in. For example, [A(id 1, children [B(id 2)])] gives {1: A, 2:
     * B}. A repeated id keeps the entry written last. A null list at any level returns an empty
     * map and records a NullPointerException with custom keys to Crashlytics, so a category whose
     * children list is null also triggers a report.
     */
    public static Map<Integer, Category> getCategoriesMap(@Nullable List<Category> categories) {
        Map<Integer, Category> map = new HashMap<>();
        if(categories != null) {
            for (Category c : categories) {
                map.put(c.getId(), c);
                Map<Integer, Category> subMap = getCategoriesMap(c.getChildren());
                map.putAll(subMap);
            }
        } else {
            FirebaseCrashlytics firebaseCrashlytics = FirebaseCrashlytics.getInstance();
            firebaseCrashlytics.setCustomKey("Class", "LvsRestClientUsage");
            firebaseCrashlytics.setCustomKey("Method", "getCategoriesMap");
            firebaseCrashlytics.setCustomKey("Issue", "categories == null");
            firebaseCrashlytics.recordException(new NullPointerException());
        }

        return map;
    }

    /**
     * Adds the shared prefix to every endpoint; getUrl("Career") gives "/LVS/Career".
     */
    public final String getUrl(String url) {
        return "/LVS/" + url;
    }
}
