/*
 * Edits a planned placeholder by sending organiser, participant, course and period changes to the
 * repository and publishing the merged result. The view model mirrors the repository's detail flow
 * into its own state. Each save reads the current Content, copies in the fields the server
 * returned, and writes the copy back to that same flow, where the init collector picks it up.
 * Saves therefore need the details loaded first. Failures, including null results, go to
 * handleViolationsError.
 */
package be.garvevel.mobile.modules.planner.detail.placeholder.edit

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.Course
import be.garvevel.mobile.modules.planner.data.Organisers
import be.garvevel.mobile.modules.planner.data.Participants
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.modules.planner.data.PlannedPlaceholderDetailState
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import be.garvevel.mobile.modules.planner.detail.BasePlannedElementEditViewModel
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PlannedPlaceholderEditViewModel @Inject constructor(
        savedState: SavedStateHandle,
        sessionManager: SessionManager,
        private val plannerRepository: PlannerRepository
) : BasePlannedElementEditViewModel(sessionManager) {
    override val apiType = "planned-placeholders"


    /**
     * The "ID" argument must be present in the saved state, or construction throws.
     */
    private val plannedPlaceholderId: String = savedState["ID"]!!

    private val _state = MutableStateFlow<UiState>(Loading)
    val state: StateFlow<UiState> = _state

    init {
        viewModelScope.launch {
            // Only Data states are mirrored. Other detail states leave the UI state as it was, so
            // it stays Loading until data arrives.
            plannerRepository.detailsPlannedPlaceholder.collect { detailState ->
                if (detailState is PlannedPlaceholderDetailState.Data) {
                    _state.value = Content(placeholder = detailState.placeholder)
                }
            }
        }
    }

    // Throws if the placeholder details have not been loaded yet
    fun getStateAsContent(): Content = _state.value as Content

    override fun infoChanged(info: String) {
        // Nothing to update
    }

    override fun titleChanged(newTitle: String) {
        // Nothing to update
    }

    /**
     * Both getters throw while the state is still Loading, because getStateAsContent casts to
     * Content.
     */
    override val organisers: Organisers
        get() = getStateAsContent().placeholder.organisers
    override val participants: Participants
        get() = getStateAsContent().placeholder.participants

    override fun saveOrganisers(users: List<String>, groups: List<String>, userRoles: List<String>) {
        viewModelScope.launch {
            try {
                // A null result throws NullPointerException, which the catch below passes to
                // handleViolationsError like any other failure.
                val result = plannerRepository.plannedPlaceholderChangeOrganisers(plannedPlaceholderId, users, groups, userRoles)!!
                val updatedPlaceholder = getStateAsContent().placeholder.copy(organisers = result.organisers)
                // Writing back to the shared repository flow updates other observers and, through
                // the init collector, this view model's own state.
                plannerRepository.detailsPlannedPlaceholder.value = PlannedPlaceholderDetailState.Data(updatedPlaceholder)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun saveParticipants(users: List<String>, groups: List<String>, userRoles: List<String>) {
        viewModelScope.launch {
            try {
                val result = plannerRepository.plannedPlaceholderChangeParticipants(plannedPlaceholderId, users, groups, userRoles)!!
                val updatedPlaceholder = getStateAsContent().placeholder.copy(participants = result.participants)
                plannerRepository.detailsPlannedPlaceholder.value = PlannedPlaceholderDetailState.Data(updatedPlaceholder)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun coursesChanged(courses: List<QuickSearchItem>) {
        val newCourses = courses.mapToCourseIdentifiers()

        viewModelScope.launch {
            try {
                // The whole selection replaces the placeholder's course list. The server's courses
                // and courseObjects are both copied so the two stay in step.
                val result = plannerRepository.plannedPlaceholderChangeCourses(plannedPlaceholderId, newCourses)!!
                val updatedPlaceholder = getStateAsContent().placeholder.copy(
                        courses = result.courses,
                        courseObjects = result.courseObjects,
                )
                plannerRepository.detailsPlannedPlaceholder.value = PlannedPlaceholderDetailState.Data(updatedPlaceholder)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    override fun removeCourse(course: Course) {
        // This reads the state before the coroutine starts, so calling removeCourse before the
        // details load throws on the caller's thread rather than inside the launch.
        val oldIdentifiers = getStateAsContent().placeholder.courses
        // Every identifier equal to the course's is dropped. For example, courses [a, b] with
        // course b gives [a]. A course that is not in the list sends the list unchanged.
        val newIdentifiers = oldIdentifiers.filterNot { it == course.identifier() }

        viewModelScope.launch {
            try {
                val result = plannerRepository.plannedPlaceholderChangeCourses(plannedPlaceholderId, newIdentifiers)!!
                val updatedPlaceholder = getStateAsContent().placeholder.copy(
                        courses = result.courses,
                        courseObjects = result.courseObjects,
                )
                plannerRepository.detailsPlannedPlaceholder.value = PlannedPlaceholderDetailState.Data(updatedPlaceholder)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }

    fun periodChanged(newPeriod: Period) {
        viewModelScope.launch {
            try {
                val plannedPlaceholder = plannerRepository.plannedPlaceholderReschedule(plannedPlaceholderId, newPeriod)!!
                // Only the period is taken from the rescheduled placeholder. All other fields keep
                // their local values.
                val updatedPlaceholder = getStateAsContent().placeholder.copy(period = plannedPlaceholder.period)
                plannerRepository.detailsPlannedPlaceholder.value = PlannedPlaceholderDetailState.Data(updatedPlaceholder)
            } catch (e: Exception) {
                handleViolationsError(e)
            }
        }
    }
}
