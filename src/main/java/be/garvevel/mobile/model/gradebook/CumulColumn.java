/*
 * Gson maps this column description from JSON, with @SerializedName fixing each key. The key
 * "short" is a Java keyword, so it is held in _short. The selected flag is kept as an int as it
 * arrives and exposed as a boolean.
 */
package be.garvevel.mobile.model.gradebook;

import com.google.gson.annotations.SerializedName;

public class CumulColumn {

    @SerializedName("coursename")
    public String coursename;
    @SerializedName("date")
    public String date;
    @SerializedName("id")
    public String id;
    @SerializedName("periodname")
    public String periodname;
    @SerializedName("short")
    public String _short;
    @SerializedName("selected")
    public int selected;

    public String getCoursename() {
        return coursename;
    }

    public String getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getPeriodname() {
        return periodname;
    }

    public String getShort() {
        return _short;
    }

    /**
     * Only the value 1 counts as selected. Any other number, including 2 or -1, reads as false.
     */
    public boolean isSelected() {
        return selected == 1;
    }

    public void setSelected(boolean selected) {
        this.selected = selected ? 1 : 0;
    }

}
