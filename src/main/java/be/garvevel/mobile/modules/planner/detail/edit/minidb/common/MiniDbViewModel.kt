/*
 * Drives a folder-style browser over a mini-database tree and tracks which leaves are selected.
 * init loads the tree from the repository and publishes Loading, then EmptyRoot or Content. Clicks
 * and back presses either switch the shown level or toggle a leaf. The selection lives in the
 * state object and survives navigation, because each level's rows are rebuilt with isSelected
 * recomputed from selectedIds. Closing, load failures and the unsaved-changes prompt go out as
 * one-shot SingleEvent values.
 */
package be.garvevel.mobile.modules.planner.detail.edit.minidb.common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.modules.planner.data.MiniDBTree
import be.garvevel.mobile.modules.planner.data.MiniDbItem
import be.garvevel.mobile.modules.planner.data.MiniDbItemIdentifier
import be.garvevel.mobile.modules.planner.data.PlannerRepository
import javax.inject.Inject
import kotlinx.coroutines.launch

class MiniDbViewModel @Inject constructor(
    private val plannerRepository: PlannerRepository
) : ViewModel() {

    private val _state = MutableLiveData<UiState>()
    val state: LiveData<UiState> get() = _state
    private val _closeAction = MutableLiveData<SingleEvent<Unit>>()
    val closeAction: LiveData<SingleEvent<Unit>> get() = _closeAction
    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError
    private val _unsavedChangesPopupAction = MutableLiveData<SingleEvent<Unit>>()
    val unsavedChangesPopupAction: LiveData<SingleEvent<Unit>> get() = _unsavedChangesPopupAction

    /**
     * The selection the browser started with, to tell on leaving whether anything changed.
     */
    private var initialSelectedIds: List<MiniDbItemIdentifier> = emptyList()

    /**
     * The identifiers currently selected, whatever level is shown.
     */
    fun selectedIds(): List<MiniDbItemIdentifier> = when (val state = _state.value) {
        is Content -> state.selectedIds
        is EmptyRoot -> state.selectedIds
        is Loading -> state.selectedIds
        // Reached only before init sets a state, when the starting selection is still empty.
        null -> initialSelectedIds
    }

    /**
     * A folder opens; a leaf is selected or deselected.
     */
    fun onItemClicked(item: MiniDbListItem) {
        // Clicks are ignored unless Content is shown.
        val state = _state.value as? Content ?: return
        // Any node with children acts as a folder, so it can never be selected itself.
        if (item.children.isNotEmpty()) {
            navigateTo(item)
            return
        }
        // This toggles the leaf. With [A] selected, clicking A gives [] and clicking B gives [A,
        // B].
        val selectedIds = if (state.selectedIds.contains(item.identifier)) {
            state.selectedIds - item.identifier
        } else {
            state.selectedIds + item.identifier
        }
        // Only the shown rows are refreshed; other levels recompute isSelected when navigated to.
        _state.value = state.copy(
            selectedIds = selectedIds,
            currentVisibleItems = state.currentVisibleItems.map { it.copy(isSelected = selectedIds.contains(it.identifier)) },
        )
    }

    /**
     * Back goes up one folder; at the root it closes, or first asks about unsaved changes when the
     * selection differs from the one the browser started with.
     */
    fun onBackPressed() {
        val state = _state.value
        // Inside a folder, back navigates; at the root, or in any state other than Content, it
        // falls through to the close check.
        if (state is Content && state.currentItem != null) {
            val parent = state.currentItem.parent
            if (parent != null) {
                // parent is the row clicked to open this folder, so its children are rebuilt with
                // it as currentItem.
                navigateTo(parent)
            } else {
                // For a top-level folder, the root rows are rebuilt from allItems with their
                // selection re-marked.
                _state.value = state.copy(
                    currentVisibleItems = state.allItems.map { it.toMiniDbListItem() }
                        .map { it.copy(isSelected = state.selectedIds.contains(it.identifier)) },
                    currentItem = null,
                )
            }
            return
        }
        // Both lists are sorted before the element-by-element comparison, so a selection differing
        // only in order can compare equal.
        val initial = initialSelectedIds.sortedWith(InitialSelectionComparator())
        val current = selectedIds().sortedWith(CurrentSelectionComparator())
        if (initial == current) {
            _closeAction.value = SingleEvent(Unit)
        } else {
            _unsavedChangesPopupAction.value = SingleEvent(Unit)
        }
    }

    fun navigateTo(item: MiniDbListItem) {
        // The state must be Content; otherwise the !! or the cast throws.
        val state = _state.value!! as Content

        // Each child records this item as its parent, which is how onBackPressed climbs back up.
        val mapNotNull = item.children.map {
            MiniDbListItem(
                id = it.id,
                platformId = it.platformId,
                title = it.title,
                icon = it.icon,
                children = it.children,
                parent = item,
                isSelected = state.selectedIds.contains(it.getIdentifier())
            )
        }
        _state.value = state.copy(currentVisibleItems = mapNotNull, currentItem = item)
    }

    fun init(endpoint: String, selectedIds: List<MiniDbItemIdentifier>, selectableMiniDbItems: List<MiniDbItem>) {
        // Set before the launch so that selectedIds() and the back check see the starting
        // selection even while loading.
        initialSelectedIds = selectedIds
        _state.value = Loading(selectedIds)
        viewModelScope.launch {
            try {
                // A null tree throws here and is reported through networkError like any other load
                // failure.
                val tree = plannerRepository.getMiniDbItemsTree(endpoint)!!

                if (tree.isEmpty()) {
                    _state.value = EmptyRoot(selectedIds)
                } else {
                    _state.value = Content(
                        initialItems = selectableMiniDbItems,
                        allItems = tree,
                        currentVisibleItems = tree.map { it.toMiniDbListItem() }
                            .map { it.copy(isSelected = selectedIds.contains(it.identifier)) },
                        currentItem = null,
                        selectedIds = selectedIds
                    )
                }
            } catch (e: Exception) {
                // After a failure the state stays Loading.
                _networkError.value = SingleEvent(e)
            }
        }
    }
}

/**
 * Builds a root-level row with no parent and unselected; callers mark the selection afterwards.
 */
fun MiniDBTree.toMiniDbListItem(): MiniDbListItem {
    return MiniDbListItem(id = id.toString(), platformId = platformId, title = title, icon = icon, children = children, parent = null, isSelected = false)
}
