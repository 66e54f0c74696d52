/*
 * Holds a presence code and derives every display choice from one int flag, isPresent, in which
 * only 1 means present. The getters choose the text color, background drawable and grid color
 * resources for present or absent.
 */
package be.garvevel.mobile.model.gradebook;

import be.garvevel.mobile.R;

import java.io.Serializable;

/**
 * A presence code of a half day or lesson hour (for example "A" for absent), as the presence
 * calls return it. Codes that count as present are not shown in the grade grid.
 */
public class PresenceCode implements Serializable {

    private String code;
    private String name;
    /**
     * Kept as the int it arrives as; any value other than 1 is treated as absent.
     */
    private int isPresent;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public boolean isPresent() {
        return isPresent == 1;
    }

    /**
     * The grid marks only absences, so a present code leaves the cell plain.
     */
    public boolean showInSkoreGrid() {
        return !isPresent();
    }

    public int getTextColor() {
        return isPresent() ? R.color.gradebook_presence_present_text : R.color.gradebook_presence_absent_text;
    }

    public int getBackgroundColor() {
        // Returns a drawable resource id, not a color id like getTextColor and
        // getSkoreBackgroundColor.
        return isPresent() ? R.drawable.gradebook_presence_present_bg : R.drawable.gradebook_presence_absent_bg;
    }

    public int getSkoreBackgroundColor() {
        return isPresent() ? R.color.gradebook_presence_present_grid : R.color.gradebook_presence_absent_grid;
    }
}
