package be.garvevel.mobile.modules.planner.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.goal.LeerplanStructure
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchIdentifier
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton scope means the cached assignment types and the shared actions LiveData are common to
 * every consumer.
 */
@Singleton
class PlannerRepositoryImpl @Inject constructor(private val service: PlannerService,
                                                private val sessionManager: SessionManager) : PlannerRepository {

    private var _assignmentTypes: List<PlannedAssignmentType>? = null
    private val _actions: MutableLiveData<PlannerAction> = MutableLiveData()

    // Helpers
    private suspend fun mapPlatformLabelsRoutines(labels: List<PlannedLabel>): List<PlatformLabel> {
        val labelsMapped: MutableList<PlatformLabel> = mutableListOf()

        labels
            .filter { it.type == "platform" }
            .forEach { label ->
                // The platform labels are requested again for every label
                val found = getPlatformLabelsPlannerRoutines().find { label.id == it.id }
                if (found !== null) {
                    labelsMapped += listOf(found)
                }
            }

        return labelsMapped
    }

    private suspend fun mapSchoolActivityGoals(goals: List<JsonObject>, period: Period): Pair<List<LeerplanStructure>, List<ZillGoalInfo>> {
        val selector = getConfig().goalSelectorLocations.planner_school_activities
        val navigator = getConfig().goalSelectorLocations.planner_school_activities_navigator

        return mapGoals(selector, navigator, goals, period)
    }

    private suspend fun mapThemesRoutinesGoals(goals: List<JsonObject>, period: Period): Pair<List<LeerplanStructure>, List<ZillGoalInfo>> {
        val selector = getConfig().goalSelectorLocations.planner_themes_routines

        // Themes and routines have no navigator location, unlike school activities, so null is
        // passed.
        return mapGoals(selector, null, goals, period)
    }

    private suspend fun mapUserLabels(labels: List<PlannedLabel>): List<UserLabel> {
        return mutableListOf<UserLabel>().also { mapped ->
            val ids = labels
                .filter { it.type == "user" }
                .map { it.id }

            // With no user-typed labels the service is never called and an empty list is returned.
            if (ids.isNotEmpty()) {
                mapped += service.getUserLabels(ids)
            }
        }
    }

    private suspend fun mapZillGoals(goals: List<ZillGoal>): List<ZillGoalInfo> {
        val config = getConfig()

        // Without the Zill capability the goals are ignored entirely and no conversion request is
        // made.
        if (!config.capabilities.canUserUseZill) {
            return listOf()
        }

        // An empty goal list returns early, which skips a request that would have nothing to
        // convert.
        if (goals.isEmpty()) {
            return listOf()
        }

        return service.convertZillGoals(ConvertZillGoalsRequestBody(zillGoals = goals)).zillVisual.list
    }

    override suspend fun createUserLabel(name: String, color: String): UserLabel {
        val userId = getConfig().currentMainUser.userIdentifier
        return service.createUserLabel(id = userId, body = CreateUserLabelRequestBody(name, color))
    }

    override fun getActions(): LiveData<PlannerAction> {
        return this._actions
    }

    override suspend fun getAssignmentTypes(): List<PlannedAssignmentType> {
        // Lazy per-instance cache. Since the class is a singleton, the first successful fetch is
        // reused for the app's lifetime. If the call throws, the field stays null and the next
        // call retries.
        if (this._assignmentTypes == null) {
            this._assignmentTypes = service.getAssignmentTypes()
        }

        // Only reached non-null after the fetch, so the empty-list fallback is just a guard for
        // the nullable field.
        return this._assignmentTypes ?: listOf()
    }

    override suspend fun getBirthdayMessage(userId: String): BirthdayMessage {
        // The birthday message is requested in the account's app language.
        val config = sessionManager.getSession().account.appLanguage

        return service.getBirthdayMessage(
            uid = userId,
            lang = config,
        )
    }

    override suspend fun getBirthdays(identifier: QuickSearchIdentifier, dateFrom: String, dateTo: String): List<BirthdayUser> {
        return service.getBirthdays(
            type = identifier.type,
            id = identifier.id,
            dateFrom = dateFrom,
            dateTo = dateTo,
        )
    }
}
