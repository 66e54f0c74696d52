/*
 * Sorts failed requests into two one-shot LiveData streams. An HTTP 400 whose JSON body has a
 * non-empty "violations" array goes out as a list of validation messages. Any other failure goes
 * out as a network error. Cancellation is ignored.
 */
package be.garvevel.mobile.modules.planner.detail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import be.garvevel.mobile.common.SingleEvent

import java.util.concurrent.CancellationException

import org.json.JSONException
import org.json.JSONObject

import retrofit2.HttpException

import timber.log.Timber

abstract class BasePlannerViewModel : ViewModel() {

    /**
     * Writes are wrapped in SingleEvent so that each error is handled once by an observer, not
     * again when the observer resubscribes.
     */
    val _networkError = MutableLiveData<SingleEvent<Throwable>>()

    val _validationErrors = MutableLiveData<SingleEvent<List<String>>>()

    val networkError: LiveData<SingleEvent<Throwable>> get() = _networkError

    val validationErrors: LiveData<SingleEvent<List<String>>> get() = _validationErrors

    /**
     * Assigns LiveData.value, so it must be called on the main thread.
     */
    fun handleViolationsError(e: Exception) {
        // Kotlin coroutine cancellation is this same exception type on the JVM, so a cancelled job
        // reports nothing.
        if (e is CancellationException) return

        Timber.e(e)
        var isViolation = false
        if (e is HttpException && e.code() == 400) {
            // The OkHttp body's string() consumes the stream, so it is read only once here.
            val errorBody = e.response()?.errorBody()?.string()
            if (errorBody != null) {
                // A body that is not JSON makes JSONObject throw, and the failure is then
                // reported as a network error.
                val json = try { JSONObject(errorBody) } catch (je: JSONException) { null }
                if (json != null && json.has("violations")) {
                    val mutableList = mutableListOf<String>()
                    val violations = json.getJSONArray("violations")
                    // Each entry is read as a string. A non-string entry is converted or makes
                    // getString throw, and that exception leaves this method.
                    for (i in 0 until violations.length()) {
                        val item = violations.getString(i)
                        mutableList.add(item)
                    }
                    // An empty violations array sets no flag, so the error still falls through to
                    // the network-error stream.
                    if (mutableList.isNotEmpty()) {
                        isViolation = true
                        _validationErrors.value = SingleEvent(mutableList)
                    }
                }
            }
        }
        if (!isViolation) {
            _networkError.value = SingleEvent(e)
        }
    }
}
