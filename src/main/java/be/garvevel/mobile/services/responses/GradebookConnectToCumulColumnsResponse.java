/*
 * Maps the reply's state integer; isSuccess is true only when state equals 1.
 */
package be.garvevel.mobile.services.responses;

import com.google.gson.annotations.SerializedName;

public class GradebookConnectToCumulColumnsResponse {

    @SerializedName("state")
    public int state;

    public boolean isSuccess() {
        return state == 1;
    }
}
