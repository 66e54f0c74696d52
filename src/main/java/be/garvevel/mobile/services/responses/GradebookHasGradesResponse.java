/*
 * Maps the grades integer; hasGrades returns true only for 1, false for 0 or anything else.
 */
package be.garvevel.mobile.services.responses;

import com.google.gson.annotations.SerializedName;

public class GradebookHasGradesResponse {

    @SerializedName("grades")
    public int grades;

    public boolean hasGrades() {
        return grades == 1;
    }

}
