/*
 * Declares the agenda data operations as RxJava Singles that each emit one result or an error:
 * month days, a day's lessons, notes, subjects, future tasks and tests, workload and assignments.
 * Creating, editing and deleting notes and subjects report only a Boolean outcome, while saving an
 * assignment emits its own response object.
 */
package be.garvevel.mobile.services.interfaces;

import be.garvevel.mobile.model.agenda.AgendaItem;
import be.garvevel.mobile.model.agenda.Assignment;
import be.garvevel.mobile.model.agenda.At;
import be.garvevel.mobile.model.agenda.Day;
import be.garvevel.mobile.model.agenda.FutureTasksAndTests;
import be.garvevel.mobile.model.agenda.WorkLoad;
import be.garvevel.mobile.services.responses.AgendaSaveAssignmentResponse;

import io.reactivex.Single;

import java.util.Date;
import java.util.List;

public interface AgendaRepository {

    Single<List<Day>> getMonthDays(Date date);

    Single<List<AgendaItem>> getDayLessons(String date, String type);

    /**
     * Overload of the string form that takes Date objects and a second holiday date in place of
     * the type string.
     */
    Single<List<AgendaItem>> getDayLessons(Date date, Date holidayDate);

    Single<Boolean> saveNote(String note, String color, String date);

    Single<Boolean> deleteNote(Long id);

    Single<Boolean> updateNote(Long id, String text);

    Single<Boolean> saveSubject(String subject, String date);

    Single<Boolean> updateSubject(Long id, String title);

    Single<Boolean> deleteSubject(Long id);

    Single<FutureTasksAndTests> getFutureTask();

    Single<List<WorkLoad>> getAssignmentWeight(String borLearningAreaId, long[] days);

    Single<List<At>> getAssignmentTypes();

    Single<AgendaSaveAssignmentResponse> saveAssignment(Assignment assignment);

    Single<Boolean> deleteAssignment(Assignment assignment);

}
