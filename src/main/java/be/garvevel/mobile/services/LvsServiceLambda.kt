/*
 * Provides RxJava Function objects that unwrap or reshape API responses: apply casts its argument
 * to the type that classId selects and returns a field, a flag or a newly built model from it. The
 * companion holds one shared instance for each id from 0 to 20. Any id outside 0 to 19,
 * INSTANCE_20 included, takes the teacher branch at the end. Passing a response of another type
 * than the one the id expects throws ClassCastException.
 */
package be.garvevel.mobile.services

import be.garvevel.mobile.model.conference.CourseConferenceApiModel
import be.garvevel.mobile.model.conference.NotFound
import be.garvevel.mobile.model.conference.Success
import be.garvevel.mobile.model.teacher.Person
import be.garvevel.mobile.model.teacher.TeacherResponse
import be.garvevel.mobile.modules.news.models.DashboardNews
import be.garvevel.mobile.modules.news.models.News
import be.garvevel.mobile.network.interfaces.retrofit.DirectoryListingResultResponse
import be.garvevel.mobile.network.interfaces.retrofit.IntradeskDirectoryListingResponse
import be.garvevel.mobile.network.mappers.DirectoryListingResultResponseMapper
import be.garvevel.mobile.network.responses.GetUploadDirectoryResponse
import be.garvevel.mobile.network.responses.OneTimePasswordResponse
import be.garvevel.mobile.network.responses.VerifyPlatformResponse
import be.garvevel.mobile.services.responses.CoursesRequestFileDestinationResponse
import be.garvevel.mobile.services.responses.GetPupilNotesResponse
import be.garvevel.mobile.services.responses.GetRecentGradesResponse
import be.garvevel.mobile.services.responses.MessagesSignatureResponse
import be.garvevel.mobile.services.responses.StateResponse
import com.google.gson.JsonObject
import io.reactivex.functions.Function

