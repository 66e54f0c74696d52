/*
 * Immutable pair of lists. Both are set once in the constructor, and the getters return those same
 * references, so a null passed in comes back as null.
 */
package be.garvevel.mobile.modules.lvs.responses;

import be.garvevel.mobile.model.lvs.BaseItem;
import be.garvevel.mobile.model.lvs.SchoolYear;

import java.util.List;

/**
 * A pupil's career list for one school year, plus the school years that can be chosen.
 */
public class CareerItemsResponse {
    private final List<SchoolYear> schoolYears;
    private final List<BaseItem> baseItems;

    public CareerItemsResponse(List<SchoolYear> schoolYears, List<BaseItem> baseItems) {
        this.schoolYears = schoolYears;
        this.baseItems = baseItems;
    }

    public List<SchoolYear> getSchoolYears() {
        return schoolYears;
    }

    public List<BaseItem> getBaseItems() {
        return baseItems;
    }
}
