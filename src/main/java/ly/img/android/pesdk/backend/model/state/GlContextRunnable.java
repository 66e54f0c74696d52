/*
 * Adapts a Kotlin Function0 to Runnable so it can be posted where a Runnable is expected; the
 * function's result is discarded.
 */
package ly.img.android.pesdk.backend.model.state;

import kotlin.jvm.functions.Function0;

/**
 * Runnable that invokes the given function.
 */
public final class GlContextRunnable implements Runnable {
    @Override
    public final void run() {
        // Calls the wrapped function on whatever thread runs this Runnable.
        $runnable.invoke();
    }

    public GlContextRunnable(Function0 runnable) {
        this.$runnable = runnable;
    }

    public final Function0 $runnable;
}
