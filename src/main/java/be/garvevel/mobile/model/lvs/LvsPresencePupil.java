/*
 * Presence row with a date, a pupil name string, an avatar URL and a list of LvsPresence.
 */
package be.garvevel.mobile.model.lvs;

import java.util.ArrayList;
import java.util.List;

/**
 * One pupil's presences on one day (date as yyyyMMdd) in the class presences list.
 */
public class LvsPresencePupil {
    private String date;
    private String pupil;
    private String avatarUrl;
    private List<LvsPresence> presences = new ArrayList<>();

    public String getDate() {
        return date;
    }

    public String getPupil() {
        return pupil;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Never null.
     */
    public List<LvsPresence> getPresences() {
        // When the field is null, a new empty list is returned and not stored, so anything added
        // to it is lost.
        return presences == null ? new ArrayList<>() : presences;
    }
}
