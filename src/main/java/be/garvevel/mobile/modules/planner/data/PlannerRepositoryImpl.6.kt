package be.garvevel.mobile.modules.planner.data

import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

@Singleton
class PlannerRepositoryImpl @Inject constructor(
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val service: PlannerService,
    private val sessionManager: SessionManager,
    private val timeGridSelectedPlannedElement: MutableStateFlow<SelectedPlannedElementState>
) : PlannerRepository {

    // Platform label lists, loaded once on first request and reused afterwards
    private var _platformLabelsLessonContent: List<PlatformLabel>? = null
    private var _platformLabelsPlannerActivities: List<PlatformLabel>? = null
    private var _platformLabelsPlannerRoutines: List<PlatformLabel>? = null

    override suspend fun getPlannedRoutine(routineId: String): PlannedRoutine {
        val response = service.getPlannedRoutine(routineId)
        // apply fills the derived fields on the response object itself and returns that same
        // object, so callers get the raw data and the mapped fields together.
        return response.apply {
            courseObjects = mapCourses(response.courses)
            platformLabelObjects = mapPlatformLabelsRoutines(response.labels)
            userLabelObjects = mapUserLabels(response.labels)
            // The goals are mapped together with the routine's period. The first value of the pair
            // fills leerplanStructures and the second fills zillGoalInfoList.
            val pair = mapThemesRoutinesGoals(response.goals, response.period)
            leerplanStructures = pair.first
            zillGoalInfoList = pair.second
        }
    }

    /**
     * The domain is read from the current session on every call, so the URL always follows the
     * active session rather than a stored value.
     */
    override fun getPlannedRoutineAttachmentDownloadUrl(plannedRoutineId: String, attachmentId: String): String =
        "${sessionManager.getSession().domainUrl}/planner/api/v1/planned-routines/$plannedRoutineId/attachments/$attachmentId/download"

    override suspend fun getPlannedSchoolActivity(activityId: String): PlannedSchoolActivity {
        val response = service.getPlannedSchoolActivity(activityId)
        return response.apply {
            platformLabelObjects = mapPlatformLabelsLessonContent(response.labels)
            userLabelObjects = mapUserLabels(response.labels)

            val goalsPair = mapSchoolActivityGoals(response.goals, response.period)
            leerplanStructures = goalsPair.first
            zillGoalInfoList = goalsPair.second

            val locationsPair = mapLocations(response.locations, true)
            textLocations = locationsPair.first
            locationDetails = locationsPair.second
        }
    }

    override fun getPlannedSchoolActivityAttachmentDownloadUrl(
        plannedSchoolActivityId: String,
        attachmentId: String
    ): String =
        "${sessionManager.getSession().domainUrl}/planner/api/v1/planned-school-activities/$plannedSchoolActivityId/attachments/$attachmentId/download"

    override fun getPlannerHideHours(): Boolean {
        return sharedPreferencesManager.getPlannerHideHours()
    }

    override fun getPlannerHideHoursAfter(): Int {
        return sharedPreferencesManager.getPlannerHideHoursAfter()
    }

    override fun getPlannerHideHoursBefore(): Int {
        return sharedPreferencesManager.getPlannerHideHoursBefore()
    }

    override suspend fun getPlatformLabelsLessonContent(): List<PlatformLabel> {
        // The null check is the only cache guard, so the config and label request run just once
        // per list for this singleton instance. An empty list from the service is stored and never
        // refetched.
        if (_platformLabelsLessonContent == null) {
            val config = getConfig()
            _platformLabelsLessonContent = service.getPlatformLabels(config.labels.locations.lessonContent)
        }

        // orEmpty only matters if the field is still null here. After a successful fetch the
        // cached list is returned as is.
        return _platformLabelsLessonContent.orEmpty()
    }

    override suspend fun getPlatformLabelsPlannerActivities(): List<PlatformLabel> {
        if (_platformLabelsPlannerActivities == null) {
            val config = getConfig()
            _platformLabelsPlannerActivities = service.getPlatformLabels(config.labels.locations.activities)
        }

        return _platformLabelsPlannerActivities.orEmpty()
    }

    override suspend fun getPlatformLabelsPlannerRoutines(): List<PlatformLabel> {
        if (_platformLabelsPlannerRoutines == null) {
            val config = getConfig()
            _platformLabelsPlannerRoutines = service.getPlatformLabels(config.labels.locations.routines)
        }

        return _platformLabelsPlannerRoutines.orEmpty()
    }

    /**
     * This returns the injected flow itself, not a copy. Any holder can emit to it, and every
     * collector of the same instance sees the change.
     */
    override fun getTimeGridSelectedPlannedElement(): MutableStateFlow<SelectedPlannedElementState> {
        return timeGridSelectedPlannedElement
    }
}
