/*
 * Gson fills the three fields by their serialized names. A field missing from the reply keeps its
 * default, so isShowLaterButton reads false and the html and date read null.
 */
package be.garvevel.mobile.network.responses;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * The terms of use the user must accept: their html, and whether (and until when) accepting may be
 * put off.
 */
public class EulaResponse {
    @SerializedName("html")
    private String html;
    @SerializedName("showLaterButton")
    private boolean showLaterButton;
    @SerializedName("showLaterDate")
    private Date showLaterDate;

    public String getHtml() {
        return html;
    }

    public boolean isShowLaterButton() {
        return showLaterButton;
    }

    public Date getShowLaterDate() {
        return showLaterDate;
    }
}
