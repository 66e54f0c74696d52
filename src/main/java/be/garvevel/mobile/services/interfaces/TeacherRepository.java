/*
 * Declares one call that emits the list of people as an RxJava Single.
 */
package be.garvevel.mobile.services.interfaces;

import be.garvevel.mobile.model.teacher.Person;

import io.reactivex.Single;

import java.util.List;

public interface TeacherRepository {

    Single<List<Person>> getPeople();

}
