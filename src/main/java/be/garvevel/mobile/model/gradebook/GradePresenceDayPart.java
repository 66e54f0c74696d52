/*
 * Holds one presence registration and turns its stored yyyy-MM-dd date into a display date.
 */
package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The presence of a pupil for a half day or a lesson hour: its code, motivation, the date
 * (yyyy-MM-dd) and who registered it.
 */
public class GradePresenceDayPart implements Serializable {

    private PresenceCode code;
    private String motivation;
    private String presenceDate;
    private PresenceHistory history;

    public PresenceCode getCode() {
        return code;
    }

    /**
     * The date as dd/MM/yyyy; the raw value when it is not yyyy-MM-dd.
     */
    public String getDateString() {
        // A missing date gives the empty string rather than an exception.
        if (presenceDate == null) return "";
        try {
            // Parses with Locale.US so the digits are read the same on every device, then formats
            // in the device locale. A new pair of formatters is made on each call, so no formatter
            // is shared between threads.
            return new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(presenceDate));
        } catch (ParseException e) {
            // Text that does not parse, such as "unknown", is returned unchanged.
            return presenceDate;
        }
    }

    public PresenceHistory getHistory() {
        return history;
    }

    public String getMotivation() {
        return motivation;
    }

    public String getPresenceDate() {
        return presenceDate;
    }
}
