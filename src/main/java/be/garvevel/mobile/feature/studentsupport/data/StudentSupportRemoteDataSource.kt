/*
 * Retrofit implements the single suspending GET, resolving its relative path, which has no leading
 * slash, against the base url and converting the body into StudentSupport items.
 */
package be.garvevel.mobile.feature.studentsupport.data

import retrofit2.http.GET

/**
 * Student support links of the school. Handed to retrofit.create, so a plain Retrofit interface;
 * the path follows the module's name like the other REST services.
 */
interface StudentSupportRemoteDataSource {

    @GET("studentsupport/api/v1/")
    suspend fun getStudentSupports(): List<StudentSupport>
}
