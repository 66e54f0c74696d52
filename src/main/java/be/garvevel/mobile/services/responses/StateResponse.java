/*
 * Reply holding one integer state, whose meaning each caller decides.
 */
package be.garvevel.mobile.services.responses;

import com.google.gson.annotations.SerializedName;

public class StateResponse {

    @SerializedName("state")
    public int state;

    public int getState() {
        return state;
    }
}
