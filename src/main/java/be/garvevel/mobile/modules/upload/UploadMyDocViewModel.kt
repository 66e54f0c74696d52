/*
 * Drives the document browser: it loads the root listing, pushes a folder onto a navigation stack
 * when one is opened, and pops the stack on back. The stack is an insertion-ordered map from each
 * folder to its listing, so its last entry is the current folder. State starts as Loading and
 * becomes Content once a listing arrives; failures are posted once through networkError.
 */
package be.garvevel.mobile.modules.upload

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.network.repositories.UploadRepository
import be.garvevel.mobile.network.services.MyDocFile
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber

class UploadMyDocViewModel @Inject constructor(private val uploadRepository: UploadRepository
) : ViewModel() {

    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()
    val networkError: LiveData<SingleEvent<Throwable>> = _networkError

    val _state = MutableLiveData<UiState>()
    val state: LiveData<UiState> = _state

    private val _closeAction = MutableLiveData<SingleEvent<Unit>>()
    val closeAction: LiveData<SingleEvent<Unit>> = _closeAction

    val _selectedAction = MutableLiveData<SingleEvent<MyDocFile>>()
    val selectedAction: LiveData<SingleEvent<MyDocFile>> = _selectedAction

    init {
        _state.value = Loading
    }

    fun init() {
        viewModelScope.launch {
            try {
                val result = uploadRepository.getMyDocFiles(null)
                // Root folder entry at the bottom of the navigation stack
                val stack = mapOf(MyDocFile("", "", "", "", false, true, "", "") to result)
                // The root listing is both the bottom stack entry and the list on screen.
                _state.value = Content(stack, result)
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }

    /**
     * The caller passes the current Content so the new stack builds on it and a failure can
     * restore it.
     */
    fun navigateToItem(item: MyDocFile, content: Content) { viewModelScope.launch {
        try {
            // Fetch Files
            val result = uploadRepository.getMyDocFiles(item)

            // Push this in the Navigation Stack
            val stack = content.folderStack.toMutableMap()
            stack[item] = result

            // Update State
            _state.value = Content(stack.toMap(), result)

        } catch (e: Exception) {
            Timber.e(e)

            // Re-emits the previous content so the view stays on the folder it was showing.
            _state.value = content
            _networkError.value = SingleEvent(e)
        }
    }}

    fun onBackPressed() {
        // The init block sets Loading, so the value is non-null here.
        val content = _state.value!!
        // Any state other than Content, such as Loading, closes the screen.
        if (content !is Content) {
            _closeAction.value = SingleEvent(Unit)
            return
        }

        // Remove last stack
        if (content.folderStack.keys.size > 1) {
            // With root plus two folders, removing the last leaves root plus one, and that
            // folder's listing is shown; with only root left, back closes.
            val lastStack = content.folderStack.entries.last()
            val stackMap= content.folderStack.toMutableMap()
            stackMap.remove(lastStack.key)
            _state.value = Content(stackMap.toMap(), stackMap.entries.last().value)

        } else _closeAction.value = SingleEvent(Unit)
    }

}
