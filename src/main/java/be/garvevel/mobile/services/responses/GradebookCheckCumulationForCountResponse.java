/*
 * Reads an integer cumulation flag; isCumulation treats only the value 1 as true.
 */
package be.garvevel.mobile.services.responses;

import com.google.gson.annotations.SerializedName;

public class GradebookCheckCumulationForCountResponse {

    @SerializedName("cumulation")
    public int cumulation;

    public boolean isCumulation() {
        return cumulation == 1;
    }

}
