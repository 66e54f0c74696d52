/*
 * A read-only Gson target for a pupil tracking push. Missing numeric fields keep Java's default of
 * 0; itemID is a long, while the class, pupil and type ids are ints.
 */
package be.garvevel.mobile.common.model.notifications.events;

import com.google.gson.annotations.SerializedName;

/**
 * A (followed) pupil tracking item or class note was created or edited.
 */
public class LvsItem {
    @SerializedName("itemID")
    private long itemID;

    @SerializedName("classID")
    private int classID;

    @SerializedName("pupilID")
    private int pupilID;

    @SerializedName("itemType")
    private int itemType;

    public LvsItem() {}

    public long getItemID() {
        return itemID;
    }

    public int getClassID() {
        return classID;
    }

    public int getPupilID() {
        return pupilID;
    }

    public int getItemType() {
        return itemType;
    }
}
