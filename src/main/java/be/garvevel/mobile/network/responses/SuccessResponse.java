package be.garvevel.mobile.network.responses;

import com.google.gson.annotations.SerializedName;

public class SuccessResponse {
    /**
     * Stays false when the JSON lacks the key, so a missing flag reads the same as a failure.
     */
    @SerializedName("success")
    public boolean success;


    public boolean isSuccess() {
        return success;
    }
}
