/*
 * Holds the state of a presence screen: class lists, the pupils for a chosen class, date, hour and
 * part of day, the filters, and a label telling whether the pupils were saved or confirmed. On
 * creation it puts today's date into the state and then starts two coroutines side by side, one
 * loading the classes and one loading pupils. Later calls to fetchFilters, fetchPupils,
 * onSaveFilterClicked and save read their request values from _viewState and write each pupils
 * response back into it. fetchFilters and onSaveFilterClicked need a selected class with a group
 * id. Every failure is logged and published once on networkError.
 */
package be.garvevel.mobile.modules.presence.presentation

import dagger.hilt.android.lifecycle.HiltViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import be.garvevel.mobile.R
import be.garvevel.mobile.common.SingleEvent
import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.presence.data.entities.GetPupilsRequestParams
import be.garvevel.mobile.modules.presence.data.entities.PresenceSavePupilsResponse
import be.garvevel.mobile.modules.presence.data.entities.PresenceSetFilterResponse
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetClassesUseCase
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetCodesUseCase
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetFilterUseCase
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetFreeDaysUseCase
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceGetPupilsUseCase
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceSavePupilsUseCase
import be.garvevel.mobile.modules.presence.domain.usecases.PresenceSetFilterUseCase
import be.garvevel.mobile.modules.presence.presentation.entities.FilterOptionUiModel
import be.garvevel.mobile.modules.presence.presentation.entities.FilterUiModel
import be.garvevel.mobile.modules.presence.presentation.entities.PupilUiModel
import be.garvevel.mobile.modules.presence.presentation.entities.toUiModel
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import timber.log.Timber

