/*
 * Declares one call that emits all timetable items as a list inside an RxJava Single.
 */
package be.garvevel.mobile.services.interfaces;

import be.garvevel.mobile.modules.timetable.models.TimetableItem;

import io.reactivex.Single;

import java.util.List;

public interface TimetableRepository {
    Single<List<TimetableItem>> findAll();
}
