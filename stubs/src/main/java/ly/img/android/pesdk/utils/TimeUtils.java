// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.utils;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/** Durations as text. */
public final class TimeUtils {
    private TimeUtils() {
    }

    /** The duration as "m:ss", or "h:mm:ss" from an hour on. */
    public static String convertDurationInText(long duration, TimeUnit unit) {
        long seconds = unit.toSeconds(duration);
        long hours = seconds / 3600;
        long minutes = (seconds % 3600) / 60;
        long rest = seconds % 60;
        return hours > 0
                ? String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, rest)
                : String.format(Locale.ROOT, "%d:%02d", minutes, rest);
    }
}
