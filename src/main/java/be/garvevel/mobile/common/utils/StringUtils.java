/*
 * Static helpers with no state: fixed-dot number formatting, null-tolerant emptiness and equality,
 * capitalisation, resource lookup by name, joining, HTML-to-text and e-mail checks; the float and
 * equality helpers build on the others.
 */
package be.garvevel.mobile.common.utils;

import android.content.Context;
import android.util.Patterns;

import androidx.core.text.HtmlCompat;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;

public final class StringUtils {

    private StringUtils() {
    }

    /** One decimal at most, with a dot, e.g. 7.5 gives "7.5", 10.0 gives "10"; null gives "". */
    public static String formatDoubleOneDecimal(Double value) {
        if (value == null) {
            return "";
        }
        // Locale.US symbols keep a dot on any device locale, and the default HALF_EVEN rounding
        // makes 7.25 give "7.2"; the format is built per call and never shared.
        return new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
    }

    public static String formatFloatOneDecimal(Float value) {
        // Float.toString first gives the float's shortest decimal form, so 0.1f is formatted as
        // 0.1, not the widened 0.10000000149011612.
        return value == null ? "" : formatDoubleOneDecimal(Double.valueOf(value.toString()));
    }

    public static boolean isEmptyOrNull(CharSequence value) {
        return value == null || value.length() == 0;
    }

    /** Empty and null count as the same value. */
    public static boolean areEqualIgnoreEmpty(String first, String second) {
        // So ("", null) is true, while ("a", null) is false, as equals never matches null.
        if (isEmptyOrNull(first)) {
            return isEmptyOrNull(second);
        }
        return first.equals(second);
    }

    public static String capitalizeFirstLetter(String value) {
        if (isEmptyOrNull(value)) {
            return value;
        }
        return value.substring(0, 1).toUpperCase(Locale.getDefault()) + value.substring(1);
    }

    /** The string resource with this name, or null when the app has none. */
    public static String getString(Context context, String name) {
        // getIdentifier returns 0 when no string resource has this name, and 0 is never a valid
        // resource id.
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }

    public static String join(Collection<?> values, String separator) {
        StringBuilder builder = new StringBuilder();
        if (values != null) {
            Iterator<?> iterator = values.iterator();
            while (iterator.hasNext()) {
                builder.append(iterator.next());
                // The separator goes only between elements: [1, 2, 3] with ", " gives "1, 2, 3".
                if (iterator.hasNext()) {
                    builder.append(separator);
                }
            }
        }
        return builder.toString();
    }

    /** The text of an HTML fragment without its tags; null gives "". */
    public static String stripHtml(String html) {
        if (html == null) {
            return "";
        }
        // Legacy mode leaves newlines around block elements, which trim removes: "<p>Hi</p>" gives
        // "Hi".
        return HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    public static boolean isValidEmail(CharSequence email) {
        return !isEmptyOrNull(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
