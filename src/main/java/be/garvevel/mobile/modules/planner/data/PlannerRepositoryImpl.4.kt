package be.garvevel.mobile.modules.planner.data

import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.model.planner.Mode
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchIdentifier
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * As a singleton, the cached config and the detail state flows below are shared by every screen
 * and last for the life of the component, not one screen.
 */
@Singleton
class PlannerRepositoryImpl @Inject constructor(
    private val service: PlannerService,
    private val sessionManager: SessionManager,
    private val sharedPreferencesManager: SharedPreferencesManager
) : PlannerRepository {
    //<editor-fold desc="Config">
    private var _config: Config? = null

    // The config is fetched once and cached for later calls.
    override suspend fun getConfig(): Config {
        // A failed fetch throws before anything is stored, so _config stays null and the next call
        // tries again.
        if (_config == null) {
            _config = service.getConfig()
        }
        // Not thread-safe: two coroutines that both see null before either stores a result will
        // each call service.getConfig(), and the later result replaces the earlier one. The !!
        // only holds because nothing here sets _config back to null.
        return _config!!
    }
    //</editor-fold>

    override suspend fun getDeprecatedGoalsFlag(
        quickSearchIdentifier: QuickSearchIdentifier,
        startDate: String,
        endDate: String
    ): Map<String, Boolean> {
        return service.getDeprecatedGoalsFlag(
            quickSearchIdentifier.type,
            quickSearchIdentifier.id,
            startDate,
            endDate
        )
    }

    //<editor-fold desc="DetailGoals">
    private var _detailGoalsData: DetailGoalsData? = null
    /**
     * Nothing in this class assigns _detailGoalsData, so this returns null unless it is set
     * elsewhere.
     */
    override fun getDetailGoalsData(): DetailGoalsData? {
        return _detailGoalsData
    }
    //</editor-fold>

    //<editor-fold desc="Details">
    private val detailsPlannedActivity =
        MutableStateFlow<PlannedActivityDetailState>(PlannedActivityDetailState.Hidden)

    /**
     * The mutable flow itself is returned, so any caller can set its value and every collector
     * sees the change. It starts as Hidden until some caller sets it.
     */
    override fun getDetailsPlannedActivity(): MutableStateFlow<PlannedActivityDetailState> {
        return detailsPlannedActivity
    }

    private val detailsPlannedRoutine =
        MutableStateFlow<PlannedRoutineDetailState>(PlannedRoutineDetailState.Hidden)

    override fun getDetailsPlannedRoutine(): MutableStateFlow<PlannedRoutineDetailState> {
        return detailsPlannedRoutine
    }

    private val detailsPlannedLesson =
        MutableStateFlow<PlannedLessonDetailState>(PlannedLessonDetailState.Hidden)

    override fun getDetailsPlannedLesson(): MutableStateFlow<PlannedLessonDetailState> {
        return detailsPlannedLesson
    }

    private val detailsPlannedAssignment =
        MutableStateFlow<PlannedAssignmentDetailState>(PlannedAssignmentDetailState.Hidden)

    override fun getDetailsPlannedAssignment(): MutableStateFlow<PlannedAssignmentDetailState> {
        return detailsPlannedAssignment
    }

    private val detailsPlannedLessonFreeDay =
        MutableStateFlow<PlannedLessonFreeDayDetailState>(PlannedLessonFreeDayDetailState.Hidden)

    override fun getDetailsPlannedLessonFreeDay(): MutableStateFlow<PlannedLessonFreeDayDetailState> {
        return detailsPlannedLessonFreeDay
    }

    private val detailsPlannedSchoolActivity =
        MutableStateFlow<PlannedSchoolActivityDetailState>(PlannedSchoolActivityDetailState.Hidden)

    override fun getDetailsPlannedSchoolActivity(): MutableStateFlow<PlannedSchoolActivityDetailState> {
        return detailsPlannedSchoolActivity
    }

    private val detailsPlannedPlaceholder =
        MutableStateFlow<PlannedPlaceholderDetailState>(PlannedPlaceholderDetailState.Hidden)

    override fun getDetailsPlannedPlaceholder(): MutableStateFlow<PlannedPlaceholderDetailState> {
        return detailsPlannedPlaceholder
    }
    //</editor-fold>

    //<editor-fold desc="IncludeWeekend">
    override fun getIncludeWeekend(): Boolean {
        // This is read from stored preferences on every call and is not cached here.
        return sharedPreferencesManager.getPlannerIncludeWeekend()
    }
    //</editor-fold>

    override suspend fun getMiniDbItemsTree(itemId: String): List<MiniDBTree> {
        return service.getMiniDbItemsTree(itemId)
    }

    //<editor-fold desc="Mode">
    override fun getMode(defaultMode: Mode): Mode {
        return sharedPreferencesManager.getPlannerMode(defaultMode)
    }
    //</editor-fold>

    override suspend fun getPlannedActivity(plannedActivityId: String): PlannedActivity {
        val plannedActivity = service.getPlannedActivity(plannedActivityId)
        // The returned object is changed in place: its derived fields are filled from the raw
        // fields the service returned before it is passed back.
        plannedActivity.courseObjects = mapCourses(plannedActivity.courses)
        // Activities use the activity mapper for platform labels, while assignments use the
        // lesson-content mapper; both use the same user-label mapper.
        plannedActivity.platformLabelObjects = mapPlatformLabelsActivities(plannedActivity.labels)
        plannedActivity.userLabelObjects = mapUserLabels(plannedActivity.labels)
        val goalsData =
            mapThemesRoutinesGoals(plannedActivity.goals, plannedActivity.period)
        plannedActivity.leerplanStructures = goalsData.first
        plannedActivity.zillGoalInfoList = goalsData.second
        // Theme goals go through the same mapper as the plain goals, with the same period, but
        // their results go into the separate theme fields.
        val themeGoalsData = mapThemesRoutinesGoals(
            plannedActivity.themeGoals, plannedActivity.period
        )
        plannedActivity.themeLeerplanStructures = themeGoalsData.first
        plannedActivity.themeZillGoalInfoList = themeGoalsData.second
        return plannedActivity
    }

    override fun getPlannedActivityAttachmentDownloadUrl(
        plannedActivityId: String, attachmentId: String
    ): String {
        // The link is built from the current session's domain each time it is called, so it
        // follows a switch of session. The ids are inserted into the path exactly as given.
        return "${sessionManager.getSession().domainUrl}/planner/api/v1/planned-activities/$plannedActivityId/attachments/$attachmentId/download"
    }

    override suspend fun getPlannedAssignment(plannedAssignmentId: String): PlannedAssignment {
        val plannedAssignment = service.getPlannedAssignment(plannedAssignmentId)
        plannedAssignment.courseObjects = mapCourses(plannedAssignment.courses)
        plannedAssignment.platformLabelObjects = mapPlatformLabelsLessonContent(plannedAssignment.labels)
        plannedAssignment.userLabelObjects = mapUserLabels(plannedAssignment.labels)
        plannedAssignment.miniDbItemObjects = mapMiniDbItems(plannedAssignment.miniDBItems)
        val goalsData =
            mapLessonContentGoals(plannedAssignment.goals, plannedAssignment.period)
        plannedAssignment.leerplanStructures = goalsData.first
        plannedAssignment.zillGoalInfoList = goalsData.second
        return plannedAssignment
    }

    override fun getPlannedAssignmentAttachmentDownloadUrl(
        plannedAssignmentId: String, attachmentId: String
    ): String {
        return "${sessionManager.getSession().domainUrl}/planner/api/v1/planned-assignments/$plannedAssignmentId/attachments/$attachmentId/download"
    }

}
