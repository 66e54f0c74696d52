/*
 * Holds a parsed pupil list and a presence flag. pupils starts empty and the flag false, but
 * unlike the other responses the getter passes a null list through unchanged.
 */
package be.garvevel.mobile.modules.lvs.responses;

import be.garvevel.mobile.model.lvs.Pupil;

import java.util.ArrayList;
import java.util.List;

/**
 * The pupils of a class, and whether the user may see the class presences.
 */
public class GetPupilsResponse {
    private List<Pupil> pupils = new ArrayList<>();
    private boolean classPresencesAllowed;

    public List<Pupil> getPupils() {
        return pupils;
    }

    public boolean isClassPresencesAllowed() {
        return classPresencesAllowed;
    }
}
