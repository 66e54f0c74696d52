/*
 * Wraps PlannerService for the planner screens: it fetches planned lessons, activities, routines,
 * assignments, school activities, lesson-free days and placeholders, and fills each fetched object
 * with course, label, mini-db item, location and goal objects. Those objects are matched against
 * lists and a config that are fetched once and kept in fields until reset clears them. Most edits
 * send a request body to the service and return its reply, sometimes with mappings redone. The
 * AppScope variants run in the application scope and push an updated copy into a per-type
 * MutableStateFlow that detail screens share. Display settings live in SharedPreferencesManager,
 * and each change is announced as a PlannerAction on a LiveData.
 */
package be.garvevel.mobile.modules.planner.data

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.core.interfaces.SharedPreferencesManager
import be.garvevel.mobile.model.planner.Mode
import be.garvevel.mobile.modules.goal.GoalRepository
import be.garvevel.mobile.modules.goal.GoalSelection
import be.garvevel.mobile.modules.goal.LeerplanStructure
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchIdentifier
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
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
    /**
     * Each cache field here is null until its getter first gets an answer from the service. A list
     * that comes back empty is stored as is and is not fetched again. A call that throws leaves
     * the field null, so the next call tries the service again.
     */
    private var _platformLabelsLessonContent: List<PlatformLabel>? = null
    private var _platformLabelsPlannerActivities: List<PlatformLabel>? = null
    private var _platformLabelsPlannerRoutines: List<PlatformLabel>? = null
    private var _assignmentTypes: List<PlannedAssignmentType>? = null
    private var _locations: List<MiniDbItemDetails>? = null
    private var _courses: List<Course>? = null
    private var _config: Config? = null

    /**
     * One-way stream of UI actions. The setters below post display changes here (mode, weekend,
     * hidden hours, zoom, hidden-events text), and observers get it through getActions.
     */
    private val _actions = MutableLiveData<PlannerAction>()
    /**
     * Holds whatever setDetailGoalsData stored last. reset does not touch it, unlike the caches
     * and flows.
     */
    private var _detailGoalsData = DetailGoalsData()

    /**
     * One state flow per detail type. Each starts as Empty, is written by the matching AppScope
     * method after a successful edit, and is set back to Empty by reset. The getters hand out the
     * mutable flows themselves, so other callers can write them too.
     */
    private val detailsPlannedActivity = MutableStateFlow<PlannedActivityDetailState>(PlannedActivityDetailState.Empty)
    private val detailsPlannedRoutine = MutableStateFlow<PlannedRoutineDetailState>(PlannedRoutineDetailState.Empty)
    private val detailsPlannedLesson = MutableStateFlow<PlannedLessonDetailState>(PlannedLessonDetailState.Empty)
    private val detailsPlannedAssignment = MutableStateFlow<PlannedAssignmentDetailState>(PlannedAssignmentDetailState.Empty)
    private val detailsPlannedLessonFreeDay = MutableStateFlow<PlannedLessonFreeDayDetailState>(PlannedLessonFreeDayDetailState.Empty)
    private val detailsPlannedSchoolActivity = MutableStateFlow<PlannedSchoolActivityDetailState>(PlannedSchoolActivityDetailState.Empty)
    private val detailsPlannedPlaceholder = MutableStateFlow<PlannedPlaceholderDetailState>(PlannedPlaceholderDetailState.Empty)
    /**
     * Selection in the time grid. This class itself only writes it back to Empty in reset; any
     * other writes come through getTimeGridSelectedPlannedElement.
     */
    private val timeGridSelectedPlannedElement = MutableStateFlow<SelectedPlannedElementState>(SelectedPlannedElementState.Empty)

    /**
     * Lazy loader for the course list that mapCourses matches against. It is fetched on the first
     * call and reused until reset nulls it.
     */
    private suspend fun getCourses(): List<Course> {
        if (_courses == null) {
            _courses = service.getCourses()
        }
        return _courses ?: emptyList()
    }

    /**
     * Same lazy pattern for the location list that mapMiniDBLocations uses when locations are
     * matched locally instead of through the service.
     */
    private suspend fun getLocations(): List<MiniDbItemDetails> {
        if (_locations == null) {
            _locations = service.getAllLocations()
        }
        return _locations ?: emptyList()
    }

    /**
     * Each identifier becomes the first cached course whose identifier() equals it. Identifiers
     * with no match are dropped, and the result is sorted by name, not by input order. Example:
     * identifiers for courses named Math and Art come back as Art, Math. getCourses runs once per
     * identifier, but only the first call can reach the service.
     */
    private suspend fun mapCourses(list: List<CourseIdentifier>): List<Course> {
        return list.mapNotNull { identifier ->
            getCourses().firstOrNull { it.identifier() == identifier }
        }.sortedBy { it.name }
    }

    /**
     * Turns raw goal JSON into leerplan structures plus Zill info. Zill goals go to mapZillGoals.
     * go-navigator goals are looked up with leerplanId, and goals of every other type with
     * schoolId. Both lookups use the day the period starts. Structures from the schoolId lookup
     * come before those from the navigator lookup.
     */
    private suspend fun mapGoals(schoolId: String?, leerplanId: String?, goals: List<JsonObject>, selectedTabPeriod: Period): Pair<List<LeerplanStructure>, List<ZillGoalInfo>> {
        val activeGoals          = mutableListOf<Goal>()
        val goNavigatorGoals     = mutableListOf<Goal>()
        val zillGoals            = mutableListOf<ZillGoal>()

        // Split the goals by type; goals of any other type are resolved with the first id
        goals.forEach { goalJson ->
            val type = goalJson["type"].asString

            // Only the fallback branch catches parse failures. A zill or go-navigator entry that
            // Gson cannot read ends the whole call with its exception.
            when {
                type == "zill" -> {
                    zillGoals += gson.fromJson(goalJson, ZillGoal::class.java) }
                type == "go-navigator" -> {
                    goNavigatorGoals += gson.fromJson(goalJson, Goal::class.java) }
                else -> {
                    try {
                        activeGoals += gson.fromJson(goalJson, Goal::class.java)
                    } catch (e: Exception) {
                        Timber.e(e)
                    }
                }
            }
        }

        // Cuts the period's start timestamp down to year-month-day, the date form passed to
        // getLeerplanStructures. This parse runs before either lookup, so a dateTimeFrom that Joda
        // cannot parse throws before any request is made.
        val leerplanDate = DateTime.parse(selectedTabPeriod.dateTimeFrom).toString("yyyy-MM-dd")
        val structureList = mutableListOf<LeerplanStructure>()

        // Skipped when there are no such goals, so no request goes out. A failing lookup is
        // swallowed and adds nothing, which lets the navigator lookup and the Zill mapping still
        // run.
        if(activeGoals.isNotEmpty()) {
            try {
                structureList += goalRepository.getLeerplanStructures(schoolId, leerplanDate, activeGoals.map {
                    GoalSelection(it.leerplanId, it.id)
                })
            } catch (e: Exception) { }
        }

        // Needs both a navigator location and some go-navigator goals. mapThemesRoutinesGoals
        // passes null for the location, so for activities and routines these goals add no
        // structures.
        if(leerplanId != null && goNavigatorGoals.isNotEmpty()) {
            try {
                structureList += goalRepository.getLeerplanStructures(leerplanId, leerplanDate, goNavigatorGoals.map {
                    GoalSelection(it.leerplanId, it.id)
                })
            } catch (e: Exception) { }
        }

        // Zill goals are converted last. Their list is empty when the user may not use Zill or
        // when no goal had the zill type.
        return Pair(structureList, mapZillGoals(zillGoals))
    }


    // region Goal Mapping
    private suspend fun mapLessonContentGoals(goals: List<JsonObject>, period: Period): Pair<List<LeerplanStructure>, List<ZillGoalInfo>> =
        mapGoals(getConfig().goalSelectorLocations.planner_lesson_content, getConfig().goalSelectorLocations.planner_lesson_content_navigator, goals, period)
    // endregion

    // region Location Mapping
    private suspend fun mapLocations(locations: List<JsonObject>, isCourse: Boolean): Pair<List<TextLocation>, List<MiniDbItemDetails>> {
        // Splits raw location JSON by its type field. mini-db-item entries become
        // MiniDBItemLocation, text entries become TextLocation, and any other type is logged and
        // dropped. With isCourse true, the mini-db entries are resolved by a service call. With
        // false, they are matched against the cached location list, and entries not found there
        // are left out.
        val textLocations = ArrayList<TextLocation>()
        val miniDbLocations = ArrayList<MiniDBItemLocation>()
        for (location in locations) {
            when {
                location["type"].asString == "mini-db-item" -> miniDbLocations.add(gson.fromJson(location, MiniDBItemLocation::class.java))
                location["type"].asString == "text" -> textLocations.add(gson.fromJson(location, TextLocation::class.java))
                else -> Timber.e("Unknown location type found: ${location["type"].asString}")
            }
        }

        // Mini-db locations are either fetched from the service or matched against the known locations.
        val mapMiniDBLocations = if (isCourse) {
            // The request is sent even when no mini-db locations were found, and its reply is used
            // as the detail list unchanged.
            service.getLocationDetails(GetLocationDetailsRequestBody(miniDbLocations))
        } else {
            mapMiniDBLocations(miniDbLocations)
        }
        return Pair(textLocations, mapMiniDBLocations)
    }

    /**
     * With no items, an empty list is returned and the service is not called. Otherwise the result
     * is exactly what getMiniDbItems returns for the whole batch.
     */
    private suspend fun mapMiniDbItems(miniDbItems: List<MiniDbItem>): List<MiniDbItemDetails> {
        val miniDbDetails = ArrayList<MiniDbItemDetails>()
        if (miniDbItems.isEmpty())
            return miniDbDetails

        // We need to get the details for the minidb items.
        miniDbDetails.addAll(service.getMiniDbItems(GetMiniDbItemsRequestBody(miniDbItems)))

        return miniDbDetails
    }

    /**
     * Local match by identifier against getLocations. Unmatched locations are left out, so the
     * result can be shorter than the input. Its order follows the input list.
     */
    private suspend fun mapMiniDBLocations(miniDBLocations: List<MiniDBItemLocation>): List<MiniDbItemDetails> {
        val miniDbDetails = ArrayList<MiniDbItemDetails>()
        miniDBLocations.forEach { location ->
            val detail = getLocations().firstOrNull { it.identifier == location.getIdentifier() }
            if (detail != null)
                miniDbDetails.add(detail)
        }
        return miniDbDetails
    }
    // endregion

    // region Platform Labels
    private suspend fun mapPlatformLabelsActivities(platformLabels: List<PlannedLabel>): List<PlatformLabel> {
        // Keeps only labels of type platform and replaces each with the first activity platform
        // label that has the same id; ids missing from that list are dropped. Order and duplicates
        // follow the input. Example: labels platform 1, user 2, platform 9, with only 1 known,
        // give one PlatformLabel.
        val plannedPlatformLabels = ArrayList<PlatformLabel>()

        val labels = platformLabels.filter { it.type == "platform" }
        labels.forEach { label ->
            val platformLabel = getPlatformLabelsPlannerActivities().firstOrNull { it.id == label.id }
            if (platformLabel != null) {
                plannedPlatformLabels.add(platformLabel)
            }
        }

        return plannedPlatformLabels
    }

    /**
     * Same mapping as for activities, but against the lesson-content label list. Lessons,
     * assignments, lesson-free days and school activities all use this list.
     */
    private suspend fun mapPlatformLabelsLessonContent(platformLabels: List<PlannedLabel>): List<PlatformLabel> {
        val plannedPlatformLabels = ArrayList<PlatformLabel>()

        val labels = platformLabels.filter { it.type == "platform" }
        labels.forEach { label ->
            val platformLabel = getPlatformLabelsLessonContent().firstOrNull { it.id == label.id }
            if (platformLabel != null) {
                plannedPlatformLabels.add(platformLabel)
            }
        }

        return plannedPlatformLabels
    }
    // endregion

    // Helpers
    private suspend fun mapPlatformLabelsRoutines(labels: List<PlannedLabel>): List<PlatformLabel> {
        // Routine variant of the platform label mapping. find behaves like firstOrNull here, so
        // each platform-type label resolves to the first routine label with its id or is skipped.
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

    /**
     * School activities read their own selector and navigator locations from the config. After the
     * first fetch, both getConfig calls are served from the cache.
     */
    private suspend fun mapSchoolActivityGoals(goals: List<JsonObject>, period: Period): Pair<List<LeerplanStructure>, List<ZillGoalInfo>> {
        val selector = getConfig().goalSelectorLocations.planner_school_activities
        val navigator = getConfig().goalSelectorLocations.planner_school_activities_navigator

        return mapGoals(selector, navigator, goals, period)
    }

    /**
     * Themes and routines have no navigator location. Only zill goals and goals of other types
     * produce results for them.
     */
    private suspend fun mapThemesRoutinesGoals(goals: List<JsonObject>, period: Period): Pair<List<LeerplanStructure>, List<ZillGoalInfo>> {
        val selector = getConfig().goalSelectorLocations.planner_themes_routines

        return mapGoals(selector, null, goals, period)
    }

    /**
     * Only labels typed user are sent, as a list of ids. With none, the service is not called and
     * the returned list stays empty. Platform-type labels are handled by the mapPlatformLabels
     * functions instead.
     */
    private suspend fun mapUserLabels(labels: List<PlannedLabel>): List<UserLabel> {
        return mutableListOf<UserLabel>().also { mapped ->
            val ids = labels
                .filter { it.type == "user" }
                .map { it.id }

            if (ids.isNotEmpty()) {
                mapped += service.getUserLabels(ids)
            }
        }
    }

    /**
     * The capability check comes first, so for a user without Zill access nothing is sent even
     * when goals exist. Only the zillVisual list of the service reply is kept.
     */
    private suspend fun mapZillGoals(goals: List<ZillGoal>): List<ZillGoalInfo> {
        val config = getConfig()

        if (!config.capabilities.canUserUseZill) {
            return listOf()
        }

        if (goals.isEmpty()) {
            return listOf()
        }

        return service.convertZillGoals(ConvertZillGoalsRequestBody(goals)).zillVisual.list
    }

    /**
     * The label is created for the main user named in the config, and the config is loaded first
     * if it is not cached yet.
     */
    override suspend fun createUserLabel(name: String, color: String): UserLabel {
        val userId = getConfig().currentMainUser.userIdentifier
        return service.createUserLabel(userId, CreateUserLabelRequestBody(name, color))
    }

    /**
     * Exposes the action LiveData read-only. The setters and the hidden-events methods below post
     * to it.
     */
    override fun getActions(): LiveData<PlannerAction> {
        return this._actions
    }

    /**
     * Assignment types follow the same cache rule as the other lists: fetched once, kept even when
     * empty, and cleared by reset.
     */
    override suspend fun getAssignmentTypes(): List<PlannedAssignmentType> {
        if (this._assignmentTypes == null) {
            this._assignmentTypes = service.getAssignmentTypes()
        }

        return this._assignmentTypes ?: listOf()
    }

    /**
     * The message is requested in the app language of the session's account.
     */
    override suspend fun getBirthdayMessage(userId: String): BirthdayMessage {
        val config = sessionManager.getSession().account.appLanguage

        return service.getBirthdayMessage(
            userId,
            config,
        )
    }

    /**
     * The identifier's type and id are sent as separate arguments with the date range, and the
     * reply is returned without mapping.
     */
    override suspend fun getBirthdays(identifier: QuickSearchIdentifier, dateFrom: String, dateTo: String): List<BirthdayUser> {
        return service.getBirthdays(
            identifier.type,
            identifier.id,
            dateFrom,
            dateTo,
        )
    }

    //<editor-fold desc="Config">

    // The config is fetched once and cached for later calls.
    override suspend fun getConfig(): Config {
        // reset sets this back to null, so the call after a reset fetches a fresh config. The
        // label and goal mappings all depend on it.
        if (_config == null) {
            _config = service.getConfig()
        }
        return _config!!
    }
    //</editor-fold>

    override suspend fun getDeprecatedGoalsFlag(
        quickSearchIdentifier: QuickSearchIdentifier,
        startDate: String,
        endDate: String
    ): Map<String, Boolean> {
        // The flags map from the service is returned unchanged.
        return service.getDeprecatedGoalsFlag(
            quickSearchIdentifier.type,
            quickSearchIdentifier.id,
            startDate,
            endDate
        )
    }

    //<editor-fold desc="DetailGoals">
    /**
     * Returns what setDetailGoalsData last stored (an empty DetailGoalsData until then).
     */
    override fun getDetailGoalsData(): DetailGoalsData {
        return _detailGoalsData
    }
    //</editor-fold>

    //<editor-fold desc="Details">

    /**
     * The mutable flow itself is returned, so any caller can set its value and every collector
     * sees the change. It starts as Empty until some caller sets it.
     */
    override fun getDetailsPlannedActivity(): MutableStateFlow<PlannedActivityDetailState> {
        return detailsPlannedActivity
    }


    /**
     * Same shared-flow pattern for routines. plannedRoutineChangeInfoAppScope and
     * plannedRoutineRenameAppScope write it.
     */
    override fun getDetailsPlannedRoutine(): MutableStateFlow<PlannedRoutineDetailState> {
        return detailsPlannedRoutine
    }


    /**
     * Written by plannedLessonChangeInfoAppScope and plannedLessonRenameAppScope after a
     * successful edit.
     */
    override fun getDetailsPlannedLesson(): MutableStateFlow<PlannedLessonDetailState> {
        return detailsPlannedLesson
    }


    /**
     * Written by the assignment info and rename AppScope methods.
     */
    override fun getDetailsPlannedAssignment(): MutableStateFlow<PlannedAssignmentDetailState> {
        return detailsPlannedAssignment
    }


    /**
     * Written by the lesson-free-day info and rename AppScope methods.
     */
    override fun getDetailsPlannedLessonFreeDay(): MutableStateFlow<PlannedLessonFreeDayDetailState> {
        return detailsPlannedLessonFreeDay
    }


    /**
     * Written by the school activity info and rename AppScope methods.
     */
    override fun getDetailsPlannedSchoolActivity(): MutableStateFlow<PlannedSchoolActivityDetailState> {
        return detailsPlannedSchoolActivity
    }


    /**
     * Apart from reset, nothing in this class writes the placeholder flow.
     */
    override fun getDetailsPlannedPlaceholder(): MutableStateFlow<PlannedPlaceholderDetailState> {
        return detailsPlannedPlaceholder
    }
    //</editor-fold>

    //<editor-fold desc="IncludeWeekend">
    override fun getIncludeWeekend(): Boolean {
        // Read straight from shared preferences on each call. setIncludeWeekend writes the same
        // preference before it posts its action.
        return sharedPreferencesManager.getPlannerIncludeWeekend()
    }
    //</editor-fold>

    override suspend fun getMiniDbItemsTree(itemId: String): List<MiniDBTree> {
        // Passed through to the service without mapping or caching.
        return service.getMiniDbItemsTree(itemId)
    }

    //<editor-fold desc="Mode">
    override fun getMode(defaultMode: Mode): Mode {
        // The stored mode comes from shared preferences, and defaultMode is handed to the
        // preferences manager along with the request.
        return sharedPreferencesManager.getPlannerMode(defaultMode)
    }
    //</editor-fold>

    override suspend fun getPlannedActivity(plannedActivityId: String): PlannedActivity {
        // Fills the fetched activity step by step: courses, activity platform labels, user labels,
        // then goals and theme goals. Both goal sets go through the themes-and-routines selector.
        // Each step can call the service, so one call may trigger several requests. Any step that
        // throws ends the call, and no partly filled activity is returned.
        val plannedActivity = service.getPlannedActivity(plannedActivityId)
        plannedActivity.courseObjects = mapCourses(plannedActivity.courses)
        plannedActivity.platformLabelObjects = mapPlatformLabelsActivities(plannedActivity.labels)
        plannedActivity.userLabelObjects = mapUserLabels(plannedActivity.labels)
        val goalsData =
            mapThemesRoutinesGoals(plannedActivity.goals, plannedActivity.period)
        plannedActivity.leerplanStructures = goalsData.first
        plannedActivity.zillGoalInfoList = goalsData.second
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
        // Builds the download address from the session's domain plus a fixed API path. The ids are
        // inserted as given.
        return "${sessionManager.getSession().domainUrl}/planner/api/v1/planned-activities/$plannedActivityId/attachments/$attachmentId/download"
    }

    /**
     * Assignments use the lesson-content label list and goal locations, and they also resolve
     * their mini-db items. The steps run in order, so the first failure ends the call.
     */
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

    /**
     * Fetches raw summaries for the identifier and date range. Each element's plannedElementType
     * picks a summary class, and course objects are filled in for every parsed summary afterwards.
     */
    override suspend fun getPlannedElements(
        identifier: QuickSearchIdentifier,
        startDate: String,
        endDate: String
    ): List<PlannedElementSummary> {
        val elements = service.getPlannedElements(
            identifier.type,
            identifier.id,
            startDate,
            endDate
        )

        val mapped: MutableList<PlannedElementSummary> =
            elements.mapNotNull { element ->
                val type = element["plannedElementType"].asString
                // Each known type maps to its own summary class. Only school activities need extra
                // work: their locations are resolved with isCourse false, so mini-db locations are
                // matched against the cached location list instead of a service call.
                val plannedElement: PlannedElementSummary? =
                    when (type) {
                        "planned-lessons" -> gson.fromJson<PlannedLessonSummary?>(
                            element,
                            PlannedLessonSummary::class.java
                        )

                        "planned-activities" -> gson.fromJson<PlannedActivitySummary?>(
                            element,
                            PlannedActivitySummary::class.java
                        )

                        "planned-lesson-free-days" ->
                            gson.fromJson<PlannedLessonFreeDaySummary?>(
                                element,
                                PlannedLessonFreeDaySummary::class.java
                            )

                        "planned-school-activities" -> {
                            val summary = gson.fromJson(
                                element,
                                PlannedSchoolActivitySummary::class.java
                            )
                            val (textLocations, miniDbItemDetails) =
                                mapLocations(summary.locations, false)
                            summary.textLocations = textLocations
                            summary.locationDetails = miniDbItemDetails
                            (summary as PlannedElementSummary?)
                        }

                        "planned-assignments" -> gson.fromJson<PlannedAssignmentSummary?>(
                            element,
                            PlannedAssignmentSummary::class.java
                        )

                        "planned-placeholders" -> gson.fromJson<PlannedPlaceholderSummary?>(
                            element,
                            PlannedPlaceholderSummary::class.java
                        )

                        "planned-routines" -> gson.fromJson<PlannedRoutineSummary?>(
                            element,
                            PlannedRoutineSummary::class.java
                        )

                        else -> null
                    }

                // A known type that produced a summary is kept as is. Anything else, including
                // every unlisted type, falls through to the generic summary.
                if (plannedElement != null) {
                    return@mapNotNull plannedElement
                }

                // fallback for unimplemented types
                try {
                    // If the generic class cannot be read either, the element is logged and
                    // dropped, so one bad element does not fail the whole list.
                    return@mapNotNull gson.fromJson<PlannedUnknownTypeSummary?>(
                        element,
                        PlannedUnknownTypeSummary::class.java
                    )
                } catch (e: Exception) {
                    Timber.e("can't parse element $element")
                    return@mapNotNull null
                }
            }.toMutableList()

        // Courses are resolved after parsing, for every summary. An element with null courses gets
        // an empty list. Example: a summary with two known course ids and one unknown id gets two
        // Course objects, sorted by name.
        mapped.forEach { element ->
            val courses = element.courses
            element.courseObjects = if (courses != null) {
                mapCourses(
                    courses
                )
            } else {
                emptyList()
            }
        }

        return mapped
    }

    /**
     * Lessons are filled in like assignments: courses, lesson-content labels, user labels, mini-db
     * items and lesson-content goals. Each step may call the service, and they run one after
     * another, so the first failure ends the call.
     */
    override suspend fun getPlannedLesson(plannedLessonId: String): PlannedLesson {
        val response = service.getPlannedLesson(plannedLessonId)

        // map courses
        response.courseObjects = mapCourses(response.courses)

        // map platform labels
        response.platformLabelObjects = mapPlatformLabelsLessonContent(response.labels)

        // map user labels
        response.userLabelObjects = mapUserLabels(labels = response.labels)

        // map mini db items
        response.miniDbItemObjects = mapMiniDbItems(response.miniDBItems)

        // map goals
        val (leerplanStructures, goals) = mapLessonContentGoals(
            goals = response.goals,
            period = response.period
        )

        response.leerplanStructures = leerplanStructures
        response.zillGoalInfoList = goals

        return response
    }

    override fun getPlannedLessonAttachmentDownloadUrl(
        plannedLessonId: String,
        attachmentId: String
    ): String {
        return "${sessionManager.session.domainUrl}/planner/api/v1/planned-lessons/$plannedLessonId/attachments/$attachmentId/download"
    }

    /**
     * Lesson-free days only get label mapping. Their courses and goals stay as the service
     * returned them.
     */
    override suspend fun getPlannedLessonFreeDay(plannedLessonFreeDayId: String): PlannedLessonFreeDay {
        val response = service.getPlannedLessonFreeDay(
            plannedLessonFreeDayId
        )

        // map platform labels
        response.platformLabelObjects = mapPlatformLabelsLessonContent(response.labels)
        // map user labels
        response.userLabelObjects = mapUserLabels(labels = response.labels)

        return response
    }

    override fun getPlannedLessonFreeDayAttachmentDownloadUrl(
        plannedLessonFreeDayId: String,
        attachmentId: String
    ): String {
        return "${sessionManager.session.domainUrl}/planner/api/v1/planned-lesson-free-days/$plannedLessonFreeDayId/attachments/$attachmentId/download"
    }

    // Platform label lists, loaded once on first request and reused afterwards

    override suspend fun getPlannedRoutine(routineId: String): PlannedRoutine {
        // Routines resolve courses, routine platform labels, user labels and themes-and-routines
        // goals inside apply. apply returns the same response object, now filled in.
        val response = service.getPlannedRoutine(routineId)
        return response.apply {
            courseObjects = mapCourses(response.courses)
            platformLabelObjects = mapPlatformLabelsRoutines(response.labels)
            userLabelObjects = mapUserLabels(response.labels)
            val pair = mapThemesRoutinesGoals(response.goals, response.period)
            leerplanStructures = pair.first
            zillGoalInfoList = pair.second
        }
    }

    override fun getPlannedRoutineAttachmentDownloadUrl(plannedRoutineId: String, attachmentId: String): String =
        "${sessionManager.getSession().domainUrl}/planner/api/v1/planned-routines/$plannedRoutineId/attachments/$attachmentId/download"

    /**
     * School activities get lesson-content labels, their own goal locations, and locations
     * resolved through the service, because mapLocations is called with true here. Courses are not
     * mapped for this type.
     */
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
        // The hide-hours flag and both bounds are read fresh from preferences on each call. Their
        // setters persist first and then post HideHoursUpdate.
        return sharedPreferencesManager.getPlannerHideHours()
    }

    override fun getPlannerHideHoursAfter(): Int {
        return sharedPreferencesManager.getPlannerHideHoursAfter()
    }

    override fun getPlannerHideHoursBefore(): Int {
        return sharedPreferencesManager.getPlannerHideHoursBefore()
    }

    /**
     * Each platform label list is fetched with the location the config names for it, so the config
     * is loaded first. The list is then cached until reset, with the same null-means-unloaded rule
     * as the other caches.
     */
    override suspend fun getPlatformLabelsLessonContent(): List<PlatformLabel> {
        if (_platformLabelsLessonContent == null) {
            val config = getConfig()
            _platformLabelsLessonContent = service.getPlatformLabels(config.labels.locations.lessonContent)
        }

        return _platformLabelsLessonContent.orEmpty()
    }

    /**
     * Uses the activities location from the config; mapPlatformLabelsActivities matches against
     * this list.
     */
    override suspend fun getPlatformLabelsPlannerActivities(): List<PlatformLabel> {
        if (_platformLabelsPlannerActivities == null) {
            val config = getConfig()
            _platformLabelsPlannerActivities = service.getPlatformLabels(config.labels.locations.activities)
        }

        return _platformLabelsPlannerActivities.orEmpty()
    }

    /**
     * Uses the routines location from the config; mapPlatformLabelsRoutines matches against this
     * list.
     */
    override suspend fun getPlatformLabelsPlannerRoutines(): List<PlatformLabel> {
        if (_platformLabelsPlannerRoutines == null) {
            val config = getConfig()
            _platformLabelsPlannerRoutines = service.getPlatformLabels(config.labels.locations.routines)
        }

        return _platformLabelsPlannerRoutines.orEmpty()
    }

    /**
     * The mutable flow itself is returned, so every holder can both read and set the selection.
     */
    override fun getTimeGridSelectedPlannedElement(): MutableStateFlow<SelectedPlannedElementState> {
        return timeGridSelectedPlannedElement
    }

    /**
     * Not cached: every call asks the service for the main user's labels.
     */
    override suspend fun getUserLabels(): List<UserLabel> {
        val config = getConfig()
        return service.getUserLabels(config.currentMainUser.userIdentifier)
    }

    override fun getWeeklyViewItemHeightMultiplier(): Float {
        return sharedPreferencesManager.weeklyViewItemHeightMultiplier
    }

    /**
     * Posts a hide action carrying the delay. setHiddenEventsText posts the show variant with the
     * hidden count. Both assign through setValue, which LiveData only accepts on the main thread.
     */
    override fun hideHiddenEventsText(delay: Long) {
        _actions.value = SetHiddenEventsText(false, delay)
    }

    /**
     * The reply is returned as the service gives it. Course, label and goal objects are not filled
     * in, unlike in getPlannedActivity.
     */
    override suspend fun plannedActivityChangeColor(id: String, color: String): PlannedActivity {
        return service.plannedActivityChangeColor(id, ChangeColorRequestBody(color))
    }

    override suspend fun plannedActivityChangeCourses(
        id: String,
        courses: List<CourseIdentifier>
    ): PlannedActivity {
        // Course objects are rebuilt from the courses in the reply, not from the request, so they
        // show what the server stored.
        return service.plannedActivityChangeCourses(id, ChangeCoursesRequestBody(courses)).apply {
            courseObjects = mapCourses(this.courses)
        }
    }

    override suspend fun plannedActivityChangeInfo(id: String, info: String): PlannedActivity {
        return service.plannedActivityChangeInfo(id, ChangeInfoRequestBody(info))
    }

    /**
     * Runs in the application scope, so it goes on even after the calling screen is gone. On
     * success, the detail flow gets a copy of the passed activity with only info taken from the
     * reply. On failure, the error is logged and the flow keeps its previous value.
     */
    override fun plannedActivityChangeInfoAppScope(activity: PlannedActivity, info: String) {
        applicationScope.launch {
            try {
                val response = plannedActivityChangeInfo(activity.id, info)
                getDetailsPlannedActivity().value =
                    PlannedActivityDetailState.Data(activity.copy(info = response.info))
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * The reply's labels are mapped against the activity platform label list and then to user
     * labels. The user label step makes its own service call if any user-typed labels exist.
     */
    override suspend fun plannedActivityChangeLabels(
        id: String,
        labels: List<PlannedLabel>
    ): PlannedActivity = service.plannedActivityChangeLabels(id, ChangeLabelsRequestBody(labels))
        .apply {
            platformLabelObjects = mapPlatformLabelsActivities(this.labels)
            userLabelObjects = mapUserLabels(this.labels)
        }

    override suspend fun plannedActivityChangeOrganisers(
        id: String,
        groupIds: List<String>,
        udcGroupIds: List<String>,
        userIds: List<String>
    ): PlannedActivity {
        // The three id lists go into NewQuickSearchGroupsUsers in the order given. The reply is
        // returned without course or label mapping.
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

    /**
     * Same pattern as the info variant, except that only the name from the reply is copied onto
     * the passed activity before it is pushed to the detail flow.
     */
    override fun plannedActivityRenameAppScope(activity: PlannedActivity, title: String) {
        applicationScope.launch {
            try {
                val response = plannedActivityRename(
                    activity.id,
                    title
                )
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

    /**
     * Only the type's id is sent. The full PlannedAssignmentType object is not part of the
     * request.
     */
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
        // As with activities, course objects are rebuilt from the courses the reply carries.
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

    /**
     * Assignment info edit in the application scope. The pushed copy keeps every other field of
     * the passed assignment, not of the reply. Failures are logged and leave the flow unchanged.
     */
    override fun plannedAssignmentChangeInfoAppScope(assignment: PlannedAssignment, info: String) {
        applicationScope.launch {
            try {
                val plannedAssignment = plannedAssignmentChangeInfo(id = assignment.id, info = info)
                val updatedAssignments = assignment.copy(info = plannedAssignment.info)
                detailsPlannedAssignment.value = PlannedAssignmentDetailState.Data(updatedAssignments)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Labels in the reply are mapped against the lesson-content list, the same list
     * getPlannedAssignment uses, so the objects match a fresh fetch.
     */
    override suspend fun plannedAssignmentChangeLabels(
        id: String,
        labels: List<PlannedLabel>
    ): PlannedAssignment {
        val assignmentDetails = service.plannedAssignmentChangeLabels(
            id,
            ChangeLabelsRequestBody(labels)
        )
        assignmentDetails.platformLabelObjects = mapPlatformLabelsLessonContent(assignmentDetails.labels)
        assignmentDetails.userLabelObjects = mapUserLabels(assignmentDetails.labels)

        return assignmentDetails
    }

    /**
     * Details for the new mini-db items are fetched from the service again. If the reply has no
     * items, that second call is skipped.
     */
    override suspend fun plannedAssignmentChangeMiniDbItems(
        id: String,
        items: List<MiniDbItemIdentifier>
    ): PlannedAssignment {
        val assignmentDetails = service.plannedAssignmentChangeMiniDbItems(
            id,
            ChangeMiniDbItemsRequestBody(items)
        )
        assignmentDetails.miniDbItemObjects = mapMiniDbItems(assignmentDetails.miniDBItems)

        return assignmentDetails
    }

    override suspend fun plannedAssignmentChangeOrganisers(
        id: String,
        groupIds: List<String>,
        userIds: List<String>,
        otherIds: List<String>
    ): PlannedAssignment {
        return service.plannedAssignmentChangeOrganisers(
            id,
            ChangeOrganisersRequestBody(
                NewQuickSearchGroupsUsers(
                    groupIds,
                    userIds,
                    otherIds
                )
            )
        )
    }

    override suspend fun plannedAssignmentChangeParticipants(
        id: String,
        groupIds: List<String>,
        userIds: List<String>,
        otherIds: List<String>
    ): PlannedAssignment {
        return service.plannedAssignmentChangeParticipants(
            id,
            ChangeParticipantsRequestBody(
                NewQuickSearchGroupsUsers(
                    groupIds,
                    userIds,
                    otherIds
                )
            )
        )
    }

    /**
     * Asks the service to delete by platform id and id, then builds the result from the passed
     * assignment. miniDBItems come from the reply, while the detail objects are the local list
     * minus the first entry with the deleted item's identifier. Other fields of the reply are not
     * used.
     */
    override suspend fun plannedAssignmentDeleteMiniDbItem(
        assignment: PlannedAssignment,
        details: MiniDbItemDetails
    ): PlannedAssignment {
        val assignmentResponse = service.plannedAssignmentDeleteMiniDbItem(
            assignment.id,
            details.platformId,
            details.id
        )

        val miniDBItems = assignmentResponse.miniDBItems
        val mutableDBItems = assignment.miniDbItemObjects.toMutableList()
        val dbItemToDelete = mutableDBItems.find { miniDBItemDetails -> miniDBItemDetails.identifier == details.identifier }
        dbItemToDelete?.let {
            mutableDBItems.remove(it)
        }

        return assignment.copy(miniDBItems = miniDBItems, miniDbItemObjects = mutableDBItems.toList())
    }

    override suspend fun plannedAssignmentRename(
        id: String,
        title: String
    ): PlannedAssignment {
        return service.plannedAssignmentRename(
            id,
            RenameRequestBody(title)
        )
    }

    /**
     * Rename in the application scope: only the reply's name is copied onto the passed assignment,
     * and a failure leaves the flow as it was.
     */
    override fun plannedAssignmentRenameAppScope(assignment: PlannedAssignment, title: String) {
        applicationScope.launch {
            try {
                val plannedAssignment = plannedAssignmentRename(id = assignment.id, title = title)
                val updatedAssignments = assignment.copy(name = plannedAssignment.name)
                detailsPlannedAssignment.value = PlannedAssignmentDetailState.Data(updatedAssignments)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override suspend fun plannedAssignmentReschedule(
        id: String,
        period: Period
    ): PlannedAssignment {
        return service.plannedAssignmentReschedule(
            id,
            RescheduleRequestBody(period)
        )
    }

    /**
     * Only the attachment list of the reply is returned; the other fields of the response are not
     * read.
     */
    override suspend fun plannedElementAddAttachments(
        assignmentId: String,
        elementId: String,
        attachmentId: String
    ): List<Attachment> {
        val response = service.plannedElementAddAttachment(
            assignmentId,
            elementId,
            AddAttachmentRequestBody(attachmentId)
        )

        return response.attachments
    }

    override suspend fun plannedElementAddWeblink(
        assignmentId: String,
        elementId: String,
        url: String,
        title: String,
        description: String
    ): Weblink {
        return service.plannedElementAddWeblink(
            assignmentId,
            elementId,
            AddWeblinkRequestBody(
                url,
                title,
                description
            )
        )
    }

    /**
     * The edit reuses AddWeblinkRequestBody, and the weblink id travels as a separate argument
     * next to the element ids.
     */
    override suspend fun plannedElementChangeWeblink(
        assignmentId: String,
        elementId: String,
        weblinkId: String,
        url: String,
        title: String,
        description: String
    ): Weblink {
        return service.plannedElementChangeWeblink(
            assignmentId,
            elementId,
            weblinkId,
            AddWeblinkRequestBody(
                url,
                title,
                description
            )
        )
    }

    /**
     * Only the response's success flag is reported. No body is read, so the caller learns nothing
     * beyond yes or no.
     */
    override suspend fun plannedElementDeleteAttachment(
        assignmentId: String,
        elementId: String,
        attachmentId: String
    ): Boolean {
        val response = service.plannedElementDeleteAttachment(
            assignmentId,
            elementId,
            attachmentId
        )

        return response.isSuccessful
    }

    /**
     * Same as deleting an attachment: the result is the success flag of the response.
     */
    override suspend fun plannedElementDeleteWeblink(
        plannedLessonId: String,
        plannedElementId: String,
        webLinkId: String
    ): Boolean = service.plannedElementDeleteWeblink(plannedLessonId, plannedElementId, webLinkId).isSuccessful

    /**
     * Course objects are rebuilt from the reply, as in the other course changes.
     */
    override suspend fun plannedLessonChangeCourses(
        plannedLessonId: String,
        courses: List<CourseIdentifier>
    ): PlannedLesson =
        service.plannedLessonChangeCourses(
            plannedLessonId,
            ChangeCoursesRequestBody(courses)
        ).apply {
            this.courseObjects = mapCourses(this.courses)
        }

    override suspend fun plannedLessonChangeIcon(
        plannedLessonId: String,
        icon: String
    ): PlannedLesson = service.plannedLessonChangeIcon(plannedLessonId, ChangeIconRequestBody(icon))

    override suspend fun plannedLessonChangeInfo(
        plannedLessonId: String,
        info: String
    ): PlannedLesson = service.plannedLessonChangeInfo(plannedLessonId, ChangeInfoRequestBody(info))

    /**
     * Lesson info edit in the application scope. The copy of the passed lesson takes only info
     * from the reply and is pushed to the lesson detail flow. Failures leave the flow unchanged.
     */
    override fun plannedLessonChangeInfoAppScope(
        lesson: PlannedLesson,
        info: String
    ) {
        applicationScope.launch {
            try {
                val updated = plannedLessonChangeInfo(lesson.id, info)
                val plannedLessonWithNewInfo = lesson.copy(info = updated.info)
                getDetailsPlannedLesson().value = PlannedLessonDetailState.Data(plannedLessonWithNewInfo)
            } catch (exception: Exception) {
                Timber.e(exception) // failures are only logged
            }
        }
    }

    /**
     * Lesson labels map against the lesson-content list plus user labels, the same way
     * getPlannedLesson does.
     */
    override suspend fun plannedLessonChangeLabels(
        plannedLessonId: String,
        labels: List<PlannedLabel>
    ): PlannedLesson =
        service.plannedLessonChangeLabels(
            plannedLessonId,
            ChangeLabelsRequestBody(labels)
        ).apply {
            this.platformLabelObjects = mapPlatformLabelsLessonContent(this.labels)
            this.userLabelObjects = mapUserLabels(this.labels)
        }

    /**
     * Mini-db details are fetched for the items in the reply. An empty list skips the service
     * call.
     */
    override suspend fun plannedLessonChangeMiniDbItems(
        plannedLessonId: String,
        miniDBItems: List<MiniDbItemIdentifier>
    ): PlannedLesson =
        service.plannedLessonChangeMiniDbItems(
            plannedLessonId,
            ChangeMiniDbItemsRequestBody(miniDBItems)
        ).apply {
            this.miniDbItemObjects = mapMiniDbItems(this.miniDBItems)
        }

    override suspend fun plannedLessonChangeOrganisers(
        plannedLessonId: String,
        groups: List<String>,
        users: List<String>,
        guests: List<String>
    ): PlannedLesson =
        service.plannedLessonChangeOrganisers(
            plannedLessonId,
            ChangeOrganisersRequestBody(NewQuickSearchGroupsUsers(groups, users, guests))
        )

    override suspend fun plannedLessonChangeParticipants(
        plannedLessonId: String,
        groups: List<String>,
        users: List<String>,
        guests: List<String>
    ): PlannedLesson =
        service.plannedLessonChangeParticipants(
            plannedLessonId,
            ChangeParticipantsRequestBody(NewQuickSearchGroupsUsers(groups, users, guests))
        )

    /**
     * Mirrors the assignment variant: the reply supplies the remaining miniDBItems, and the detail
     * objects come from the passed lesson with the deleted item removed.
     */
    override suspend fun plannedLessonDeleteMiniDbItem(
        plannedLesson: PlannedLesson,
        miniDbItem: MiniDbItemDetails
    ): PlannedLesson {
        val minidbItemsRemaining =
            service.plannedLessonDeleteMiniDbItem(plannedLesson.id, miniDbItem.platformId, miniDbItem.id).miniDBItems

        // drop the first local item with the deleted item's identifier
        val newMinidbItemObjects = plannedLesson.miniDbItemObjects.toMutableList().apply {
            firstOrNull { it.identifier == miniDbItem.identifier }?.let { remove(it) }
        }

        return plannedLesson.copy(
            miniDBItems = minidbItemsRemaining,
            miniDbItemObjects = newMinidbItemObjects.toList()
        )
    }

    override suspend fun plannedLessonFreeDayChangeIcon(
        plannedLessonFreeDayId: String,
        icon: String
    ): PlannedLessonFreeDay =
        service.plannedLessonFreeDayChangeIcon(plannedLessonFreeDayId, ChangeIconRequestBody(icon))

    override suspend fun plannedLessonFreeDayChangeInfo(
        plannedLessonFreeDayId: String,
        info: String
    ): PlannedLessonFreeDay =
        service.plannedLessonFreeDayChangeInfo(
            plannedLessonFreeDayId,
            ChangeInfoRequestBody(info)
        )

    override fun plannedLessonFreeDayChangeInfoAppScope(
        lessonFreeDay: PlannedLessonFreeDay,
        info: String
    ) {
        // Free-day info edit in the application scope. Only info from the reply is copied onto the
        // passed object, and errors are logged without touching the flow.
        applicationScope.launch {
            try {
                val updated = plannedLessonFreeDayChangeInfo(lessonFreeDay.id, info)
                val plannedLessonWithNewInfo = lessonFreeDay.copy(info = updated.info)
                getDetailsPlannedLessonFreeDay().value = PlannedLessonFreeDayDetailState.Data(plannedLessonWithNewInfo)
            } catch (exception: Exception) {
                Timber.e(exception) // failures are only logged
            }
        }
    }

    /**
     * detailsPlannedLesson holds the last result of plannedLessonRenameAppScope. It changes only
     * when a rename succeeds, so a failed rename leaves the previous value in place.
     */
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
    /**
     * The whole copy is built in one expression. If the rename throws, the assignment never
     * happens and the flow keeps its old value.
     */
    override fun plannedLessonFreeDayRenameAppScope(lessonFreeDay: PlannedLessonFreeDay, title: String) {
        applicationScope.launch {
            try {
                detailsPlannedLessonFreeDay.value =
                    PlannedLessonFreeDayDetailState.Data(lessonFreeDay.copy(name = plannedLessonFreeDayRename(lessonFreeDay.id, title).name))
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }
    
    override suspend fun plannedLessonFreeDayReschedule(id: String, period: Period) =
        service.plannedLessonFreeDayReschedule(id, RescheduleRequestBody(period))
    
    override suspend fun plannedLessonRename(id: String, name: String) = service.plannedLessonRename(id, RenameRequestBody(name))
    /**
     * Lesson rename in the application scope, the same as the free-day variant but writing the
     * lesson detail flow.
     */
    override fun plannedLessonRenameAppScope(lesson: PlannedLesson, title: String) {
        applicationScope.launch {
            try {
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
            courseObjects = mapCourses(this.courses)
        }
    
    /**
     * The three id lists go into NewQuickSearchGroupsUsers in the order given.
     */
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
    
    /**
     * Routine course changes rebuild course objects from the reply.
     */
    override suspend fun plannedRoutineChangeCourses(id: String, courses: List<CourseIdentifier>) =
        service.plannedRoutineChangeCourses(id, ChangeCoursesRequestBody(courses)).apply {
            courseObjects = mapCourses(this.courses)
        }
    
    override suspend fun plannedRoutineChangeInfo(id: String, info: String) = service.plannedRoutineChangeInfo(id, ChangeInfoRequestBody(info))
    /**
     * Routine info edit in the application scope. The reply's info is copied onto the passed
     * routine, and a failure leaves the flow untouched.
     */
    override fun plannedRoutineChangeInfoAppScope(routine: PlannedRoutine, info: String) {
        applicationScope.launch {
            try {
                detailsPlannedRoutine.value = PlannedRoutineDetailState.Data(routine.copy(info = plannedRoutineChangeInfo(routine.id, info).info))
            } catch (ex: Exception) {
                Timber.e(ex)
            }
        }
    }
    
    /**
     * Routine labels map against the routine platform list, matching getPlannedRoutine.
     */
    override suspend fun plannedRoutineChangeLabels(id: String, labels: List<PlannedLabel>) =
        service.plannedRoutineChangeLabels(id, ChangeLabelsRequestBody(labels)).apply {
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

    /**
     * Routine rename in the application scope. The copy gets only the name from the reply before
     * it replaces the routine detail state.
     */
    override fun plannedRoutineRenameAppScope(routine: PlannedRoutine, title: String) {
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
        return service.plannedSchoolActivityChangeIcon(id, ChangeIconRequestBody(text))
    }

    override suspend fun plannedSchoolActivityChangeInfo(
        id: String,
        text: String
    ): PlannedSchoolActivity {
        return service.plannedSchoolActivityChangeInfo(id, ChangeInfoRequestBody(text))
    }

    /**
     * School activity info edit in the application scope. Only info from the reply is copied, and
     * errors are logged.
     */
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

    /**
     * Builds a mixed list: a text location first when locationText is not empty, then one
     * mini-db-item location per identifier, with the last flag set to true. Example: a text plus
     * two identifiers gives three entries, and an empty text gives two.
     */
    override suspend fun plannedSchoolActivityChangeLocations(
        id: String,
        miniDBItemIdentifiers: List<MiniDbItemIdentifier>,
        locationText: String,
        giveMiniDbItemDetails: Boolean
    ): PlannedSchoolActivity {
        val locations: MutableList<Any> = ArrayList()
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
        // Without details requested, the reply is returned as is. Otherwise its locations are
        // split and the mini-db entries resolved through the service, because isCourse is true.
        if (!giveMiniDbItemDetails) return plannedSchoolActivity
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

    /**
     * School activity rename in the application scope. Only the reply's name is copied onto the
     * passed activity before it is pushed to the flow.
     */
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
     * Clears every cached list and the config, so the next getters fetch again. It also puts all
     * detail flows and the time-grid selection back to Empty. _detailGoalsData and the last posted
     * action are kept.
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

    /**
     * Posts IncludeWeekendUpdate once the service call returns, whatever its outcome, and then
     * reports the response's success flag. setValue requires the caller to be on the main thread.
     */
    override suspend fun saveShowBirthday(text: String): Boolean {
        val response = service.saveShowBirthday(SaveShowBirthdayRequestBody(text))
        _actions.setValue(IncludeWeekendUpdate)
        return response.isSuccessful()
    }

    /**
     * Replaces the stored value outright. getDetailGoalsData returns this same object afterwards.
     */
    override fun setDetailGoalsData(value: DetailGoalsData) {
        _detailGoalsData = value
    }

    override fun setHiddenEventsText(hiddenEvents: Long) {
        _actions.setValue(SetHiddenEventsText(true, hiddenEvents))
    }

    /**
     * Persists first and then posts IncludeWeekendUpdate, so observers that read getIncludeWeekend
     * on the action see the new value.
     */
    override fun setIncludeWeekend(showWeekend: Boolean) {
        sharedPreferencesManager.setPlannerIncludeWeekend(showWeekend)
        _actions.setValue(IncludeWeekendUpdate)
    }

    /**
     * ModeUpdate carries the new mode, and the preference is already written when observers
     * receive it.
     */
    override fun setMode(mode: Mode) {
        sharedPreferencesManager.setPlannerMode(mode)
        _actions.setValue(ModeUpdate(mode))
    }

    /**
     * All three hide-hours setters post the same HideHoursUpdate, so observers re-read every value
     * rather than just the one that changed.
     */
    override fun setPlannerHideHours(hide: Boolean) {
        sharedPreferencesManager.setPlannerHideHours(hide)
        _actions.setValue(HideHoursUpdate)
    }

    override fun setPlannerHideHoursAfter(hour: Int) {
        sharedPreferencesManager.setPlannerHideHoursAfter(hour)
        _actions.setValue(HideHoursUpdate)
    }

    override fun setPlannerHideHoursBefore(hour: Int) {
        sharedPreferencesManager.setPlannerHideHoursBefore(hour)
        _actions.setValue(HideHoursUpdate)
    }

    /**
     * Persists the multiplier and then posts ZoomUpdate, so observers reading
     * getWeeklyViewItemHeightMultiplier get the new value.
     */
    override fun setWeeklyViewItemHeightMultiplier(value: Float) {
        sharedPreferencesManager.setWeeklyViewItemHeightMultiplier(value)
        _actions.setValue(ZoomUpdate)
    }

    /**
     * Overload that takes only the week start. No identifier or end date is sent, and the reply is
     * returned unmapped.
     */
    override suspend fun getBirthdays(currentWeekStartDate: String): List<BirthdayUser> {
        return service.getBirthdays(currentWeekStartDate)
    }
}
