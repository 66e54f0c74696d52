package be.garvevel.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Input filter that accepts a change only if the text stays an integer within min and max, in
 * either order, or a positive start of such an integer that more typed digits can complete.
 */
public class InputFilterMinMax implements InputFilter {

    public int min, max;

    /**
     * Both bounds are parsed here, so a non-numeric string throws NumberFormatException at
     * construction.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
             // Puts source in place of dest between dstart and dend, so it checks the text
             // that would result. An empty or non-numeric result is rejected.
             int input = Integer.parseInt(dest.subSequence(0, dstart).toString()
                     + source.subSequence(start, end).toString()
                     + dest.subSequence(dend, dest.length()).toString());
            if (isInRange(min, max, input)) return null;
            // A positive value below the range is kept while digits typed after it can still bring
            // it into range, e.g. 2 on the way to 25 when the minimum is 10.
            for (long low = input * 10L, high = low + 9; input > 0 && low <= Math.max(min, max); low *= 10, high = high * 10 + 9) {
                if (high >= Math.min(min, max)) return null;
            }
        } catch (NumberFormatException nfe) { }
        // Returning an empty string drops the typed characters; returning null accepts them
        // unchanged.
        return "";
    }

    private boolean isInRange(int a, int b, int c) {
        // Accepts an inclusive range whichever bound is larger. Example: (10, 1, 5) is in range.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
