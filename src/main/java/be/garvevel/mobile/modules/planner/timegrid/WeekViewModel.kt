/*
 * Builds the list of events a week time grid shows, from planned elements, birthdays and
 * per-element deprecation flags that PlannerRepository returns for the day-code range _from to
 * _to. fetchData loads these into fields, then updateTimeGridEvents maps them into
 * PlannedElementEvent and BirthdayEvent objects, merges and sorts them, and posts the result to
 * _timeGridEvents. Coroutines started in init keep that list current: detail flows patch the
 * matching cached summary and trigger a rebuild, while the selection flow only toggles isSelected
 * on the list already posted. identifier, _from and _to must be assigned before fetchData runs,
 * and the detail collectors do nothing until _from is set. Failures are logged and posted once to
 * _networkError.
 */
package be.garvevel.mobile.modules.planner.timegrid

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.planner.data.BirthdayUser
import be.garvevel.mobile.modules.planner.data.PlannedActivityDetailState
import be.garvevel.mobile.modules.planner.data.PlannedActivitySummary
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentDetailState
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentSummary
import be.garvevel.mobile.modules.planner.data.PlannedElementSummary
import be.garvevel.mobile.modules.planner.data.PlannedLessonDetailState
import be.garvevel.mobile.modules.planner.data.PlannedLessonFreeDayDetailState
import be.garvevel.mobile.modules.planner.data.PlannedLessonFreeDaySummary
import be.garvevel.mobile.modules.planner.data.PlannedLessonSummary
import be.garvevel.mobile.modules.planner.data.PlannedPlaceholderDetailState
import be.garvevel.mobile.modules.planner.data.PlannedPlaceholderSummary
import be.garvevel.mobile.modules.planner.data.PlannedRoutineDetailState
import be.garvevel.mobile.modules.planner.data.PlannedRoutineSummary
import be.garvevel.mobile.modules.planner.data.PlannedSchoolActivityDetailState
import be.garvevel.mobile.modules.planner.data.PlannedSchoolActivitySummary
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.modules.planner.data.SelectedPlannedElementState
import be.garvevel.mobile.modules.planner.timegrid.extensions.seconds
import be.garvevel.mobile.modules.planner.timegrid.helpers.Formatter
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchIdentifier
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.joda.time.DateTime
import timber.log.Timber

