package be.garvevel.mobile.modules.planner.detail.edit.minidb.common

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
    private val _closeAction = MutableLiveData<SingleEvent<Unit>>()
    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    private val _unsavedChangesPopupAction = MutableLiveData<SingleEvent<Unit>>()

    fun navigateTo(item: MiniDbListItem) {
        // Only valid once init has produced Content; before that, or after an EmptyRoot result,
        // this throws.
        val state = _state.value!! as Content

        // Children become the visible list, each pointing back to the item opened, and marked
        // selected when its identifier is already in selectedIds.
        val mapNotNull = item.children.map {
            MiniDbListItem(
                id = it.id,
                platformId = it.platformId,
                title = it.title,
                icon = it.icon,
                children = it.children,
                parent = item,
                isSelected = state.selectedIds.contains(it.identifier)
            )
        }
        _state.value = state.copy(items = mapNotNull, parent = item)
    }

    fun init(endpoint: String, selectedIds: List<MiniDbItemIdentifier>, selectableMiniDbItems: List<MiniDbItem>) {
        viewModelScope.launch {
            try {
                // Any exception from the fetch is reported once through _networkError and leaves
                // the state unchanged.
                val tree = plannerRepository.getMiniDbItemsTree(endpoint)

                // An empty tree yields EmptyRoot carrying only the selection, so navigateTo cannot
                // be used afterwards.
                if (tree.isEmpty()) {
                    _state.value = EmptyRoot(selectedIds)
                } else {
                    _state.value = Content(
                        selectableMiniDbItems = selectableMiniDbItems,
                        tree = tree,
                        items = tree.map { it.toMiniDbListItem() },
                        parent = null,
                        selectedIds = selectedIds
                    )
                }
            } catch (e: Exception) {
                _networkError.value = SingleEvent(e)
            }
        }
    }
}

/**
 * Top-level items get no parent and start unselected, whatever selectedIds holds.
 */
fun MiniDBTree.toMiniDbListItem(): MiniDbListItem {
    return MiniDbListItem(id = id.toString(), platformId = platformId, title = title, icon = icon, children = children, parent = null, isSelected = false)
}
