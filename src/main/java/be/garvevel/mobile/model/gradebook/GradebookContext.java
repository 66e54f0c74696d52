/*
 * Identifies the open gradebook and travels two ways: as a Parcelable between Android components,
 * and as a map or JSON object sent as the context argument of server calls. The two constructors
 * build either a class context or a group context, and whether classId is set decides what
 * getContext sends. equals and hashCode cover all four fields, so contexts can serve as map keys
 * and still compare equal after a parcel round trip.
 */
package be.garvevel.mobile.model.gradebook;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Which gradebook is open: a model and group, and either one class of it (classId) or the whole
 * group (groupName, classId null). Every gradebook RPC call takes it as its "context" argument.
 */
public class GradebookContext implements Parcelable {

    private Long modelId;
    /**
     * groupId is a primitive and is always present, unlike the nullable modelId and classId.
     */
    private long groupId;
    private Long classId;
    private String groupName;

    public GradebookContext(Long modelId, long groupId, Long classId) {
        this.modelId = modelId;
        this.groupId = groupId;
        this.classId = classId;
    }

    public GradebookContext(Long modelId, long groupId, String groupName) {
        this.modelId = modelId;
        this.groupId = groupId;
        this.groupName = groupName;
    }

    protected GradebookContext(Parcel in) {
        // Must read in exactly the order writeToParcel writes. The nullable Longs go through
        // readValue because readLong cannot carry null.
        ClassLoader cl = getClass().getClassLoader();
        modelId = (Long) in.readValue(cl);
        groupId = in.readLong();
        classId = (Long) in.readValue(cl);
        groupName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue records a type tag with each value, so a null modelId or classId survives the
        // round trip.
        dest.writeValue(modelId);
        dest.writeLong(groupId);
        dest.writeValue(classId);
        dest.writeString(groupName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GradebookContext> CREATOR = new Creator<GradebookContext>() {
        @Override
        public GradebookContext createFromParcel(Parcel in) {
            return new GradebookContext(in);
        }

        @Override
        public GradebookContext[] newArray(int size) {
            return new GradebookContext[size];
        }
    };

    /**
     * The context as the server reads it: modelID, groupID and, for a class, classID.
     */
    public Map<String, Object> getContext() {
        // LinkedHashMap keeps insertion order, so anyone iterating the map sees modelID, then
        // groupID, then classID.
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("modelID", modelId);
        map.put("groupID", groupId);
        // A group context, with classId null, sends no classID. For example, model 4 and group 9
        // give only modelID 4 and groupID 9.
        if (classId != null) map.put("classID", classId);
        return map;
    }

    public JSONObject getContextAsJson() {
        JSONObject json = new JSONObject();
        try {
            // Copies the map entry by entry. For a null modelId, JSONObject.put with a null value
            // leaves that key out of the JSON.
            for (Map.Entry<String, Object> e : getContext().entrySet()) json.put(e.getKey(), e.getValue());
        } catch (JSONException e) {
            // keys are fixed and values are numbers: cannot happen
        }
        return json;
    }

    public Long getClassId() {
        return classId;
    }

    public Long getGroupId() {
        // Boxes the primitive, so this never returns null.
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public Long getModelId() {
        return modelId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof GradebookContext)) return false;
        GradebookContext other = (GradebookContext) o;
        // groupId is compared by value, and the nullable fields use the null-safe helper, so two
        // nulls count as a match.
        return equal(modelId, other.modelId) && groupId == other.groupId && equal(classId, other.classId)
                && equal(groupName, other.groupName);
    }

    @Override
    public int hashCode() {
        int h = modelId == null ? 0 : modelId.hashCode();
        // Folds the 64-bit id into 32 bits the same way Long.hashCode does.
        h = 31 * h + (int) (groupId ^ (groupId >>> 32));
        h = 31 * h + (classId == null ? 0 : classId.hashCode());
        return 31 * h + (groupName == null ? 0 : groupName.hashCode());
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
