/*
 * A single Retrofit POST with no body that asks for the listmyteachers method and maps the reply
 * to one TeacherResponse.
 */
package be.garvevel.mobile.services.retrofit

import be.garvevel.mobile.model.teacher.TeacherResponse
import io.reactivex.Single
import retrofit2.http.POST

interface TeacherService
{
	// Leading slash makes the path resolve from the host root, not from the base URL path.
	@POST("/Studentcard/Rpc/request?method=listmyteachers")
	fun findAll(): Single<TeacherResponse>
}
