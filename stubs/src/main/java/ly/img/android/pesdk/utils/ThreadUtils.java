// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.locks.ReentrantLock;

import kotlin.jvm.functions.Function0;

/** The editor's threads: the main thread, and one worker that runs its tasks in order. */
public class ThreadUtils {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    private static final Worker worker = new Worker();
    /** The editor's renderer is a plain Canvas; this lock keeps renders and activity teardown apart. */
    private static final ReentrantLock glRenderLock = new ReentrantLock(true);
    /** The one thread that renders results (exports), in the order they are asked for. */
    private static final ExecutorService renderThread = Executors.newSingleThreadExecutor(r -> new Thread(r, "ImglyRender"));

    /** A task for the main thread. */
    public interface MainThreadRunnable extends Runnable {
    }

    /** A task for the worker; calling it queues it. */
    public abstract static class WorkerThreadRunnable implements Runnable {
        public final String id;

        public WorkerThreadRunnable(String id) {
            this.id = id;
        }

        public void invoke() {
            worker.addTask(this);
        }
    }

    /** A worker task that runs once per call, in the order of the calls. */
    public abstract static class SequencedThreadRunnable extends WorkerThreadRunnable {
        public SequencedThreadRunnable(String id) {
            super(id);
        }
    }

    /** A worker task that is queued at most once: calls while it waits merge into one run. */
    public abstract static class ReplaceThreadRunnable extends WorkerThreadRunnable {
        public ReplaceThreadRunnable(String id) {
            super(id);
        }
    }

    /** Runs the tasks on one background thread, one after the other. */
    public static class Worker {
        private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
            Thread thread = new Thread(r, "imgly-worker");
            thread.setDaemon(true);
            return thread;
        });
        private final LinkedHashSet<WorkerThreadRunnable> waiting = new LinkedHashSet<>();

        public void addTask(WorkerThreadRunnable task) {
            if (task instanceof ReplaceThreadRunnable) {
                synchronized (waiting) {
                    if (!waiting.add(task)) return;
                }
            }
            executor.execute(() -> {
                if (task instanceof ReplaceThreadRunnable) {
                    synchronized (waiting) {
                        waiting.remove(task);
                    }
                }
                task.run();
            });
        }
    }

    public static Worker getWorker() {
        return worker;
    }

    public static boolean thisIsUiThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /** Runs the task now if this is the main thread, else posts it there. */
    public static void runOnMainThread(Runnable runnable) {
        if (thisIsUiThread()) runnable.run();
        else mainHandler.post(runnable);
    }

    public static void postToMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    /** Runs the function on the main thread and waits for its result. */
    public static <T> T syncWithMainThread(Function0<T> function) {
        if (thisIsUiThread()) return function.invoke();
        FutureTask<T> task = new FutureTask<>(function::invoke);
        mainHandler.post(task);
        try {
            return task.get();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void acquireGlRender() {
        glRenderLock.lock();
    }

    /** Releases the render lock if this thread holds it. */
    public static void saveReleaseGlRender() {
        if (glRenderLock.isHeldByCurrentThread()) glRenderLock.unlock();
    }

    /** Runs the task on the render thread. */
    public static void postToGlThread(Runnable runnable) {
        renderThread.execute(runnable);
    }
}