// Shared response mappers for several services; classId selects the mapping
class LvsServiceLambda(private val classId: Int) : Function<Any?, Any?> {
    override fun apply(`object`: Any?): Any? {
        when (classId) {
            0 -> return (`object` as GetPupilNotesResponse).pupilNotes
            1 -> {
                // Files come first, then weblinks, in one untyped list.
                val files = (`object` as IntradeskDirectoryListingResponse).files
                val weblinks = (`object` as IntradeskDirectoryListingResponse).weblinks
                val result: MutableList<Any?> = ArrayList<Any?>()
                result.addAll(files)
                result.addAll(weblinks)
                return result
            }

            // Ids 2, 3 and 5 run the same DirectoryListingResultResponseMapper mapping.
            2 -> {
                val response = `object` as DirectoryListingResultResponse
                return DirectoryListingResultResponseMapper.map(response)
            }

            3 -> {
                val response = `object` as DirectoryListingResultResponse
                return DirectoryListingResultResponseMapper.map(response)
            }

            4 -> return (`object` as GetUploadDirectoryResponse).uploadDir
            5 -> {
                val response = `object` as DirectoryListingResultResponse
                return DirectoryListingResultResponseMapper.map(response)
            }

            6 -> return (`object` as VerifyPlatformResponse).isValid
            7 -> return Success(`object` as CourseConferenceApiModel)
            // It ignores its argument and always returns NotFound.
            8 -> return NotFound
            // Yields true when the JSON object holds a noteID key, whatever its value.
            9 -> return (`object` as JsonObject).has("noteID")
            // Ids 10 and 11 both map state 1 to true and any other state to false.
            10 -> return (`object` as StateResponse).state == 1
            11 -> return (`object` as StateResponse).state == 1
            12 -> return (`object` as CoursesRequestFileDestinationResponse).fileDestination
            13 -> {
                // This is an unchecked cast; a null map yields an empty HashMap rather than an
                // error.
                val map = `object` as MutableMap<String?, String?>?
                return if (map == null) HashMap<Any?, Any?>() else {
                    val result = HashMap<Any?, Any?>()
                    // Keeps entries whose key passes isQuarter and whose value fails
                    // isQuarterNumeric, then gives each a new key from extractQuarter.
                    map.filter { isQuarter(it.key) && !isQuarterNumeric(it.value) }
                        .map { extractQuarter(it.key) to it.value }
                        .forEach { (key, value) ->
                            val previous = result.put(key, value!!)
                            if (previous != null) {
                                throw IllegalStateException("Duplicate key $key (attempted merging values $previous and $value)")
                            }
                        }
                    result
                }
            }

            14 -> return (`object` as GetRecentGradesResponse).evals
            15 -> return (`object` as OneTimePasswordResponse).url
            16 -> return (`object` as MessagesSignatureResponse).signature
            // Strips every double quote and every backslash, so the text "x\y", quotes included,
            // comes out as xy.
            17 -> return (`object` as String).replace("\"".toRegex(), "").replace("\\\\".toRegex(), "")
            // Only casts; the same list is returned unchanged.
            18 -> return (`object` as MutableList<*>)
            19 -> {
                val dashboardNews = `object` as DashboardNews
                return News().apply {
                    // newsID is converted with toLong; the other fields are copied from the news
                    // item or from the DashboardNews wrapper.
                    id = dashboardNews.newsItem.newsID.toLong()
                    date = dashboardNews.newsItem.creation
                    icon = dashboardNews.icon
                    label = dashboardNews.newsItem.title
                    color = dashboardNews.newsItem.color
                    setIdkShowInApp(dashboardNews.newsItem.isIdkShowInApp)
                    message = dashboardNews.newsItem.message
                    name = dashboardNews.name
                    placement = dashboardNews.placement
                }
            }
            else -> {
                val teacher = `object` as TeacherResponse
                // Each teacher entry becomes a Person carrying its courses, in the order the
                // response lists them.
                val persons = teacher.teachers.map {
                    Person().apply {
                        name = it.teacher.name
                        userIdentifier = it.teacher.userIdentifier
                        userPictureUrl = it.teacher.userPictureUrl
                        courses = it.courses
                    }
                }.toMutableList()
                // Class mentors are merged in. A mentor whose userIdentifier matches a teacher
                // only sets isMentor on that Person, while any other mentor is appended as a new
                // Person with no courses. For example, teachers A and B with mentors B and C give
                // A, B marked as mentor, then C marked as mentor.
                return persons.also { result ->
                    teacher.classMentors.map { user ->
                        result.find { it.userIdentifier == user.userIdentifier }?.let {
                            it.isMentor = true
                        } ?: Person().apply {
                            name = user.name
                            userIdentifier = user.userIdentifier
                            userPictureUrl = user.userPictureUrl
                            isMentor = true
                            courses = emptyList()
                        }.also { result.add(it) }
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Ids 0 to 19 each select one branch of apply; INSTANCE_20 has no branch of its own and
         * runs the teacher mapping.
         */
        val INSTANCE: LvsServiceLambda = LvsServiceLambda(0)
        val INSTANCE_1: LvsServiceLambda = LvsServiceLambda(1)
        val INSTANCE_2: LvsServiceLambda = LvsServiceLambda(2)
        val INSTANCE_3: LvsServiceLambda = LvsServiceLambda(3)
        val INSTANCE_4: LvsServiceLambda = LvsServiceLambda(4)
        val INSTANCE_5: LvsServiceLambda = LvsServiceLambda(5)
        val INSTANCE_6: LvsServiceLambda = LvsServiceLambda(6)
        val INSTANCE_7: LvsServiceLambda = LvsServiceLambda(7)
        val INSTANCE_8: LvsServiceLambda = LvsServiceLambda(8)
        val INSTANCE_9: LvsServiceLambda = LvsServiceLambda(9)
        val INSTANCE_10: LvsServiceLambda = LvsServiceLambda(10)
        val INSTANCE_11: LvsServiceLambda = LvsServiceLambda(11)
        val INSTANCE_12: LvsServiceLambda = LvsServiceLambda(12)
        val INSTANCE_13: LvsServiceLambda = LvsServiceLambda(13)
        val INSTANCE_14: LvsServiceLambda = LvsServiceLambda(14)
        val INSTANCE_15: LvsServiceLambda = LvsServiceLambda(15)
        val INSTANCE_16: LvsServiceLambda = LvsServiceLambda(16)
        val INSTANCE_17: LvsServiceLambda = LvsServiceLambda(17)
        val INSTANCE_18: LvsServiceLambda = LvsServiceLambda(18)
        val INSTANCE_19: LvsServiceLambda = LvsServiceLambda(19)
        val INSTANCE_20: LvsServiceLambda = LvsServiceLambda(20)
    }
}
