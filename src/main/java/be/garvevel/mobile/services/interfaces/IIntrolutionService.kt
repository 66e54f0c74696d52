/*
 * Declares one asynchronous lookup that yields a URL as a string.
 */
package be.garvevel.mobile.services.interfaces

import io.reactivex.Single

interface IIntrolutionService
{
	fun retrieveIntrolutionURL(): Single<String>
}
