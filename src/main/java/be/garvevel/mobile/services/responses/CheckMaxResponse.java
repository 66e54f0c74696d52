/*
 * Reply giving the lowest allowed maximum and a status code.
 */
package be.garvevel.mobile.services.responses;

import com.google.gson.annotations.SerializedName;

public class CheckMaxResponse {

    @SerializedName("lowestMax")
    public float lowestMax;

    @SerializedName("status")
    public int status;

    public float getLowestMax() {
        return lowestMax;
    }

    /**
     * Only status 1 counts as valid; 0 or any other code gives false.
     */
    public boolean isMaxValid() {
        return status == 1;
    }
}
