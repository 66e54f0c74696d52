/*
 * A Gson target holding only the openUrl string, which stays null when the push lacks it.
 */
package be.garvevel.mobile.common.model.notifications.events;

import com.google.gson.annotations.SerializedName;

/**
 * Any other push: the address it opens.
 */
public class OpenUrlEvent {
    @SerializedName("openUrl")
    private String openUrl;

    public OpenUrlEvent() {}

    public String getOpenUrl() {
        return openUrl;
    }
}