class WeekViewModel @Inject constructor(
    val plannerRepository: PlannerRepository
) : ViewModel() {

    /**
     * Passed unchanged to every repository query in fetchData, so it must be assigned before the
     * first call.
     */
    lateinit var identifier: QuickSearchIdentifier
    /**
     * Wrapped in SingleEvent so an observer can handle each failure once; it receives mapping
     * failures from updateTimeGridEvents as well as fetch failures.
     */
    val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    /**
     * Full sorted list the grid renders; always replaced as a whole and null until the first
     * successful update.
     */
    val _timeGridEvents = MutableLiveData<List<TimeGridEvent>>()
    /**
     * Day code of the first day in the range, in the pattern
     * Formatter.getDateTimeFromDaycodePattern reads; whether it is initialised is also the signal
     * the init collectors wait for.
     */
    lateinit var _from: String
    /**
     * Day code of the last day, inclusive; mapToBirthDays walks day by day from _from until it
     * reaches exactly this value.
     */
    lateinit var _to: String
    /**
     * This class only ever resets it to false, in fetchData's finally block, whether the fetch
     * succeeded or failed.
     */
    var fetchInProgress = false

    /**
     * Cached raw summaries; the detail collectors swap in patched copies so the grid can be
     * rebuilt without refetching.
     */
    var _plannedElements: List<PlannedElementSummary> = emptyList()
    /**
     * Only refreshed when the config allows birthdays; otherwise it keeps whatever value it
     * already had.
     */
    var _birthdays: List<BirthdayUser> = emptyList()
    /**
     * Maps planned element id to its deprecated flag; each fetch adds or overwrites entries but
     * nothing here removes them, and an id missing from the map counts as not deprecated.
     */
    val _deprecatedGoals = mutableMapOf<String, Boolean>()

    /**
     * Loads the range in sequence (elements, config, birthdays, deprecation flags) and only then
     * rebuilds the grid, so a failure at any step leaves the posted list unchanged and reports the
     * error instead. An unset identifier, _from or _to, or a null config, throws inside the try
     * and also ends up in _networkError.
     */
    fun fetchData() {
        viewModelScope.launch {
            try {
                // orEmpty turns a null response into an empty list, so the next rebuild shows no
                // planned elements.
                _plannedElements =
                    plannerRepository.getPlannedElements(identifier, _from, _to).orEmpty()

                val config = plannerRepository.getConfig()!!
                if (config.capabilities.canUserSeeBirthdays) {
                    _birthdays = plannerRepository.getBirthdays(identifier, _from, _to).orEmpty()
                }

                val deprecateds = plannerRepository.getDeprecatedGoalsFlag(identifier, _from, _to).orEmpty()
                _deprecatedGoals.putAll(deprecateds)

                // Runs in a separate coroutine that reads the fields assigned just above.
                updateTimeGridEvents()
            } catch (throwable: Exception) {
                Timber.e(throwable)
                _networkError.value = SingleEvent(throwable)
            } finally {
                fetchInProgress = false
            }
        }
    }

    /**
     * Produces one BirthdayEvent per day of the range that has at least one matching birthday.
     */
    private fun mapToBirthDays(
        from: String,
        to: String,
        birthdays: List<BirthdayUser>
    ): List<BirthdayEvent> {
        // mutableMapOf keeps insertion order, so keys run from the first day to the last and
        // firstOrNull below finds the earliest matching day.
        val weeks = mutableMapOf<String, MutableList<BirthdayUser>>()
        var date = Formatter.getDateTimeFromDaycodePattern(from)
        // Adds one empty bucket per day with both ends included, so a seven-day range yields seven
        // keys. The loop stops only when the day code equals to exactly, so to must be reachable
        // from from by adding whole days.
        while (true) {
            weeks[Formatter.getDayCodeFromDateTime(date)] = mutableListOf()
            date = if (Formatter.getDayCodeFromDateTime(date) == to) {
                break
            } else {
                date.plusDays(1)
            }
        }
        // Each user goes to the first day whose two-digit month and day strings equal the
        // birthday's, so those birthday values must use the same zero-padded form; a birthday
        // outside the range matches no key and the user is dropped.
        birthdays.forEach { user ->
            val key = weeks.keys.firstOrNull { week ->
                val date = Formatter.getDateTimeFromDaycodePattern(week)
                date.toString("MM") == user.birthday.month
                        && date.toString("dd") == user.birthday.day
            }
            key?.let {
                weeks[key]?.add(user)
            }
        }
        // Empty days become null and are dropped; every other day becomes a zero-length event at
        // that day's date, with an id that is unique per day and its users ordered by name.
        return weeks.mapNotNull {
            val date = Formatter.getDateTimeFromDaycodePattern(it.key)
            val list = it.value
            if (list.isNotEmpty()) {
                BirthdayEvent(
                    id = "birthday-${it.key}",
                    start = date.seconds(),
                    end = date.seconds(), // same as start
                    birthdays = list.sortedBy { user -> user.name }
                )
            } else {
                null
            }
        }
    }

    /**
     * Turns each summary into one or two PlannedElementEvent objects, leaving isDeprecated false
     * for updateTimeGridEvents to fill in and taking isSelected from the repository's current
     * selection.
     */
    private fun mapToTimeGridEvents(data: List<PlannedElementSummary>): List<PlannedElementEvent> {
        val events = mutableListOf<PlannedElementEvent>()

        for (element in data) {
            val part = mutableListOf<PlannedElementEvent>()

            // The period strings are parsed as ISO date-times; a malformed one throws and aborts
            // the whole rebuild through updateTimeGridEvents' catch.
            val dateTimeFrom = DateTime.parse(element.period.dateTimeFrom)
            val dateTimeTo = DateTime.parse(element.period.dateTimeTo)

            // Only an element whose id equals the selected element's id is marked; the Empty state
            // selects nothing.
            val selected = when (plannerRepository.timeGridSelectedPlannedElement.value) {
                is SelectedPlannedElementState.Data -> {
                    (plannerRepository.timeGridSelectedPlannedElement.value as SelectedPlannedElementState.Data)
                        .plannedElement.id == element.id
                }
                SelectedPlannedElementState.Empty -> {
                    false
                }
            }

            val timeGridEvent = PlannedElementEvent(
                id = element.id,
                start = dateTimeFrom.seconds(),
                end = dateTimeTo.seconds(),
                plannedElement = element,
                isDeprecated = false,
                isSelected = selected
            )

            // an event that crosses midnight but lasts less than a day is split
            // into two parts, one on each day
            if (element.period.wholeDay) {
                // Whole-day elements stay a single event whatever their span.
                part.add(timeGridEvent)
            } else if (Formatter.getDayCodeFromDateTime(dateTimeFrom) == Formatter.getDayCodeFromDateTime(dateTimeTo)) {
                // Start and end on the same calendar day need no split.
                part.add(timeGridEvent)
            } else if (timeGridEvent.end!! - timeGridEvent.start < 86400L) { // seconds per day
                part.add(
                    timeGridEvent.copy(
                        id = "${element.id}_1",
                        end = dateTimeFrom.withHourOfDay(23).withMinuteOfHour(59)
                            .withSecondOfMinute(59).seconds()
                    )
                )
                part.add(
                    timeGridEvent.copy(
                        id = "${element.id}_2",
                        start = dateTimeTo.withHourOfDay(0).withMinuteOfHour(0)
                            .withSecondOfMinute(0).seconds()
                    )
                )
            } else {
                // A span of a full day or more that is not whole-day stays one event crossing the
                // days, for example 10:00 to 11:00 two days later.
                part.add(timeGridEvent)
            }

            events.addAll(
                part
            )
        }

        return events
    }

    /**
     * Rebuilds the entire list from the cached fields as they are when the coroutine runs, so it
     * reflects the latest fetch or detail patch.
     */
    private fun updateTimeGridEvents() {
        viewModelScope.launch {
            try {
                val plannedElementEvents = mapToTimeGridEvents(_plannedElements)

                val birthdayEvents = mapToBirthDays(
                    from = this@WeekViewModel._from,
                    to = this@WeekViewModel._to,
                    birthdays = this@WeekViewModel._birthdays
                )

                // Birthdays are added first, and sortedBy is stable, so on an equal sortField they
                // stay ahead of planned elements.
                val events = mutableListOf<TimeGridEvent>()
                events.addAll(birthdayEvents)
                events.addAll(plannedElementEvents.map {
                    // Applies the deprecation flag here so that mapToTimeGridEvents does not
                    // depend on the flag map.
                    it.copy(isDeprecated = _deprecatedGoals[it.plannedElement.id] ?: false)
                })
                _timeGridEvents.value = events.sortedBy {
                    it.sortField
                }
            } catch (throwable: Exception) {
                // A mapping failure is reported through the same channel as a fetch failure, and
                // the previous list stays posted.
                Timber.e(throwable)
                _networkError.value = SingleEvent(throwable)
            }
        }
    }

    /**
     * Starts one collector per detail flow plus one for the selection; each runs until
     * viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch {
            plannerRepository.detailsPlannedActivity.collect {
                // Ignores every state until a range has been configured by setting _from, and
                // ignores any state that is not Data.
                if (this@WeekViewModel::_from.isInitialized && it is PlannedActivityDetailState.Data) {
                    // With no summaries cached there is nothing to patch, so no rebuild is
                    // triggered.
                    if (_plannedElements.isEmpty()) {
                        return@collect
                    }
                    val element = it.activity
                    // Replaces only the activity summary with the same id, copying the listed
                    // fields from the detail and leaving every other field and element as it was.
                    _plannedElements =
                        _plannedElements.map { plannedElement ->
                            if (plannedElement is PlannedActivitySummary && plannedElement.id == element.id) {
                                plannedElement.copy(
                                    period = element.period,
                                    color = element.color,
                                    name = element.name,
                                    organisers = element.organisers,
                                    participants = element.participants,
                                    capabilities = element.capabilities,
                                    courses = element.courses,
                                    courseObjects = element.courseObjects
                                )
                            } else plannedElement
                        }
                    // Rebuilds from the patched cache, which also recomputes selection and
                    // deprecation.
                    updateTimeGridEvents()
                }
            }
        }
        viewModelScope.launch {
            // Same pattern as the activity collector, but routines copy no color.
            plannerRepository.detailsPlannedRoutine.collect {
                if (this@WeekViewModel::_from.isInitialized && it is PlannedRoutineDetailState.Data) {
                    if (_plannedElements.isEmpty()) {
                        return@collect
                    }
                    val element = it.routine
                    _plannedElements =
                        _plannedElements.map { plannedElement ->
                            if (plannedElement is PlannedRoutineSummary && plannedElement.id == element.id) {
                                plannedElement.copy(
                                    period = element.period,
                                    name = element.name,
                                    organisers = element.organisers,
                                    participants = element.participants,
                                    capabilities = element.capabilities,
                                    courses = element.courses,
                                    courseObjects = element.courseObjects
                                )
                            } else plannedElement
                        }
                    updateTimeGridEvents()
                }
            }
        }
        viewModelScope.launch {
            // Lessons copy the same fields as activities.
            plannerRepository.detailsPlannedLesson.collect {
                if (this@WeekViewModel::_from.isInitialized && it is PlannedLessonDetailState.Data) {
                    if (_plannedElements.isEmpty()) {
                        return@collect
                    }
                    val element = it.lesson
                    _plannedElements =
                        _plannedElements.map { plannedElement ->
                            if (plannedElement is PlannedLessonSummary && plannedElement.id == element.id) {
                                plannedElement.copy(
                                    period = element.period,
                                    color = element.color,
                                    name = element.name,
                                    organisers = element.organisers,
                                    participants = element.participants,
                                    capabilities = element.capabilities,
                                    courses = element.courses,
                                    courseObjects = element.courseObjects
                                )
                            } else plannedElement
                        }
                    updateTimeGridEvents()
                }
            }
        }
        viewModelScope.launch {
            // Assignments copy the activity fields plus assignmentType.
            plannerRepository.detailsPlannedAssignment.collect {
                if (this@WeekViewModel::_from.isInitialized && it is PlannedAssignmentDetailState.Data) {
                    if (_plannedElements.isEmpty()) {
                        return@collect
                    }
                    val element = it.assignment
                    _plannedElements =
                        _plannedElements.map { plannedElement ->
                            if (plannedElement is PlannedAssignmentSummary && plannedElement.id == element.id) {
                                plannedElement.copy(
                                    period = element.period,
                                    color = element.color,
                                    name = element.name,
                                    organisers = element.organisers,
                                    participants = element.participants,
                                    capabilities = element.capabilities,
                                    courses = element.courses,
                                    courseObjects = element.courseObjects,
                                    assignmentType = element.assignmentType,
                                )
                            } else plannedElement
                        }
                    updateTimeGridEvents()
                }
            }
        }
        viewModelScope.launch {
            // Lesson-free days copy icon and copy no organisers, color or courses.
            plannerRepository.detailsPlannedLessonFreeDay.collect {
                if (this@WeekViewModel::_from.isInitialized && it is PlannedLessonFreeDayDetailState.Data) {
                    if (_plannedElements.isEmpty()) {
                        return@collect
                    }
                    val element = it.lessonFreeDay
                    _plannedElements =
                        _plannedElements.map { plannedElement ->
                            if (plannedElement is PlannedLessonFreeDaySummary && plannedElement.id == element.id) {
                                plannedElement.copy(
                                    period = element.period,
                                    name = element.name,
                                    participants = element.participants,
                                    capabilities = element.capabilities,
                                    icon = element.icon,
                                )
                            } else plannedElement
                        }
                    updateTimeGridEvents()
                }
            }
        }
        viewModelScope.launch {
            // School activities copy icon and organisers but no color or courses.
            plannerRepository.detailsPlannedSchoolActivity.collect {
                if (this@WeekViewModel::_from.isInitialized && it is PlannedSchoolActivityDetailState.Data) {
                    if (_plannedElements.isEmpty()) {
                        return@collect
                    }
                    val element = it.schoolActivity
                    _plannedElements =
                        _plannedElements.map { plannedElement ->
                            if (plannedElement is PlannedSchoolActivitySummary && plannedElement.id == element.id) {
                                plannedElement.copy(
                                    period = element.period,
                                    name = element.name,
                                    organisers = element.organisers,
                                    participants = element.participants,
                                    capabilities = element.capabilities,
                                    icon = element.icon,
                                )
                            } else plannedElement
                        }
                    updateTimeGridEvents()
                }
            }
        }
        viewModelScope.launch {
            // Placeholders copy no name, color or icon.
            plannerRepository.detailsPlannedPlaceholder.collect {
                if (this@WeekViewModel::_from.isInitialized && it is PlannedPlaceholderDetailState.Data) {
                    if (_plannedElements.isEmpty()) {
                        return@collect
                    }
                    val element = it.placeholder
                    _plannedElements =
                        _plannedElements.map { plannedElement ->
                            if (plannedElement is PlannedPlaceholderSummary && plannedElement.id == element.id) {
                                plannedElement.copy(
                                    period = element.period,
                                    organisers = element.organisers,
                                    participants = element.participants,
                                    capabilities = element.capabilities,
                                    courses = element.courses,
                                    courseObjects = element.courseObjects,
                                )
                            } else plannedElement
                        }
                    updateTimeGridEvents()
                }
            }
        }
        viewModelScope.launch {
            // Reapplies the selection to the list already posted instead of rebuilding it, so
            // fetched data and deprecation flags stay as they are.
            plannerRepository.timeGridSelectedPlannedElement.collect {
                // The list is null before the first update, in which case nothing is posted;
                // birthday events pass through unchanged.
                val events = _timeGridEvents.value?.map { event ->
                    when (event) {
                        is BirthdayEvent -> event
                        is PlannedElementEvent -> {
                            val selected = when (it) {
                                is SelectedPlannedElementState.Data -> {
                                    it.plannedElement.id == event.id
                                }
                                SelectedPlannedElementState.Empty -> {
                                    false
                                }
                            }
                            event.copy(isSelected = selected)
                        }
                    }
                }
                events?.let {
                    _timeGridEvents.value = it
                }
            }
        }
    }
}
