/*
 * Singleton repository that hands student support requests straight to the remote data source,
 * adding no caching or mapping.
 */
package be.garvevel.mobile.feature.studentsupport.data

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StudentSupportRepository @Inject constructor(
    private val dataSource: StudentSupportRemoteDataSource,
) {
    suspend fun getStudentSupports(): List<StudentSupport> =
        dataSource.getStudentSupports()
}
