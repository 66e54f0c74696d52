/*
 * Declares data operations around pupils and classes: periods and reports, career items,
 * categories and items, absences, class notes, pupil notes and class presences, plus watching and
 * unwatching by id and title. Reads return RxJava Singles, while watch and unwatch return
 * Completables that signal only completion or failure. By extending ReportRepository it also
 * offers report download URLs.
 */
package be.garvevel.mobile.services.interfaces;

import be.garvevel.mobile.model.lvs.Absent;
import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Item;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.modules.lvs.dashboard.lvs.PupilNote;
import be.garvevel.mobile.modules.lvs.responses.CareerItemsResponse;
import be.garvevel.mobile.modules.lvs.responses.ClassPresencesResponse;
import be.garvevel.mobile.modules.lvs.responses.GetPupilsResponse;
import be.garvevel.mobile.modules.lvs.responses.LvsCategoryAndItemResponse;
import be.garvevel.mobile.modules.lvs.responses.SearchClassesStudentsResponse;
import be.garvevel.mobile.modules.lvs.responses.SkoreSchoolYear;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

public interface LvsRepository extends ReportRepository {

    Single<Map<String, SkoreSchoolYear>> getPeriodsAndReports(int selectedPupilId);

    Single<CareerItemsResponse> getCareerItems(int selectedPupilId, int selectedPeriodId, String dateFrom, String dateUntil);

    Single<Item> getItem(long itemID, int typeId, int pupilId, int periodId);

    /**
     * schoolYearId is a boxed Integer while pupilId is a primitive int, so at the type level only
     * the school year can be passed as null.
     */
    Single<Pupil> getPupil(int pupilId, Integer schoolYearId);

    Single<SearchClassesStudentsResponse> searchClassesAndStudents(String searchTerm);

    Single<List<Category>> getCategoryTree(int selectedPeriodId, int selectedPupilId);

    /**
     * The model Class is written fully qualified so it cannot clash with java.lang.Class.
     */
    Single<List<be.garvevel.mobile.model.lvs.Class>> getClassTree();

    Single<GetPupilsResponse> getPupils(int classId);

    /**
     * The absences of the pupils of one class (the dashboard's absences widget).
     */
    Single<List<Absent>> getAbsences(int classId);

    Single<List<Item>> getClassNotes(int classId);

    Single<List<Item>> getPupilsClassNotes(int classId);

    Single<List<Item>> getItems(int pupilId, int periodId, int id);

    Completable watch(int id, String title);

    Completable unwatch(int id, String title);

    /**
     * Only pupilID is boxed, unlike the primitive category and item ids.
     */
    Single<LvsCategoryAndItemResponse> getCategoryAndItem(int categoryID, int itemID, Integer pupilID);

    Single<List<PupilNote>> getPupilNotes();

    Single<ClassPresencesResponse> getClassPresences(int classId, String date);
}
