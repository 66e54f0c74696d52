/*
 * Every call takes its full URL through @Url, so identifiers already in the path are not repeated
 * here. The remaining arguments travel as query parameters, or as form fields for the one POST.
 * Each call returns an RxJava Single or Completable that errors on a non-2xx reply, and Retrofit
 * URL-encodes every query value, so callers pass plain strings.
 */
package be.garvevel.mobile.services.retrofit;

import be.garvevel.mobile.model.lvs.Absent;
import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Class;
import be.garvevel.mobile.model.lvs.Item;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.modules.lvs.responses.ClassPresencesResponse;
import be.garvevel.mobile.modules.lvs.responses.GetPupilsResponse;
import be.garvevel.mobile.modules.lvs.responses.LvsCategoryAndItemResponse;
import be.garvevel.mobile.modules.lvs.responses.SearchClassesStudentsResponse;
import be.garvevel.mobile.modules.lvs.responses.SkoreSchoolYear;
import be.garvevel.mobile.services.responses.GetPupilNotesResponse;

import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The pupil tracking (LVS) endpoints. Every url is built by the caller under "/LVS/" (e.g.
 * "/LVS/Item/12"); the query names follow the names the repository gives its arguments.
 */
public interface LvsService {

    /**
     * Left as a raw JsonObject for the caller to read. fromDate and toDate go out exactly as
     * given, so their format is fixed by the caller.
     */
    @GET
    Single<JsonObject> getCareerItems(@Url String url,
                                      @Query("itemID") int itemId,
                                      @Query("pupilID") int pupilId,
                                      @Query("from") String fromDate,
                                      @Query("to") String toDate);

    /**
     * schoolYear is a boxed Integer: when it is null, Retrofit leaves the schoolyearID parameter
     * out of the URL altogether. getItems, by contrast, always sends its int schoolyearId.
     */
    @GET
    Single<LvsCategoryAndItemResponse> getCategoryAndItem(@Url String url,
                                                          @Query("sortID") int sortId,
                                                          @Query("pupilID") int pupilId,
                                                          @Query("schoolyearID") Integer schoolYear);

    @GET
    Single<List<Category>> getCategoryTree(@Url String url,
                                           @Query("sortID") int sortId,
                                           @Query("pupilID") int pupilId);

    @GET
    Single<List<Item>> getClassNotes(@Url String url, @Query("periodID") int periodId);

    @GET
    Single<ClassPresencesResponse> getClassPresences(@Url String url,
                                                     @Query("periodID") int periodId,
                                                     @Query("date") String date);

    @GET
    Single<List<Class>> getClassTree(@Url String url);

    @GET
    Single<Item> getItem(@Url String url,
                         @Query("pupilID") int pupilId,
                         @Query("catID") int catId,
                         @Query("appType") int appType);

    @GET
    Single<List<Item>> getItems(@Url String url,
                                @Query("sortID") int sortId,
                                @Query("schoolyearID") int schoolyearId,
                                @Query("catID") int catId);

    /**
     * The periods and reports come back keyed by string, one SkoreSchoolYear per key; Gson keeps
     * the key order of the reply.
     */
    @GET
    Single<Map<String, SkoreSchoolYear>> getPeriodsAndReports(@Url String url, @Query("pupilID") int pupilId);

    /**
     * Same rule as getCategoryAndItem: a null schoolYear sends no schoolyearID at all.
     */
    @GET
    Single<Pupil> getPupil(@Url String url, @Query("schoolyearID") Integer schoolYear);

    /**
     * Takes no query parameters, so everything that selects the notes is in the URL; the list
     * arrives wrapped in GetPupilNotesResponse.
     */
    @GET
    Single<GetPupilNotesResponse> getPupilNotes(@Url String url);

    @GET
    Single<List<Absent>> getAbsences(@Url String url, @Query("classID") int classId);

    /**
     * The boolean goes out as mobile=true or mobile=false.
     */
    @GET
    Single<GetPupilsResponse> getPupils(@Url String url,
                                        @Query("classID") int classId,
                                        @Query("mobile") boolean mobile);

    @GET
    Single<List<Item>> getPupilsClassNotes(@Url String url, @Query("sortID") int sortId);

    /**
     * The search text is sent URL-encoded, so spaces and accents need no escaping by the caller.
     */
    @GET
    Single<SearchClassesStudentsResponse> searchClassesAndStudents(@Url String url, @Query("query") String query);

    /**
     * watch 1 follows the item, 0 stops following it.
     */
    @FormUrlEncoded
    @POST
    Completable watch(@Url String url,
                      @Field("itemID") int itemId,
                      @Field("type") String type,
                      @Field("watch") int watch);
}
