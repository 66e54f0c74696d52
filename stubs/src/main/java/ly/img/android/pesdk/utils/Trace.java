// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

import android.util.Log;

/** Where a call came from, for log messages. */
public final class Trace {
    private Trace() {
    }

    /** The caller of the method that calls this. */
    public static String calle() {
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        return stack.length > 4 ? stack[4].toString() : "";
    }

    /** The whole stack of the current thread. */
    public static String stackAll() {
        return Log.getStackTraceString(new Throwable());
    }

    /** Logs a message under the tag. */
    public static void out(String tag, String message) {
        Log.d(tag, message);
    }
}
