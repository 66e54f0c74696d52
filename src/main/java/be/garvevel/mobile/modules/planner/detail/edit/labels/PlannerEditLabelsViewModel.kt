/*
 * Drives a screen for choosing which platform and user labels a planned item carries, and for
 * saving that choice. init loads the visible labels, marks the ones already on the item, and
 * replaces the initial Loading state with Content. The search, colour and toggle handlers each
 * swap Content for a copy, keeping the per-label selection models and selectedPlannedLabels in
 * step. save sends selectedPlannedLabels through the repository call chosen by apiType, writes the
 * returned labels into that item's detail LiveData and emits closeAction. init must run first,
 * since save reads the lateinit apiType and both save and addNewUserLabel(text, color) cast state
 * straight to Content.
 */
package be.garvevel.mobile.modules.planner.detail.edit.labels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.planner.data.PlannedActivityDetailState
import be.garvevel.mobile.modules.planner.data.PlannedAssignmentDetailState
import be.garvevel.mobile.modules.planner.data.PlannedLabel
import be.garvevel.mobile.modules.planner.data.PlannedLessonDetailState
import be.garvevel.mobile.modules.planner.data.PlannedRoutineDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.modules.planner.data.PlatformLabel
import be.garvevel.mobile.modules.planner.data.PlatformLabelLocation
import be.garvevel.mobile.modules.planner.detail.BasePlannerViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import javax.inject.Inject

