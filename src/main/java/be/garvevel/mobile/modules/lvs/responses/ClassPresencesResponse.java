/*
 * Holds a parsed presence response. Both fields start as empty lists, and the getters turn a null
 * field into an empty list, so callers never receive null.
 */
package be.garvevel.mobile.modules.lvs.responses;

import be.garvevel.mobile.model.lvs.LvsPresenceMonth;
import be.garvevel.mobile.model.lvs.LvsPresencePupil;

import java.util.ArrayList;
import java.util.List;

/**
 * A class's presences for one month, per pupil and day, plus the months that can be chosen.
 */
public class ClassPresencesResponse {
    private List<LvsPresencePupil> presencePupils = new ArrayList<>();
    private List<LvsPresenceMonth> months = new ArrayList<>();

    public List<LvsPresencePupil> getPresencePupils() {
        // The empty list is a new one on each call, so adding to it does not change the response.
        return presencePupils == null ? new ArrayList<>() : presencePupils;
    }

    public List<LvsPresenceMonth> getMonths() {
        return months == null ? new ArrayList<>() : months;
    }
}
