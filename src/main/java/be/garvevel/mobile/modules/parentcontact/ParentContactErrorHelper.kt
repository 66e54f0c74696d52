/*
 * Wraps an exception in a SingleEvent and sets it as the given LiveData's value.
 */
package be.garvevel.mobile.modules.parentcontact

import androidx.lifecycle.MutableLiveData

import be.garvevel.mobile.common.SingleEvent

object ParentContactErrorHelper {
    fun postError(e: Exception, data: MutableLiveData<SingleEvent<Throwable>>) {
        data.value = SingleEvent(e)
    }
}
