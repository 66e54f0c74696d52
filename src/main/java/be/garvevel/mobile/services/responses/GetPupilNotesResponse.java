/*
 * Gson fills pupilNotes from the reply's pupilNotes key. Without that key the getter returns null,
 * not an empty list.
 */
package be.garvevel.mobile.services.responses;

import be.garvevel.mobile.modules.lvs.dashboard.lvs.PupilNote;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The pupil notes list as the LVS getPupilNotes call wraps it.
 */
public class GetPupilNotesResponse {
    @SerializedName("pupilNotes")
    private List<PupilNote> pupilNotes;

    public List<PupilNote> getPupilNotes() {
        return pupilNotes;
    }
}