@HiltViewModel
class PresenceViewModel @Inject constructor(
    private val getClasses: PresenceGetClassesUseCase,
    private val getPupils: PresenceGetPupilsUseCase,
    private val getFilter: PresenceGetFilterUseCase,
    private val setFilter: PresenceSetFilterUseCase,
    val getFreeDays: PresenceGetFreeDaysUseCase,
    val getCodes: PresenceGetCodesUseCase,
    private val savePupils: PresenceSavePupilsUseCase,
    val sessionManager: SessionManager,
) : ViewModel() {


    /**
     * Main screen state; the code below dereferences it with !!, so it must be set before any
     * coroutine reads it.
     */
    private val _viewState = MutableLiveData<PresencesUiState>()

    private val _classesState = MutableLiveData<ClassesUiState>()

    /**
     * One-shot text built from the error messages in a pupils response.
     */
    private val _getPupilsErrorMsg = MutableLiveData<SingleEvent<String>>()

    private val _networkError = MutableLiveData<SingleEvent<Throwable>>()

    /**
     * Describes whether and when the shown pupils were saved or confirmed, and by whom.
     */
    private val _unSavedText = MutableLiveData<UnSavedTextModel>()

    val viewState: MutableLiveData<PresencesUiState> get() = _viewState
    val classesState: MutableLiveData<ClassesUiState> get() = _classesState
    val getPupilsErrorMsg: MutableLiveData<SingleEvent<String>> get() = _getPupilsErrorMsg
    val networkError: MutableLiveData<SingleEvent<Throwable>> get() = _networkError
    val unSavedText: MutableLiveData<UnSavedTextModel> get() = _unSavedText

    init {
        // ISO_LOCAL_DATE gives the yyyy-MM-dd form, which is sent as the date of the first pupils
        // request.
        val currentDate = LocalDate.now().format(DateTimeFormatter.ISO_LOCAL_DATE)
        // Must run before the launches below, because the pupils coroutine reads the date back
        // from this state.
        _viewState.value = PresencesUiState(StatusUiState(currentDate, null, null, ""))

        viewModelScope.launch {
            try {
                val response = getClasses()
                val responseUiModel = response.toUiModel()
                // Keeps only the classes flagged myClass.
                val myClasses = responseUiModel.classes.mapNotNull {
                    if(it.myClass) it else null
                }
                // showMyClasses is true only when the response says my-classes are used and at
                // least one class is flagged.
                _classesState.value = ClassesUiState(
                    allClasses = responseUiModel.classes,
                    myClasses = myClasses,
                    showMyClasses = responseUiModel.usesMyClasses && myClasses.isNotEmpty()
                )
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
        viewModelScope.launch {
            try {
                // This first load sends classId -1 and today's date, with no hour, part of day or
                // filters.
                val response = getPupils(
                    GetPupilsRequestParams(
                        classId = -1,
                        date = _viewState.value!!.status?.date))
                // Each status field is read with !!, so a response without status throws and ends
                // up in networkError. selectedClass is replaced by the response's active class,
                // which can leave it null.
                _viewState.value = _viewState.value!!.copy(
                    status = StatusUiState(
                        date = response.status!!.date,
                        partOfDay = response.status!!.partOfDay,
                        hourID = response.status!!.hourID,
                        hourDescription = response.status!!.hourDescription
                    ),
                    selectedClass = response.status?.activeClass?.toUiModel(),
                    pupils = response)

                // Messages are joined with a newline after each one, so "A" and "B" give "A\nB\n".
                // On error the label goes back to the default UnSavedTextModel.
                if(!response.status?.errorMsg.isNullOrEmpty()) {
                    _getPupilsErrorMsg.value = SingleEvent(
                        response.status?.errorMsg
                            ?.joinToString(separator = "") { it.msg + "\n" } ?: ""
                    )
                    _unSavedText.value = UnSavedTextModel()
                } else if(response.history != null) {
                    // The history date is split at spaces: "day 14:05:30" gives date "day", and
                    // the block below turns "14:05:30" into "14:05". With no space the time is
                    // empty.
                    val dateTime = response.history?.date?.split(" ")
                    val date = if(dateTime.isNullOrEmpty()) "" else dateTime[0]
                    // keep only hours and minutes of the time part
                    val time = if(dateTime?.size ?: 0 > 1) {
                        dateTime!![1]
                            .split(":")
                            .let { splitTime ->
                                var text = ""
                                if(splitTime.isNotEmpty())
                                    text += splitTime[0]
                                if(splitTime.size > 1) {
                                    text += ":" + splitTime[1]
                                }
                                return@let text
                            }
                    } else {
                        ""
                    }

                    // selectedClass!! throws if the response had no active class, and that also
                    // goes to networkError. Users who can confirm see the confirmed text; others
                    // see the saved text.
                    if(_viewState.value!!.selectedClass!!.userCanConfirm) {
                        _unSavedText.value = UnSavedTextModel(resId = R.string.presences_confirmed, whenDate = date, whenHour = time, author = response.history?.author)
                    } else {
                        _unSavedText.value = UnSavedTextModel(resId = R.string.presences_saved, whenDate = date, whenHour = time, author = response.history?.author)
                    }
                } else {
                    // No history means nothing was stored yet, so the label reads not confirmed or
                    // not saved, again depending on userCanConfirm.
                    if(_viewState.value!!.selectedClass!!.userCanConfirm) {
                        _unSavedText.value = UnSavedTextModel(resId = R.string.presences_not_confirmed)
                    } else {
                        _unSavedText.value = UnSavedTextModel(resId = R.string.presences_not_saved)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }

    /**
     * Turns the filters into a JSON object that maps each filterID to an array of its selected
     * optionIDs. For example, filter "x" with options a selected and b not gives {"x":["a"]}.
     * Filters with no selected option are skipped. A repeated filterID overwrites the earlier
     * entry. The result is null when the list is null or no option is selected.
     */
    fun convertFilter(filters: List<FilterUiModel>?): JSONObject? {
        var hasFilters = false
        val params = JSONObject()
        filters?.let {
            for (filter in it) {
                val optionsUiModel: List<FilterOptionUiModel> = filter.options
                val valuesToSave: MutableList<String> = ArrayList()
                for (optionUIModel in optionsUiModel) {
                    if (optionUIModel.selected) {
                        valuesToSave.add(optionUIModel.optionID)
                    }
                }
                if (valuesToSave.size > 0) {
                    val jsonArray = JSONArray()
                    for (id in valuesToSave) {
                        jsonArray.put(id)
                    }
                    // A JSONException is only printed, and hasFilters is still set, so the object
                    // is returned without that entry.
                    try {
                        params.put(filter.filterID, jsonArray)
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                    hasFilters = true
                }
            }
        }
        return if (hasFilters) params else null
    }

    /**
     * Loads the filters for the selected class's groupID. A missing class or id throws inside the
     * try and is reported as a network error.
     */
    fun fetchFilters(gotoPupils: Boolean) {
        viewModelScope.launch {
            try {
                val response = getFilter(classId = _viewState.value?.selectedClass?.groupID!!)

                _viewState.value = _viewState.value!!.copy(
                    filters = response.toUiModel().filters
                )
                // Runs only after the filters are stored, so the pupils request includes them.
                // fetchPupils starts its own coroutine and is not awaited.
                if(gotoPupils) {
                    fetchPupils()
                }
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }

    /**
     * Requests pupils with the class, date, hour, part of day (sent by enum name) and filters
     * currently in the state, then handles the response the same way as the first load in init.
     */
    fun fetchPupils() {
        viewModelScope.launch {
            try {
                val response = getPupils(params = GetPupilsRequestParams(
                    classId = _viewState.value!!.selectedClass?.groupID,
                    date = _viewState.value!!.status?.date,
                    hourId = _viewState.value!!.status?.hourID,
                    partOfDay = _viewState.value!!.status?.partOfDay?.name,
                    filtersData = convertFilter(_viewState.value!!.filters)
                ))

                _viewState.value = _viewState.value!!.copy(
                    status = StatusUiState(
                        date = response.status!!.date,
                        partOfDay = response.status!!.partOfDay,
                        hourID = response.status!!.hourID,
                        hourDescription = response.status!!.hourDescription
                    ),
                    selectedClass = response.status?.activeClass?.toUiModel(),
                    pupils = response)

                if(!response.status?.errorMsg.isNullOrEmpty()) {
                    _getPupilsErrorMsg.value = SingleEvent(
                        response.status?.errorMsg
                            ?.joinToString(separator = "") { it.msg + "\n" } ?: ""
                    )
                    _unSavedText.value = UnSavedTextModel()
                } else if(response.history != null) {
                    val dateTime = response.history?.date?.split(" ")
                    val date = if(dateTime.isNullOrEmpty()) "" else dateTime[0]
                    // keep only hours and minutes of the time part
                    val time = if(dateTime?.size ?: 0 > 1) {
                        dateTime!![1]
                            .split(":")
                            .let { splitTime ->
                                var text = ""
                                if(splitTime.isNotEmpty())
                                    text += splitTime[0]
                                if(splitTime.size > 1) {
                                    text += ":" + splitTime[1]
                                }
                                return@let text
                            }
                    } else {
                        ""
                    }
                    if(_viewState.value!!.selectedClass!!.userCanConfirm) {
                        _unSavedText.value = UnSavedTextModel(resId = R.string.presences_confirmed, whenDate = date, whenHour = time, author = response.history?.author)
                    } else {
                        _unSavedText.value = UnSavedTextModel(resId = R.string.presences_saved, whenDate = date, whenHour = time, author = response.history?.author)
                    }
                } else {
                    if(_viewState.value!!.selectedClass!!.userCanConfirm) {
                        _unSavedText.value = UnSavedTextModel(resId = R.string.presences_not_confirmed)
                    } else {
                        _unSavedText.value = UnSavedTextModel(resId = R.string.presences_not_saved)
                    }
                }
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
            }
        }
    }

    /**
     * Stores the given filters and reloads the pupils. When save is true it also sends them to
     * setFilter for the selected class. Returns null when not saving or when that call fails.
     */
    suspend fun onSaveFilterClicked(
        save: Boolean,
        filters: List<FilterUiModel>?
    ): PresenceSetFilterResponse? {
        _viewState.value = _viewState.value!!.copy(filters = filters)
        // fetchPupils only launches a coroutine, so the reload can run alongside the setFilter
        // call below. Both read the filters set on the line above.
        fetchPupils()
        return if(save) {
            try {
                val response = setFilter(
                    classId = _viewState.value?.selectedClass?.groupID!!,
                    filterData = convertFilter(_viewState.value!!.filters)
                )

                response
            } catch (e: Exception) {
                Timber.e(e)
                _networkError.value = SingleEvent(e)
                null
            }
        } else {
            null
        }
    }

    /**
     * Sends the pupils with the date, hour and part of day from the state. status!! throws if no
     * status is set, and that is caught below.
     */
    suspend fun save(pupils: List<PupilUiModel>): PresenceSavePupilsResponse? {
        try {
            val response = savePupils(
                request = pupils,
                date = _viewState.value!!.status!!.date,
                hourId = _viewState.value!!.status!!.hourID,
                partOfDay = _viewState.value!!.status!!.partOfDay
            )

            // Reloads only after a successful save, so the screen and label show the stored
            // result. The reload is not awaited before the response is returned.
            fetchPupils()

            return response
        } catch (e: Exception) {
            Timber.e(e)
            // On failure there is no reload; the caller gets null and networkError fires.
            _networkError.value = SingleEvent(e)
            return null
        }
    }
}