class PlannerEditLabelsViewModel @Inject constructor(
    private val plannerRepository: PlannerRepository
) : BasePlannerViewModel() {

    /**
     * Set by init and read only by save, where it picks which item type's repository call and
     * detail LiveData are used.
     */
    private lateinit var apiType: String

    // Current screen state, starts out as loading
    private val _state = MutableLiveData<UiState>().apply { value = Loading }
    val state: LiveData<UiState> get() = _state
    /**
     * Guards save: while a save request is running, further calls return at once; finally clears
     * it even when the request fails.
     */
    private var changeLabelsInProgress: Boolean = false
    /**
     * Same guard for creating a user label, so repeated taps send only one create request at a
     * time.
     */
    private var createUserLabelInProgress: Boolean = false

    private val _closeAction = MutableLiveData<SingleEvent<Unit>>()

    /**
     * Fires once after a successful save; nothing emits it on failure.
     */
    val closeAction: LiveData<SingleEvent<Unit>> get() = _closeAction

    /**
     * A null location gives an empty list without any request; for the other locations a null
     * repository result makes !! throw, which init's catch then handles.
     */
    private suspend fun fetchPlatformLabels(location: PlatformLabelLocation?): List<PlatformLabel> =
        when (location) {
            null -> emptyList()
            PlatformLabelLocation.ACTIVITIES -> plannerRepository.getPlatformLabelsPlannerActivities()!!
            PlatformLabelLocation.ROUTINES -> plannerRepository.getPlatformLabelsPlannerRoutines()!!
            PlatformLabelLocation.LESSON_CONTENT -> plannerRepository.getPlatformLabelsLessonContent()!!
        }

    fun init(
        apiType: String,
        platformLabelsLocation: PlatformLabelLocation?,
        showUserLabels: Boolean,
        labels: List<PlannedLabel>
    ) {
        this.apiType = apiType

        // State stays Loading until both fetches finish; any exception goes to
        // handleViolationsError and leaves it Loading.
        viewModelScope.launch {
            try {
            // Hidden labels are dropped before matching, so a hidden label already on the item is
            // not offered even though it stays in labels.
            val allPlatformLabels = fetchPlatformLabels(platformLabelsLocation).filter { it.isVisible }
            val platformLabels = allPlatformLabels.map {
                // Matching needs both id and type, so a user label with id "7" on the item does
                // not mark platform label "7" as selected.
                PlatformLabelSelectionModel(it, labels.any { sl -> sl.id == it.id && sl.type == "platform" })
            }

            // With user labels off, no user-label request is made and the list stays empty.
            val allUserLabels = if (showUserLabels) {
                plannerRepository.getUserLabels()!!.filter { it.isVisible }
            } else {
                emptyList()
            }
            val userLabels = allUserLabels.map {
                UserLabelSelectionModel(it, labels.any { sl -> sl.id == it.id && sl.type == "user" })
            }

            // Arguments are positional, so their order must match Content's constructor; the empty
            // string and "steel" are the starting values for the later text and colour fields.
            _state.value = Content(
                showUserLabels,
                labels,
                platformLabelsLocation,
                platformLabels,
                userLabels,
                "",
                "steel"
            )
            } catch (ex: Exception) {
                handleViolationsError(ex)
            }
        }
    }

    /**
     * The cast throws if state is still Loading, and it runs before the empty-input and
     * in-progress checks.
     */
    fun addNewUserLabel(text: String, color: String) {
        val content = _state.value as Content

        if (text.isEmpty() || color.isEmpty() || createUserLabelInProgress) return
        createUserLabelInProgress = true

        viewModelScope.launch {
            try {
                // A null result throws here; the catch handles it and finally clears the flag, so
                // another attempt is possible.
                val userLabel = plannerRepository.createUserLabel(text, color)!!
                // Falls back to the Content captured at call time if state is somehow no longer
                // Content.
                val latest = _state.value as? Content ?: content

                // The new label goes at the end of the list, already marked selected.
                val list = latest.userLabelSelections.toMutableList().apply {
                    add(UserLabelSelectionModel(userLabel, true))
                }

                // The copy is built from the Content current when the request returns, so changes
                // made to the state while the label was being created are kept. The new label is
                // selected, so it goes into the labels that are saved as well.
                _state.value = latest.copy(
                    userLabelSelections = list.toList(),
                    selectedPlannedLabels = latest.selectedPlannedLabels + PlannedLabel(userLabel.id, null, userLabel.userId, "user"),
                )
            } catch (ex: Exception) {
                handleViolationsError(ex)
            } finally {
                createUserLabelInProgress = false
            }
        }
    }

    /**
     * Creates a user label from the search text, in the chosen new-label colour.
     */
    fun addNewUserLabel() {
        // Does nothing while loading; trimming turns "  Math " into "Math", and a query of only
        // spaces becomes empty, so no label is created.
        val content = _state.value as? Content ?: return
        addNewUserLabel(content.searchQuery.trim(), content.newLabelColor)
    }

    fun onSearchQueryChanged(searchQuery: String) {
        val content = _state.value as? Content ?: return
        // Stores the raw, untrimmed text; trimming happens only when a label is created from it.
        _state.value = content.copy(searchQuery = searchQuery)
    }

    fun onColorChanged(newLabelColor: String) {
        val content = _state.value as? Content ?: return
        // This colour is the one the no-argument addNewUserLabel uses.
        _state.value = content.copy(newLabelColor = newLabelColor)
    }

    /**
     * Toggles the platform label with this id, both in the offered list and in the labels that
     * are saved.
     */
    fun onPlatformLabelSelected(id: String) {
        val content = _state.value as? Content ?: return
        // An id not among the offered platform labels leaves state unchanged.
        val model = content.platformLabelSelections.firstOrNull { it.platformLabel.id == id } ?: return
        val selected = !model.isSelected
        // Any platform entry with this id is removed first, so a toggle never duplicates it;
        // removing platform "A" from [platform A, user A] leaves [user A].
        val plannedLabels = content.selectedPlannedLabels.filterNot { it.id == id && it.type == "platform" }
        _state.value = content.copy(
            platformLabelSelections = content.platformLabelSelections.map {
                if (it.platformLabel.id == id) it.copy(isSelected = selected) else it
            },
            selectedPlannedLabels = if (selected) {
                // Appended at the end with the label's platformId and no userId.
                plannedLabels + PlannedLabel(id, model.platformLabel.platformId, null, "platform")
            } else {
                plannedLabels
            },
        )
    }

    /**
     * Only the passed model's id is used; whether the label is selected is read from the model
     * currently in state.
     */
    fun onUserLabelSelected(userLabelSelectionModel: UserLabelSelectionModel) {
        val content = _state.value as? Content ?: return
        val userLabel = userLabelSelectionModel.userLabel
        val model = content.userLabelSelections.firstOrNull { it.userLabel.id == userLabel.id } ?: return
        val selected = !model.isSelected
        // As with platform labels, a user entry with the same id is removed first, and platform
        // entries sharing that id are kept.
        val plannedLabels = content.selectedPlannedLabels.filterNot { it.id == userLabel.id && it.type == "user" }
        _state.value = content.copy(
            userLabelSelections = content.userLabelSelections.map {
                if (it.userLabel.id == userLabel.id) it.copy(isSelected = selected) else it
            },
            selectedPlannedLabels = if (selected) {
                plannedLabels + PlannedLabel(userLabel.id, null, userLabel.userId, "user")
            } else {
                plannedLabels
            },
        )
    }

    /**
     * The Content read here is what gets sent, so toggles made after the call while the request
     * runs are not included.
     */
    fun save() {
        val content = _state.value as Content

        if (changeLabelsInProgress) return
        changeLabelsInProgress = true

        viewModelScope.launch {
            try {
                // Each branch reads the item from its detail LiveData (the cast throws unless it
                // holds Data), sends its id with the selection, then copies only labels,
                // platformLabelObjects and userLabelObjects from the response. An unknown apiType
                // throws NotImplementedError, which is an Error and so bypasses the Exception
                // catch, though finally still clears the flag.
                when (apiType) {
                    "planned-lessons" -> {
                        val data =
                            (plannerRepository.getDetailsPlannedLesson().value as PlannedLessonDetailState.Data)
                        val updatedLesson = plannerRepository.plannedLessonChangeLabels(
                            data.lesson.id,
                            content.selectedPlannedLabels
                        )!!

                        // Other fields of the item keep their local values; only the three label
                        // fields come from the server response.
                        val newState = data.lesson.copy(
                            labels = updatedLesson.labels,
                            platformLabelObjects = updatedLesson.platformLabelObjects,
                            userLabelObjects = updatedLesson.userLabelObjects
                        )

                        // Writing back into the repository's LiveData passes the new labels to
                        // whatever observes the lesson details.
                        plannerRepository.getDetailsPlannedLesson().value =
                            PlannedLessonDetailState.Data(newState)
                    }

                    "planned-activities" -> {
                        val data =
                            (plannerRepository.getDetailsPlannedActivity().value as PlannedActivityDetailState.Data)
                        val updatedActivity = plannerRepository.plannedActivityChangeLabels(
                            data.activity.id,
                            content.selectedPlannedLabels
                        )!!
                        val newState = data.activity.copy(
                            labels = updatedActivity.labels,
                            platformLabelObjects = updatedActivity.platformLabelObjects,
                            userLabelObjects = updatedActivity.userLabelObjects
                        )

                        plannerRepository.getDetailsPlannedActivity().value =
                            PlannedActivityDetailState.Data(newState)
                    }

                    "planned-routines" -> {
                        val data =
                            (plannerRepository.getDetailsPlannedRoutine().value as PlannedRoutineDetailState.Data)
                        val updatedRoutine = plannerRepository.plannedRoutineChangeLabels(
                            data.routine.id,
                            content.selectedPlannedLabels
                        )!!
                        val newState = data.routine.copy(
                            labels = updatedRoutine.labels,
                            platformLabelObjects = updatedRoutine.platformLabelObjects,
                            userLabelObjects = updatedRoutine.userLabelObjects
                        )

                        plannerRepository.getDetailsPlannedRoutine().value =
                            PlannedRoutineDetailState.Data(newState)
                    }

                    "planned-assignments" -> {
                        val data =
                            (plannerRepository.getDetailsPlannedAssignment().value as PlannedAssignmentDetailState.Data)
                        val updatedAssignment = plannerRepository.plannedAssignmentChangeLabels(
                            data.assignment.id,
                            content.selectedPlannedLabels
                        )!!
                        val newState = data.assignment.copy(
                            labels = updatedAssignment.labels,
                            platformLabelObjects = updatedAssignment.platformLabelObjects,
                            userLabelObjects = updatedAssignment.userLabelObjects
                        )

                        plannerRepository.getDetailsPlannedAssignment().value =
                            PlannedAssignmentDetailState.Data(newState)
                    }

                    else -> throw NotImplementedError("An operation is not implemented: " + "changeLabels for type $apiType")
                }

                // Reached only after the matching branch has updated its detail state.
                _closeAction.value = SingleEvent(Unit) // Close action
            } catch (ex: Exception) {
                // On failure the screen stays open with its current selection, so the user can
                // save again.
                handleViolationsError(ex)
            } finally {
                changeLabelsInProgress = false
            }
        }
    }
}
