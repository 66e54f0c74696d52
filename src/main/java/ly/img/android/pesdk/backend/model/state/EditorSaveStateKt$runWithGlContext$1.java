package ly.img.android.pesdk.backend.model.state;

import kotlin.jvm.functions.Function0;

/**
 * Runnable that invokes the given function.
 */
public final class EditorSaveStateKt$runWithGlContext$1 implements Runnable {
    @Override
    public final void run() {
        // Calls the wrapped function on whatever thread runs this Runnable.
        $runnable.invoke();
    }

    public EditorSaveStateKt$runWithGlContext$1(Function0 runnable) {
        this.$runnable = runnable;
    }

    public final Function0 $runnable;
}
