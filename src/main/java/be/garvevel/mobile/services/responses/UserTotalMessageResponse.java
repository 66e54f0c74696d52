/*
 * One user's message total as returned by getTotalMessagesForUsers, with its three identifying
 * IDs.
 */
package be.garvevel.mobile.services.responses;

import com.google.gson.annotations.SerializedName;

public class UserTotalMessageResponse {

    @SerializedName("ssID")
    public int ssID;

    @SerializedName("userID")
    public int userID;

    @SerializedName("userLT")
    public int userLT;

    @SerializedName("totalMessages")
    public int totalMessages;

    /**
     * Joins the IDs with underscores: ssID 3, userID 42 and userLT 1 give 3_42_1.
     */
    public String getGarvevelUniqueID() {
        return ssID + "_" + userID + "_" + userLT;
    }

    public int getSsID() {
        return ssID;
    }

    public int getTotalMessages() {
        return totalMessages;
    }

    public int getUserID() {
        return userID;
    }

    public int getUserLT() {
        return userLT;
    }
}
