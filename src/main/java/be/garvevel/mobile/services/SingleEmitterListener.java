package be.garvevel.mobile.services;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.reactivex.SingleEmitter;
import io.reactivex.functions.Consumer;

/**
 * Bridges a Task result and an RxJava error callback into one SingleEmitter of String.
 */
public final class SingleEmitterListener implements Consumer<Throwable>, OnCompleteListener<String> {

    public final SingleEmitter<String> emitter;

    public SingleEmitterListener(SingleEmitter<String> emitter) {
        this.emitter = emitter;
    }

    @Override
    public void accept(Throwable throwable) throws Exception {
        emitter.onError(throwable);
    }

    @Override
    public void onComplete(Task<String> task) {
        // A failed task or a null result is emitted as success with an empty string, not as an
        // error, so subscribers never see the task's failure.
        if (task.isSuccessful() && task.getResult() != null) {
            emitter.onSuccess(task.getResult());
        } else {
            emitter.onSuccess("");
        }
    }
}
