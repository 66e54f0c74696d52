/*
 * Converts repository responses into the values callers need, as one RxJava Function whose
 * constructor code picks which conversion apply runs. The companion object holds one shared
 * instance for each code from 0 to 20, so callers can hand a ready instance to a map operator.
 * Each branch casts its input to the type it expects, so giving an instance the wrong type throws
 * ClassCastException when apply runs. Any code not matched earlier, including 20 or a negative
 * number, falls to the teacher branch.
 */
package be.garvevel.mobile.network

import be.garvevel.mobile.model.conference.CourseConferenceApiModel
import be.garvevel.mobile.model.conference.NotFound
import be.garvevel.mobile.model.conference.Success
import be.garvevel.mobile.model.mydoc.DirectoryListingFile
import be.garvevel.mobile.model.teacher.Person
import be.garvevel.mobile.model.teacher.TeacherResponse
import be.garvevel.mobile.modules.news.models.DashboardNews
import be.garvevel.mobile.modules.news.models.News
import be.garvevel.mobile.network.interfaces.retrofit.DirectoryListingResultResponse
import be.garvevel.mobile.network.mappers.DirectoryListingResultResponseMapper
import be.garvevel.mobile.network.responses.OneTimePasswordResponse
import be.garvevel.mobile.services.responses.CoursesRequestFileDestinationResponse
import be.garvevel.mobile.services.responses.GetPupilNotesResponse
import be.garvevel.mobile.services.responses.GetRecentGradesResponse
import be.garvevel.mobile.services.responses.MessagesSignatureResponse
import be.garvevel.mobile.services.responses.StateResponse

import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.google.gson.JsonObject

import io.reactivex.functions.Function

class SMSCRepositoryImplFunction(
    private val classId: Int
) : Function<Any, Any> {

    /**
     * The result depends only on classId and input, and no state is shared between calls. Codes 0,
     * 1 and 18 only cast and return the same object.
     */
    override fun apply(input: Any): Any? = when (classId) {
        0 -> input as List<*>
        1 -> input as DirectoryListingFile
        // Codes 2 through 5 run the same mapper, so those four instances give the same results.
        2, 3, 4, 5 -> DirectoryListingResultResponseMapper.map(input as DirectoryListingResultResponse)
        6 -> Success(input as CourseConferenceApiModel)
        // The input is ignored, and the shared NotFound value is returned for anything passed in.
        7 -> NotFound
        // Gives true when the JSON object has a noteID member, whatever that member's value is,
        // even JSON null.
        8 -> (input as JsonObject).has("noteID") as Any
        // Here as binds tighter than ==, so the state is compared with a boxed 1. The result is
        // true only when state is 1. Codes 9 and 11 behave the same.
        9, 11 -> (input as StateResponse).state == 1 as Any
        10 -> (input as CoursesRequestFileDestinationResponse).fileDestination
        12 -> {
            // A null map gives a new empty map rather than an error.
            val map = input as HashMap<String?, String?>?
            if (map == null) {
                HashMap()
            } else {
                // Copies the entries that have a value into a new map
                val stream = Stream.of(map.entries)
                // Entries with a null value are dropped. For example, {"a"="1", "b"=null} becomes
                // {"a"="1"}. The result is a new HashMap, so later changes to it do not touch the
                // input map.
                HashMap(
                    stream.filter { it.value != null }
                        .collect(Collectors.toMap({ it.key }, { it.value }))
                )
            }
        }
        13 -> (input as GetRecentGradesResponse).evals
        14 -> (input as OneTimePasswordResponse).url
        15 -> (input as GetPupilNotesResponse).pupilNotes
        16 -> (input as MessagesSignatureResponse).signature
        // Removes every double quote and every backslash, wherever they appear. For example, the
        // text "x\y", with its quotes, becomes xy.
        17 -> (input as String).replace("\"", "").replace("\\", "")
        18 -> input as List<*>
        19 -> {
            val dashboardNews = input as DashboardNews
            News().apply {
                // The news ID is widened to Long to fill the id field.
                id = dashboardNews.newsItem.getNewsID().toLong()
                date = dashboardNews.newsItem.getCreation()
                icon = dashboardNews.icon
                label = dashboardNews.newsItem.getTitle()
                color = dashboardNews.newsItem.getColor()
                setIdkShowInApp(dashboardNews.newsItem.isIdkShowInApp())
                message = dashboardNews.newsItem.getMessage()
                name = dashboardNews.name
                placement = dashboardNews.placement
            }
        }
        else -> {
            // Builds one list of people. Teachers come first, in response order. Class mentors
            // then set the mentor flag on a matching teacher or are added at the end.
            val teacherResponse = input as TeacherResponse
            val persons = mutableListOf<Person>()
            teacherResponse.teachers.forEach { teacherCourseResponse ->
                val person = Person().apply {
                    name = teacherCourseResponse.teacher.name
                    userIdentifier = teacherCourseResponse.teacher.userIdentifier
                    userPictureUrl = teacherCourseResponse.teacher.userPictureUrl
                    courses = teacherCourseResponse.courses
                }
                persons.add(person)
            }
            teacherResponse.classMentors.forEach { classMentor ->
                val existing = persons.find { it.userIdentifier == classMentor.userIdentifier }
                // Mentors are matched by userIdentifier, and find flags only the first matching
                // person. With teachers A and B and mentors B and C, the result is A, then B
                // flagged as mentor, then C flagged as mentor.
                if (existing != null) {
                    existing.isMentor = true
                } else {
                    val person = Person().apply {
                        name = classMentor.name
                        userIdentifier = classMentor.userIdentifier
                        userPictureUrl = classMentor.userPictureUrl
                        isMentor = true
                        // A mentor who is not also a teacher gets an empty course list instead of
                        // null.
                        courses = emptyList()
                    }
                    persons.add(person)
                }
            }
            persons
        }
    }

    /**
     * The code given to each instance selects its branch in apply. DIRECTORY_LISTING_MAPPER_1 to
     * _4 behave the same, and so do COURSES_STATE_IS_ONE and COURSES_STATE_IS_ONE_ALT.
     */
    companion object {
        val FILES_IDENTITY: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(0)
        val RECENT_FILE_IDENTITY: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(1)
        val DIRECTORY_LISTING_MAPPER_1: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(2)
        val DIRECTORY_LISTING_MAPPER_2: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(3)
        val DIRECTORY_LISTING_MAPPER_3: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(4)
        val DIRECTORY_LISTING_MAPPER_4: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(5)
        val COURSE_CONFERENCE_SUCCESS: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(6)
        val CONFERENCE_NOT_FOUND: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(7)
        val AGENDA_NOTE_ID_PRESENT: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(8)
        val COURSES_STATE_IS_ONE: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(9)
        val COURSES_FILE_DESTINATION: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(10)
        val COURSES_STATE_IS_ONE_ALT: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(11)
        val GRADEBOOK_MAP: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(12)
        val GRADES_EVALS: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(13)
        val INTROLUTION_PASSWORD_URL: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(14)
        val LVS_PUPIL_NOTES: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(15)
        val MESSAGES_SIGNATURE: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(16)
        val MESSAGES_STRIP_QUOTES: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(17)
        val NEWS_LIST_IDENTITY: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(18)
        val DASHBOARD_NEWS_TO_NEWS: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(19)
        val TEACHER_PERSONS: SMSCRepositoryImplFunction = SMSCRepositoryImplFunction(20)
    }
}
