/*
 * Operations the presenter calls to render a grade's comment, extra codes and presences, and to
 * open the presence-hours and school-year presence screens.
 */
package be.garvevel.mobile.modules.gradebook.evaluationsgradeinfo;

import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.Option;

import com.hannesdorfmann.mosby3.mvp.MvpView;

import java.util.LinkedHashMap;
import java.util.List;

public interface EvaluationGradeInfoEditorContract$View extends MvpView {
    void showComment(String str);

    /**
     * The map supplies every available option in insertion order; the list holds the option values
     * currently selected on the grade.
     */
    void showExtraCodes(LinkedHashMap<String, Option> linkedHashMap, List<String> list);

    void showPresenceHours(String str, Long l, String str2);

    void showPresencesSchoolYear(String str, Long l, String str2);

    void showPresencesThisDay(GradePresence gradePresence, String str);
}
