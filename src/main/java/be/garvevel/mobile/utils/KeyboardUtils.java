/*
 * One static call that asks the input method manager to hide the keyboard for a given window
 * token. Null inputs or a missing service end the call quietly.
 */
package be.garvevel.mobile.utils;

import android.content.Context;
import android.os.IBinder;
import android.view.inputmethod.InputMethodManager;

/**
 * Soft keyboard helper for screens and section views that hold a window token (search views, text
 * fields): hides the keyboard shown for that window.
 */
public final class KeyboardUtils {

    private KeyboardUtils() {
    }

    /**
     * Hides the soft keyboard of the window the token belongs to; without a context or a token (a
     * view not attached yet) there is no keyboard to hide.
     */
    public static void hideKeyboard(Context context, IBinder windowToken) {
        if (context == null || windowToken == null) {
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            // Flag 0 hides the keyboard however it was shown, not only when it was opened
            // implicitly.
            inputMethodManager.hideSoftInputFromWindow(windowToken, 0);
        }
    }
}
