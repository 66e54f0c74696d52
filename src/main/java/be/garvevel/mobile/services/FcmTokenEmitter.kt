/*
 * Bridges a Play services Task into an RxJava Single: a failed task or null result emits an empty
 * string rather than an error, while accept() forwards a Throwable as the Single's error.
 */
package be.garvevel.mobile.services

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import io.reactivex.SingleEmitter
import io.reactivex.functions.Consumer

class FcmTokenEmitter(
    private val emitter: SingleEmitter<String>
): OnCompleteListener<Any>, Consumer<Any> {
    override fun onComplete(task: Task<Any>) {
        if (!task.isSuccessful) {
            emitter.onSuccess("")
        } else {
            if (task.result != null) {
                emitter.onSuccess(task.result as String)
            } else {
                emitter.onSuccess("")
            }
        }
    }

    override fun accept(t: Any?) {
        emitter.onError(t as Throwable)
    }
}
