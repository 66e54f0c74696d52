package be.garvevel.mobile.modules.planner.data

import androidx.lifecycle.MutableLiveData
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.model.planner.Mode
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class PlannerRepositoryImpl @Inject constructor(private val applicationScope: CoroutineScope, private val sharedPreferencesManager: SharedPreferencesManager, private val service: PlannerService) : PlannerRepository {
    private val _actions = MutableLiveData<PlannerAction>()
    private var _config: Config? = null
    private var _courses: List<Course>? = null
    private var _locations: List<MiniDbItemDetails>? = null
    private var _assignmentTypes: List<PlannedAssignmentType>? = null
    private var _platformLabelsPlannerActivities: List<PlatformLabel>? = null
    private var _platformLabelsPlannerRoutines: List<PlatformLabel>? = null
    private var _platformLabelsLessonContent: List<PlatformLabel>? = null
    private var _detailGoalsData: DetailGoalsData? = null

    override fun plannedRoutineRenameAppScope(routine: PlannedRoutine, title: String) {
        // This runs in applicationScope, so the rename continues after the calling screen is gone.
        // Any failure is only logged, and the detail state then keeps its previous value.
        applicationScope.launch {
            try {
                val r = plannedRoutineRename(routine.id, title)
                val updated: PlannedRoutineDetailState =
                    PlannedRoutineDetailState.Data(routine.copy(name = r.name))
                getDetailsPlannedRoutine().value = updated
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override suspend fun plannedRoutineReschedule(id: String, period: Period): PlannedRoutine {
        return service.plannedRoutineReschedule(id, RescheduleRequestBody(period))
    }

    override suspend fun plannedSchoolActivityChangeIcon(
        id: String,
        text: String
    ): PlannedSchoolActivity {
        return service.plannedSchoolActivityChangeIcon(id, ChangeIconRequestBody(icon = text))
    }

    override suspend fun plannedSchoolActivityChangeInfo(
        id: String,
        text: String
    ): PlannedSchoolActivity {
        return service.plannedSchoolActivityChangeInfo(id, ChangeInfoRequestBody(info = text))
    }

    override fun plannedSchoolActivityChangeInfoAppScope(
        schoolActivity: PlannedSchoolActivity,
        info: String
    ) {
        applicationScope.launch {
            try {
                val r = plannedSchoolActivityChangeInfo(schoolActivity.id, info)
                val updated: PlannedSchoolActivityDetailState =
                    PlannedSchoolActivityDetailState.Data(schoolActivity.copy(info = r.info))
                getDetailsPlannedSchoolActivity().value = updated
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override suspend fun plannedSchoolActivityChangeLocations(
        id: String,
        miniDBItemIdentifiers: List<MiniDbItemIdentifier>,
        locationText: String,
        giveMiniDbItemDetails: Boolean
    ): PlannedSchoolActivity {
        // Entries are added in a fixed order: the free-text location first, if any, then one entry
        // per mini-db identifier in input order. The list is typed as Any because it mixes two
        // body shapes.
        val locations: MutableList<Any> = ArrayList()
        // An empty locationText adds no text entry, so passing "" with an empty identifier list
        // sends an empty locations list.
        if (locationText.isNotEmpty()) {
            locations.add(TextLocation("text", locationText))
        }
        for (miniDBItemIdentifier in miniDBItemIdentifiers) {
            locations.add(
                MiniDBItemLocation(
                    "mini-db-item",
                    miniDBItemIdentifier.id,
                    miniDBItemIdentifier.platformId,
                    true
                )
            )
        }
        val requestBody = ChangeLocationsRequestBody(locations)
        val plannedSchoolActivity = service.plannedSchoolActivityChangeLocations(id, requestBody)
        // Without the details flag the service response is returned as it came back, and
        // textLocations and locationDetails are left unset.
        if (!giveMiniDbItemDetails) return plannedSchoolActivity
        // mapLocations returns a pair: the first part goes to textLocations and the second to
        // locationDetails.
        val p = mapLocations(plannedSchoolActivity.locations, true)
        plannedSchoolActivity.textLocations = p.first
        plannedSchoolActivity.locationDetails = p.second
        return plannedSchoolActivity
    }

    override suspend fun plannedSchoolActivityChangeOrganisers(
        id: String,
        groups: List<String>,
        users: List<String>,
        other: List<String>
    ): PlannedSchoolActivity {
        return service.plannedSchoolActivityChangeOrganisers(
            id,
            ChangeOrganisersRequestBody(
                NewQuickSearchGroupsUsers(
                    groups,
                    users,
                    other
                )
            )
        )
    }

    override suspend fun plannedSchoolActivityChangeParticipants(
        id: String,
        groups: List<String>,
        users: List<String>,
        other: List<String>
    ): PlannedSchoolActivity {
        return service.plannedSchoolActivityChangeParticipants(
            id,
            ChangeParticipantsRequestBody(
                NewQuickSearchGroupsUsers(
                    groups,
                    users,
                    other
                )
            )
        )
    }

    override suspend fun plannedSchoolActivityRename(id: String, text: String): PlannedSchoolActivity {
        return service.plannedSchoolActivityRename(id, RenameRequestBody(text))
    }

    override fun plannedSchoolActivityRenameAppScope(schoolActivity: PlannedSchoolActivity, title: String) {
        applicationScope.launch {
            try {
                val r = plannedSchoolActivityRename(schoolActivity.id, title)
                val updated: PlannedSchoolActivityDetailState =
                    PlannedSchoolActivityDetailState.Data(schoolActivity.copy(name = r.name))
                getDetailsPlannedSchoolActivity().value = updated
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override suspend fun plannedSchoolActivityReschedule(
        id: String,
        period: Period
    ): PlannedSchoolActivity {
        return service.plannedSchoolActivityReschedule(id, RescheduleRequestBody(period))
    }

    /**
     * Clears the cached lookups and puts every detail stream and the time-grid selection back to
     * Empty. _detailGoalsData and the pending _actions value are not touched here.
     */
    override fun reset() {
        _config = null
        _courses = null
        _locations = null
        _assignmentTypes = null
        _platformLabelsPlannerActivities = null
        _platformLabelsPlannerRoutines = null
        _platformLabelsLessonContent = null
        getDetailsPlannedActivity().value = PlannedActivityDetailState.Empty
        getDetailsPlannedRoutine().value = PlannedRoutineDetailState.Empty
        getDetailsPlannedLesson().value = PlannedLessonDetailState.Empty
        getDetailsPlannedAssignment().value = PlannedAssignmentDetailState.Empty
        getDetailsPlannedLessonFreeDay().value = PlannedLessonFreeDayDetailState.Empty
        getDetailsPlannedSchoolActivity().value = PlannedSchoolActivityDetailState.Empty
        getDetailsPlannedPlaceholder().value = PlannedPlaceholderDetailState.Empty
        getTimeGridSelectedPlannedElement().value = SelectedPlannedElementState.Empty
    }

    override suspend fun saveShowBirthday(text: String): Boolean {
        val response = service.saveShowBirthday(SaveShowBirthdayRequestBody(text))
        // setValue is the main-thread LiveData setter, so this must be called on the main thread.
        // IncludeWeekendUpdate is posted before the response status is checked, so observers
        // refresh even when the save failed.
        _actions.setValue(IncludeWeekendUpdate)
        return response.isSuccessful()
    }

    override fun setDetailGoalsData(value: DetailGoalsData) {
        _detailGoalsData = value
    }

    override fun setHiddenEventsText(hiddenEvents: Long) {
        // The flag is always true here; the count is passed through unchanged.
        _actions.setValue(SetHiddenEventsText(true, hiddenEvents))
    }

    override fun setIncludeWeekend(showWeekend: Boolean) {
        // Each setter below writes the preference first and then emits its action, so observers
        // that read preferences on the action already see the new value.
        sharedPreferencesManager.setPlannerIncludeWeekend(showWeekend)
        _actions.setValue(IncludeWeekendUpdate)
    }

    override fun setMode(mode: Mode) {
        sharedPreferencesManager.setPlannerMode(mode)
        _actions.setValue(ModeUpdate(mode))
    }

    override fun setPlannerHideHours(hide: Boolean) {
        sharedPreferencesManager.setPlannerHideHours(hide)
        _actions.setValue(HideHoursUpdate)
    }

    /**
     * The after and before hour setters both emit the same HideHoursUpdate, so observers re-read
     * both bounds and the hide flag together.
     */
    override fun setPlannerHideHoursAfter(hour: Int) {
        sharedPreferencesManager.setPlannerHideHoursAfter(hour)
        _actions.setValue(HideHoursUpdate)
    }

    override fun setPlannerHideHoursBefore(hour: Int) {
        sharedPreferencesManager.setPlannerHideHoursBefore(hour)
        _actions.setValue(HideHoursUpdate)
    }

    override fun setWeeklyViewItemHeightMultiplier(value: Float) {
        sharedPreferencesManager.setWeeklyViewItemHeightMultiplier(value)
        _actions.setValue(ZoomUpdate)
    }

    override suspend fun getBirthdays(currentWeekStartDate: String): List<BirthdayUser> {
        return service.getBirthdays(currentWeekStartDate)
    }
}
