package be.garvevel.mobile.modules.planner.data

import androidx.lifecycle.MutableLiveData
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.modules.goal.GoalRepository
import be.garvevel.mobile.modules.goal.GoalSelection
import be.garvevel.mobile.modules.goal.LeerplanStructure
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import org.joda.time.DateTime
import timber.log.Timber

@Singleton
class PlannerRepositoryImpl @Inject constructor(
    private val applicationScope: CoroutineScope,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val service: PlannerService,
    private val sessionManager: SessionManager,
    private val gson: Gson,
    private val goalRepository: GoalRepository
) : PlannerRepository {
    private var _platformLabelsLessonContent: List<PlatformLabel>? = null
    private var _platformLabelsPlannerActivities: List<PlatformLabel>? = null
    private var _platformLabelsPlannerRoutines: List<PlatformLabel>? = null
    private var _assignmentTypes: List<PlannedAssignmentType>? = null
    private var _locations: List<MiniDbItemDetails>? = null
    private var _courses: List<Course>? = null
    private var _config: Config? = null

    private val _actions = MutableLiveData<PlannerAction>()
    private var _detailGoalsData = DetailGoalsData()

    private val detailsPlannedActivity = MutableStateFlow<PlannedActivityDetailState>(PlannedActivityDetailState.Empty)
    private val detailsPlannedRoutine = MutableStateFlow<PlannedRoutineDetailState>(PlannedRoutineDetailState.Empty)
    private val detailsPlannedLesson = MutableStateFlow<PlannedLessonDetailState>(PlannedLessonDetailState.Empty)
    private val detailsPlannedAssignment = MutableStateFlow<PlannedAssignmentDetailState>(PlannedAssignmentDetailState.Empty)
    private val detailsPlannedLessonFreeDay = MutableStateFlow<PlannedLessonFreeDayDetailState>(PlannedLessonFreeDayDetailState.Empty)
    private val detailsPlannedSchoolActivity = MutableStateFlow<PlannedSchoolActivityDetailState>(PlannedSchoolActivityDetailState.Empty)
    private val detailsPlannedPlaceholder = MutableStateFlow<PlannedPlaceholderDetailState>(PlannedPlaceholderDetailState.Empty)
    private val timeGridSelectedPlannedElement = MutableStateFlow<SelectedPlannedElementState>(SelectedPlannedElementState.Empty)

    /**
     * The first successful fetch is cached for the lifetime of this singleton, and later calls
     * never refetch.
     */
    private suspend fun getCourses(): List<Course> {
        if (_courses == null) {
            _courses = service.getCourses()
        }
        // A null response from the service is returned as an empty list and is fetched again on
        // the next call.
        return _courses ?: emptyList()
    }

    private suspend fun getLocations(): List<MiniDbItemDetails> {
        if (_locations == null) {
            _locations = service.getAllLocations()
        }
        return _locations ?: emptyList()
    }

    /**
     * Identifiers without a matching course are dropped, and the result is ordered by course name.
     */
    private suspend fun mapCourses(list: List<CourseIdentifier>): List<Course> {
        return list.mapNotNull { identifier ->
            getCourses().firstOrNull { it.identifier() == identifier }
        }.sortedBy { it.name() }
    }

    /**
     * Sorts the goal JSON objects by their "type" field and resolves each group to leerplan
     * structures for the date of selectedTabPeriod.dateTimeFrom; zill goals go through
     * mapZillGoals and come back as the second element of the pair.
     */
    private suspend fun mapGoals(schoolId: String?, leerplanId: String?, goals: List<JsonObject>, selectedTabPeriod: Period): Pair<List<LeerplanStructure>, List<ZillGoalInfo>> {
        val activeGoals          = mutableListOf<Goal>()
        val goNavigatorGoals     = mutableListOf<Goal>()
        val zillGoals            = mutableListOf<ZillGoal>()

        // Split the goals by type; goals of any other type are resolved with the first id
        goals.forEach { goalJson ->
            val type = goalJson["type"].asString

            // Only goals of the "zill" and "go-navigator" types are parsed without a try; a parse
            // error on either propagates to the caller.
            when {
                type == "zill" -> {
                    zillGoals += gson.fromJson(goalJson, ZillGoal::class.java) }
                type == "go-navigator" -> {
                    goNavigatorGoals += gson.fromJson(goalJson, Goal::class.java) }
                else -> {
                    // An unparseable goal of any other type is logged and dropped, so the
                    // remaining goals are still mapped.
                    try {
                        activeGoals += gson.fromJson(goalJson, Goal::class.java)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }

        // The structures are requested for the first day of the selected tab period, formatted as
        // yyyy-MM-dd, e.g. 2024-09-02.
        val leerplanDate = DateTime.parse(selectedTabPeriod.dateTimeFrom).toString("yyyy-MM-dd")
        val structureList = mutableListOf<LeerplanStructure>()

        if(activeGoals.isNotEmpty()) {
            // A failing lookup is swallowed, so the result keeps whatever structures the other
            // group returned.
            try {
                structureList += goalRepository.getLeerplanStructures(schoolId, leerplanDate, activeGoals.map {
                    GoalSelection(it.leerplanId, it.id)
                })
            } catch (e: Exception) { }
        }

        // The go-navigator goals are looked up with leerplanId in place of schoolId, so they are
        // skipped when leerplanId is null.
        if(leerplanId != null && goNavigatorGoals.isNotEmpty()) {
            try {
                structureList += goalRepository.getLeerplanStructures(leerplanId, leerplanDate, goNavigatorGoals.map {
                    GoalSelection(it.leerplanId, it.id)
                })
            } catch (e: Exception) { }
        }

        return Pair(structureList, mapZillGoals(zillGoals))
    }

}
