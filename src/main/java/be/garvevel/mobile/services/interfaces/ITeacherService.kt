/*
 * Declares one asynchronous call that yields a list of Person entries.
 */
package be.garvevel.mobile.services.interfaces

import be.garvevel.mobile.model.teacher.Person
import io.reactivex.Single

interface ITeacherService
{
	fun getPeople(): Single<List<Person>>
}
