/*
 * Holder of the periods answer. The list starts empty rather than null, and activeN is an index
 * into it, 0 while unset.
 */
package be.garvevel.mobile.modules.gradebook.responses;

import be.garvevel.mobile.model.gradebook.Period;

import java.util.ArrayList;
import java.util.List;

/**
 * Answer of getPeriods: the periods and the index of the active one.
 */
public class GetPeriodsResponseObject {

    private List<Period> periods = new ArrayList<>();
    /**
     * Nothing here checks that activeN is within the bounds of periods.
     */
    private int activeN;

    public int getActiveN() {
        return activeN;
    }

    public List<Period> getPeriods() {
        return periods;
    }
}
