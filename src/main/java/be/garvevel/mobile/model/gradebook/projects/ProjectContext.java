/*
 * Identifies the gradebook context for project calls. Gson fills the five ids from the keys named
 * in @SerializedName, and getContext and getContextAsJson give them back under those same keys in
 * a fixed order. Only period and teacher can be changed afterwards. The parcel carries the
 * serialized object, so the Parcelable and Serializable paths keep the same fields.
 */
package be.garvevel.mobile.model.gradebook.projects;

import com.google.gson.annotations.SerializedName;

import org.json.JSONException;
import org.json.JSONObject;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The context of the project (template) calls, as initGradebook hands it over
 * ("contextHandshake"): the gradebook model, group and class, the period and the teacher in
 * whose name grades are read and saved.
 */
public class ProjectContext implements Serializable, Parcelable {

    @SerializedName("modelID")
    private Long modelId;
    @SerializedName("groupID")
    private Long groupId;
    @SerializedName("classID")
    private Long classId;
    @SerializedName("periodID")
    private Long periodId;
    @SerializedName("teacherID")
    private Long teacherId;

    public Map<String, Object> getContext() {
        // LinkedHashMap keeps the keys in insertion order when iterated. A null id stays in the
        // map as a null value.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("modelID", modelId);
        map.put("groupID", groupId);
        map.put("classID", classId);
        map.put("periodID", periodId);
        map.put("teacherID", teacherId);
        return map;
    }

    public JSONObject getContextAsJson() {
        JSONObject json = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so a null id is absent from the
            // JSON while it stays in the map.
            for (Map.Entry<String, Object> e : getContext().entrySet()) json.put(e.getKey(), e.getValue());
        } catch (JSONException e) {
            // fixed keys: cannot happen
        }
        return json;
    }

    public Long getPeriodId() {
        return periodId;
    }

    public void setPeriodId(Long periodId) {
        this.periodId = periodId;
    }

    public void setTeacherId(Long teacherId) {
        this.teacherId = teacherId;
    }

    /** Screens hand this on both as Parcelable and as Serializable; the parcel carries the serialized form. */
    public static final Creator<ProjectContext> CREATOR = new Creator<ProjectContext>() {
        @Override
        public ProjectContext createFromParcel(Parcel in) {
            // Reads back what writeToParcel wrote with writeSerializable, so the two must stay in
            // step.
            return (ProjectContext) in.readSerializable();
        }

        @Override
        public ProjectContext[] newArray(int size) {
            return new ProjectContext[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeSerializable(this);
    }
}
