package be.garvevel.mobile.modules.planner.data

import androidx.lifecycle.MutableLiveData
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class PlannerRepositoryImpl(
    private val applicationScope: CoroutineScope,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val service: PlannerService,
    private val _actions: MutableLiveData<PlannerAction>
) : PlannerRepository {

    override suspend fun getUserLabels(): List<UserLabel> {
        val config = getConfig()
        // Labels are always fetched for the current main user from the config, not for any other
        // selected account.
        return service.getUserLabels(config.currentMainUser.userIdentifier)
    }

    override fun getWeeklyViewItemHeightMultiplier(): Float {
        return sharedPreferencesManager.weeklyViewItemHeightMultiplier
    }

    override fun hideHiddenEventsText(delay: Long) {
        // Setting value rather than posting requires this to be called on the main thread.
        _actions.value = SetHiddenEventsText(false, delay)
    }

    override suspend fun plannedActivityChangeColor(id: String, color: String): PlannedActivity {
        return service.plannedActivityChangeColor(id, ChangeColorRequestBody(color))
    }

    override suspend fun plannedActivityChangeCourses(
        id: String,
        courses: List<CourseIdentifier>
    ): PlannedActivity {
        // The response carries only course identifiers, so the course objects are filled in here
        // before the activity is returned; the mutation is on the returned object itself.
        return service.plannedActivityChangeCourses(id, ChangeCoursesRequestBody(courses)).apply {
            courseObjects = mapCourses(this.courses)
        }
    }

    override suspend fun plannedActivityChangeInfo(id: String, info: String): PlannedActivity {
        return service.plannedActivityChangeInfo(id, ChangeInfoRequestBody(info))
    }

    override fun plannedActivityChangeInfoAppScope(activity: PlannedActivity, info: String) {
        // Runs in the application scope so the request and the detail update finish even if the
        // caller's screen is gone; failures are only logged, and the detail state is then left
        // unchanged.
        applicationScope.launch {
            try {
                val response = plannedActivityChangeInfo(activity.id, info)
                // The response only supplies the new info; the rest of the detail state is rebuilt
                // from the activity passed in, so fields changed elsewhere in the meantime are
                // overwritten with that older copy.
                getDetailsPlannedActivity().value =
                    PlannedActivityDetailState.Data(activity.copy(info = response.info))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override suspend fun plannedActivityChangeLabels(
        id: String,
        labels: List<PlannedLabel>
    ): PlannedActivity = service.plannedActivityChangeLabels(id, ChangeLabelsRequestBody(labels))
        .apply {
            // Platform and user labels are split from the same label list returned by the server,
            // so both fields reflect the same response.
            platformLabelObjects = mapPlatformLabelsActivities(this.labels)
            userLabelObjects = mapUserLabels(this.labels)
        }

    override suspend fun plannedActivityChangeOrganisers(
        id: String,
        groupIds: List<String>,
        udcGroupIds: List<String>,
        userIds: List<String>
    ): PlannedActivity {
        return service.plannedActivityChangeOrganisers(
            id,
            ChangeOrganisersRequestBody(NewQuickSearchGroupsUsers(groupIds, udcGroupIds, userIds))
        )
    }

    override suspend fun plannedActivityChangeParticipants(
        id: String,
        groupIds: List<String>,
        udcGroupIds: List<String>,
        userIds: List<String>
    ): PlannedActivity {
        return service.plannedActivityChangeParticipants(
            id,
            ChangeParticipantsRequestBody(
                NewQuickSearchGroupsUsers(
                    groupIds,
                    udcGroupIds,
                    userIds
                )
            )
        )
    }

    override suspend fun plannedActivityRename(id: String, name: String): PlannedActivity {
        return service.plannedActivityRename(id, RenameRequestBody(name))
    }

    override fun plannedActivityRenameAppScope(activity: PlannedActivity, title: String) {
        // Same pattern as the info change: survives the caller's scope, and an error leaves the
        // detail state untouched apart from a log entry.
        applicationScope.launch {
            try {
                val response = plannedActivityRename(
                    activity.id,
                    title
                )
                // Only the name is taken from the response; every other field comes from the
                // activity the caller passed in.
                getDetailsPlannedActivity().value =
                    PlannedActivityDetailState.Data(activity.copy(name = response.name))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override suspend fun plannedActivityReschedule(
        id: String,
        period: Period
    ): PlannedActivity {
        return service.plannedActivityReschedule(id, RescheduleRequestBody(period))
    }

    override suspend fun plannedAssignmentChangeAssignmentType(
        id: String,
        assignmentType: PlannedAssignmentType
    ): PlannedAssignment {
        return service.plannedAssignmentChangeType(
            id,
            ChangeTypeRequestBody(assignmentType.id)
        )
    }

    override suspend fun plannedAssignmentChangeCourses(
        id: String,
        courses: List<CourseIdentifier>
    ): PlannedAssignment {
        return service.plannedAssignmentChangeCourses(id, ChangeCoursesRequestBody(courses)).apply {
            courseObjects = mapCourses(this.courses)
        }
    }

    override suspend fun plannedAssignmentChangeIcon(id: String, icon: String): PlannedAssignment {
        return service.plannedAssignmentChangeIcon(id, ChangeIconRequestBody(icon))
    }

    override suspend fun plannedAssignmentChangeInfo(id: String, info: String): PlannedAssignment {
        return service.plannedAssignmentChangeInfo(id, ChangeInfoRequestBody(info))
    }

}
