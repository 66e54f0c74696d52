/*
 * Input filter that drops an edit whose inserted characters include a surrogate or other-symbol
 * character, such as an emoji sent as a surrogate pair.
 */
package ly.img.android.pesdk.backend.text;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects input that contains surrogate or other-symbol characters.
 */

public final class InvalidCharacterFilter implements InputFilter {
    public static final InvalidCharacterFilter INSTANCE = new InvalidCharacterFilter();

    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        for (int i = start; i < end; ++i) {
            final int type = Character.getType(source.charAt(i));

            if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                // An empty replacement discards the whole inserted range, not just the offending
                // character.
                return "";
            }
        }
        // Null tells the framework to keep the source unchanged.
        return null;
    }
}
