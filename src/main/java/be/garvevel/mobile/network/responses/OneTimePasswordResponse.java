package be.garvevel.mobile.network.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Maps the JSON key link onto the url field.
 */
public class OneTimePasswordResponse {

    @SerializedName("link")
    public String url;

    public String getUrl() {
        return url;
    }
}
