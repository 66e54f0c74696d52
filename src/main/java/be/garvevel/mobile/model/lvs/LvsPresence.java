/*
 * Holds one presence record and maps its code color to Android color resources. Red and blue, as
 * defined by Absent's constants, get their own background and text colors. Any other value falls
 * back to the Candlelight background with yellow text.
 */
package be.garvevel.mobile.model.lvs;

import androidx.annotation.ColorRes;

import be.garvevel.mobile.R;

public class LvsPresence {

    private String motivation;
    private String code;
    private String codeDescr;
    private String partOfDay;
    private String codeColor;

    /**
     * Joins description and part of day with " - "; a null field shows as "null".
     */
    public String getCodeInfo() {
        return codeDescr + " - " + partOfDay;
    }

    public boolean isMotivationVisible() {
        return motivation != null && !motivation.isEmpty();
    }

    public String getMotivation() {
        return motivation;
    }

    public String getCode() {
        return code;
    }

    public String getCodeDescr() {
        return codeDescr;
    }

    public String getPartOfDay() {
        return partOfDay;
    }

    /**
     * Calls equals on getCodeColor(), so a null codeColor throws NullPointerException.
     */
    @ColorRes
    public int getDashboardBackgroundColor() {
        if (getCodeColor().equals(Absent.COLOR_RED)) {
            return R.color.Red;
        } else if (getCodeColor().equals(Absent.COLOR_BLUE)) {
            return R.color.absents_blue_back;
        } else return R.color.Candlelight;
    }

    public int getTextColor() {
        if (getCodeColor().equals(Absent.COLOR_RED)) {
            return R.color.absents_red_text;
        } else if (getCodeColor().equals(Absent.COLOR_BLUE)) {
            return R.color.absents_blue_text;
        } else return R.color.absents_yellow_text;
    }

    public String getCodeColor() {
        return codeColor;
    }
}
