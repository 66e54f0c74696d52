package be.garvevel.mobile.modules.planner.data

import android.content.SharedPreferences
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class PlannerRepositoryImpl(
    private val applicationScope: CoroutineScope,
    private val service: PlannerService,
    private val courseDao: CacheNewCourseDao,
    private val databaseDao: CacheNewPlannerDatabaseDao,
    private val subjectsDao: CacheNewSubjectDao,
    private val prefs: SharedPreferences,
    private val labelDao: CacheNewLabelDao,

) : PlannerRepository {
    
    /**
     * Holds the last result of plannedLessonRenameAppScope. It starts as Loading and changes only
     * when a rename succeeds, so a failed rename leaves the previous value in place.
     */
    val detailsPlannedLesson = MutableStateFlow<PlannedLessonDetailState>(PlannedLessonDetailState.Loading)
    val detailsPlannedLessonFreeDay = MutableStateFlow<PlannedLessonFreeDayDetailState>(PlannedLessonFreeDayDetailState.Loading)
    val detailsPlannedRoutine = MutableStateFlow<PlannedRoutineDetailState>(PlannedRoutineDetailState.Loading)
    
    override suspend fun plannedLessonFreeDayChangeParticipants(
        id: String,
        groups: List<String>,
        users: List<String>,
        others: List<String>
    ) =
        service.plannedLessonFreeDayChangeParticipants(
            id, ChangeParticipantsRequestBody(
                NewQuickSearchGroupsUsers(
                    groups, users, others
                )
            )
        )
    
    override suspend fun plannedLessonFreeDayRename(id: String, name: String) = service.plannedLessonFreeDayRename(id, RenameRequestBody(name))
    override fun plannedLessonFreeDayRenameAppScope(lessonFreeDay: PlannedLessonFreeDay, title: String) {
        // Runs in applicationScope rather than the caller's scope, so the rename still completes
        // if the calling screen is closed. The function returns before the request finishes.
        applicationScope.launch {
            try {
                // Only the name comes from the server response. Every other field keeps the value
                // of the lessonFreeDay passed in, even if the server has changed it in the
                // meantime.
                detailsPlannedLessonFreeDay.value =
                    PlannedLessonFreeDayDetailState.Data(lessonFreeDay.copy(name = plannedLessonFreeDayRename(lessonFreeDay.id, title).name))
            } catch (ex: Exception) {
                // Any failure is logged and swallowed, so the state flow keeps its earlier value
                // and the caller is never told that the rename failed.
                Timber.e(ex)
            }
        }
    }
    
    override suspend fun plannedLessonFreeDayReschedule(id: String, period: Period) =
        service.plannedLessonFreeDayReschedule(id, RescheduleRequestBody(period))
    
    override suspend fun plannedLessonRename(id: String, name: String) = service.plannedLessonRename(id, RenameRequestBody(name))
    override fun plannedLessonRenameAppScope(lesson: PlannedLesson, title: String) {
        applicationScope.launch {
            try {
                // Copies only the name returned by the server onto the given lesson. On an
                // exception this assignment is skipped and detailsPlannedLesson keeps its previous
                // value.
                detailsPlannedLesson.value = PlannedLessonDetailState.Data(lesson.copy(name = plannedLessonRename(lesson.id, title).name))
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }
    
    override suspend fun plannedLessonReschedule(id: String, period: Period) = service.plannedLessonReschedule(id, RescheduleRequestBody(period))
    
    // Course objects are mapped from the courses returned by the server, not from the request
    override suspend fun plannedPlaceholderChangeCourses(id: String, courses: List<CourseIdentifier>) =
        service.plannedPlaceholderChangeCourses(id, ChangeCoursesRequestBody(courses)).apply {
            // The request carries only CourseIdentifier values. courseObjects is therefore rebuilt
            // from the courses in the response, so it reflects what the server accepted rather
            // than what was sent.
            courseObjects = mapCourses(this.courses)
        }
    
    override suspend fun plannedPlaceholderChangeOrganisers(id: String, groups: List<String>, users: List<String>, others: List<String>) =
        service.plannedPlaceholderChangeOrganisers(
            id, ChangeOrganisersRequestBody(
                NewQuickSearchGroupsUsers(
                    groups, users, others
                )
            )
        )
    
    override suspend fun plannedPlaceholderChangeParticipants(id: String, groups: List<String>, users: List<String>, others: List<String>) =
        service.plannedPlaceholderChangeParticipants(
            id, ChangeParticipantsRequestBody(
                NewQuickSearchGroupsUsers(
                    groups, users, others
                )
            )
        )
    
    override suspend fun plannedPlaceholderReschedule(id: String, period: Period) =
        service.plannedPlaceholderReschedule(id, RescheduleRequestBody(period))
    
    override suspend fun plannedRoutineChangeCourses(id: String, courses: List<CourseIdentifier>) =
        service.plannedRoutineChangeCourses(id, ChangeCoursesRequestBody(courses)).apply {
            // The same rule applies here: course objects are derived from the courses returned in
            // the response.
            courseObjects = mapCourses(this.courses)
        }
    
    override suspend fun plannedRoutineChangeInfo(id: String, info: String) = service.plannedRoutineChangeInfo(id, ChangeInfoRequestBody(info))
    override fun plannedRoutineChangeInfoAppScope(routine: PlannedRoutine, info: String) {
        applicationScope.launch {
            try {
                // Only info is taken from the response. The rest of the routine comes from the
                // passed-in copy, and a failure leaves detailsPlannedRoutine unchanged.
                detailsPlannedRoutine.value = PlannedRoutineDetailState.Data(routine.copy(info = plannedRoutineChangeInfo(routine.id, info).info))
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }
    
    override suspend fun plannedRoutineChangeLabels(id: String, labels: List<PlannedLabel>) =
        service.plannedRoutineChangeLabels(id, ChangeLabelsRequestBody(labels)).apply {
            // Both label lists are derived from the same labels in the response. The platform
            // labels use the routine-specific mapper, while the user labels use the shared mapper.
            platformLabelObjects = mapPlatformLabelsRoutines(this.labels)
            userLabelObjects = mapUserLabels(this.labels)
        }
    
    override suspend fun plannedRoutineChangeOrganisers(id: String, groups: List<String>, users: List<String>, others: List<String>) =
        service.plannedRoutineChangeOrganisers(
            id, ChangeOrganisersRequestBody(
                NewQuickSearchGroupsUsers(
                    groups, users, others
                )
            )
        )
    
    override suspend fun plannedRoutineChangeParticipants(id: String, groups: List<String>, users: List<String>, others: List<String>) =
        service.plannedRoutineChangeParticipants(
            id, ChangeParticipantsRequestBody(
                NewQuickSearchGroupsUsers(
                    groups, users, others
                )
            )
        )
    
    override suspend fun plannedRoutineRename(id: String, name: String) = service.plannedRoutineRename(id, RenameRequestBody(name))
}
