/*
 * Holds one gradebook cell together with its values as loaded, and moves that state between server
 * JSON, copies and the editing screens. The JSON constructor and initGrade set both the current
 * and the prev fields, while the setters change only current values, so hasChanged compares the
 * edit with the loaded state. isSameGrade matches cells by evaluation, class and pupil, and the
 * rating helpers look up the rating symbol in a scale supplied by the caller. The transient fields
 * are left out of Java serialization, but the copy constructor carries them over explicitly.
 */
package be.garvevel.mobile.model.gradebook;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.model.gradebook.projects.Rating;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One cell of the gradebook: the grade (or rating) of a pupil (pupilID, classID/sourceClassID)
 * for an evaluation (refID). The prev* fields hold the values as loaded, so a save can be undone
 * and hasChanged can tell whether there is anything to save. error, selected and presence are
 * client state.
 */
public class Grade implements Serializable {

    private Long gradeID;
    private Long refID;
    private Long evaluationID;
    private Long classID;
    private Long sourceClassID;
    private Long pupilID;
    private boolean locked;
    private Float max;
    private Float grade;
    private Float prevGrade;
    private String info;
    private String prevInfo;
    /**
     * Starts as an empty list so that hasInfo and the copy code get a list, though setItems can
     * still store null here.
     */
    private List<String> items = new ArrayList<>();
    private List<String> prevItems = new ArrayList<>();
    private String rating;
    private String prevRating;
    private String icon;
    private boolean low;
    /**
     * These three fields are transient, so Java serialization skips them and they come back false
     * or null after deserialization.
     */
    private transient boolean error;
    private transient boolean selected;
    private transient GradePresence presence;

    public Grade() {
    }

    /**
     * A copy; the item lists are copied too, so the copy can be sent while the cell is edited.
     */
    public Grade(Grade other) {
        // initGrade copies the saved state and the item lists. The three client-state fields are
        // not part of it, so they are copied here.
        initGrade(other);
        presence = other.presence;
        error = other.error;
        selected = other.selected;
    }

    /**
     * Reads a grade as the server sends it after saveGrades.
     */
    public Grade(JSONObject json) {
        gradeID = optLong(json, "gradeID");
        refID = optLong(json, "refID");
        evaluationID = optLong(json, "evaluationID");
        classID = optLong(json, "classID");
        sourceClassID = optLong(json, "sourceClassID");
        pupilID = optLong(json, "pupilID");
        // Accepts the flag as a number or as a boolean. With 1, optInt gives 1. With true, optInt
        // falls back to its default, which optBoolean makes 1. Any other value leaves the grade
        // unlocked.
        locked = json.optInt("locked", json.optBoolean("locked") ? 1 : 0) == 1;
        max = optFloat(json, "max");
        grade = optFloat(json, "grade");
        // isNull is checked first because optString on a JSON null gives the text "null" rather
        // than null.
        info = json.isNull("info") ? null : json.optString("info", null);
        rating = json.isNull("rating") ? null : json.optString("rating", null);
        icon = json.isNull("icon") ? null : json.optString("icon", null);
        JSONArray arr = json.optJSONArray("items");
        if (arr != null) {
            // optString turns each entry into text, so a non-string entry is stored in its string
            // form.
            for (int i = 0; i < arr.length(); i++) items.add(arr.optString(i));
        }
        // The loaded values become the previous ones, so a freshly read grade reports no change.
        // prevItems gets its own copy, so later edits to items do not reach it.
        prevGrade = grade;
        prevInfo = info;
        prevRating = rating;
        prevItems = new ArrayList<>(items);
    }

    private static Long optLong(JSONObject json, String key) {
        // Returns null for a missing key or a JSON null, which keeps absence apart from 0.
        return json.has(key) && !json.isNull(key) ? json.optLong(key) : null;
    }

    private static Float optFloat(JSONObject json, String key) {
        if (!json.has(key) || json.isNull(key)) return null;
        // optDouble gives NaN for text that is not a number, and NaN becomes null. A number such
        // as 7.5 becomes 7.5f.
        double d = json.optDouble(key);
        return Double.isNaN(d) ? null : (float) d;
    }

    /**
     * Takes over the saved state of another grade (ids, values and previous values).
     */
    public void initGrade(Grade other) {
        gradeID = other.gradeID;
        refID = other.refID;
        evaluationID = other.evaluationID;
        classID = other.classID;
        sourceClassID = other.sourceClassID;
        pupilID = other.pupilID;
        locked = other.locked;
        max = other.max;
        grade = other.grade;
        prevGrade = other.prevGrade;
        info = other.info;
        prevInfo = other.prevInfo;
        // Makes new lists, so editing this grade's items leaves the source's lists untouched. A
        // null list becomes an empty one.
        items = other.items == null ? new ArrayList<>() : new ArrayList<>(other.items);
        prevItems = other.prevItems == null ? new ArrayList<>() : new ArrayList<>(other.prevItems);
        rating = other.rating;
        prevRating = other.prevRating;
        icon = other.icon;
        low = other.low;
    }

    /**
     * True when grade, rating, comment or comment codes differ from the values as loaded. An
     * empty comment equals no comment.
     */
    public boolean hasChanged() {
        // Null item lists count as empty and an empty comment counts as none. So info "" against
        // prevInfo null is no change, while grade 7.0 against prevGrade 7.5 is a change.
        return !equal(grade, prevGrade) || !equal(rating, prevRating)
                || !equal(emptyToNull(info), emptyToNull(prevInfo))
                || !equal(items == null ? new ArrayList<String>() : items, prevItems == null ? new ArrayList<String>() : prevItems);
    }

    /**
     * The same grade cell as other: same evaluation (refID), class and pupil, as the save matches
     * them; a null id never matches.
     */
    public boolean isSameGrade(Grade other) {
        // gradeID and sourceClassID are not compared, so a cell without a gradeID still matches
        // one that has it.
        return other != null && refID != null && refID.equals(other.refID)
                && classID != null && classID.equals(other.classID)
                && pupilID != null && pupilID.equals(other.pupilID);
    }

    private static String emptyToNull(String s) {
        return s == null || s.isEmpty() ? null : s;
    }

    private static boolean equal(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * The scale entry whose symbol is this grade's rating, or null.
     */
    public Rating getRatingObject(List<Rating> scale) {
        if (scale == null || rating == null) return null;
        for (Rating r : scale) {
            // The symbol is compared with equals, so case and spacing must match exactly. The
            // first match wins.
            if (rating.equals(r.getSymbol())) return r;
        }
        return null;
    }

    /** Whether this grade's rating is a low one on the scale. */
    public boolean isRatingLow(List<Rating> scale) {
        Rating r = getRatingObject(scale);
        // A rating that is not on the scale counts as not low.
        return r != null && r.isLow();
    }

    /** The grade as a percentage of max, e.g. 7 of 10 gives "70%"; empty without a grade. */
    public String getGradePercentage(Float max) {
        // Uses the parameter max, not the field. A null or zero max returns the empty string
        // instead of dividing by zero.
        if (grade == null || max == null || max == 0) return "";
        // The pattern 0.# keeps at most one decimal: 2 of 3 gives 66.7% and 9.5 of 20 gives 47.5%.
        return new java.text.DecimalFormat("0.#").format(grade * 100 / max) + "%";
    }

    /** Whether the grade carries a comment or info items. */
    public boolean hasInfo() {
        // An empty comment string with no items counts as no info.
        return (info != null && !info.isEmpty()) || (items != null && !items.isEmpty());
    }

    /**
     * The rating icon as a URL on the school's domain, or null without an icon.
     */
    public String getIconUrl() {
        if (icon == null) return null;
        // Joins the session's domain URL and the icon text without adding a separator, so any
        // slash between them has to come from one of the two values.
        return Application.getInstance().appComponent.sessionManager().getSession().getDomainUrl() + icon;
    }

    public Long getClassID() {
        return classID;
    }

    public Long getEvaluationID() {
        return evaluationID;
    }

    public Float getGrade() {
        return grade;
    }

    public Long getGradeID() {
        return gradeID;
    }

    public String getIcon() {
        return icon;
    }

    public String getInfo() {
        return info;
    }

    public List<String> getItems() {
        return items;
    }

    public Float getMax() {
        return max;
    }

    public GradePresence getPresence() {
        return presence;
    }

    public Float getPrevGrade() {
        return prevGrade;
    }

    public String getPrevInfo() {
        return prevInfo;
    }

    public List<String> getPrevItems() {
        return prevItems;
    }

    public String getPrevRating() {
        return prevRating;
    }

    public Long getPupilID() {
        return pupilID;
    }

    public String getRating() {
        return rating;
    }

    public Long getRefID() {
        return refID;
    }

    public Long getSourceClassID() {
        return sourceClassID;
    }

    public boolean isError() {
        return error;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isLow() {
        return low;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setClassID(Long classID) {
        this.classID = classID;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setGrade(Float grade) {
        this.grade = grade;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setItems(List<String> items) {
        // Stores the list as given, unlike setPrevItems, which copies. Afterwards the caller's
        // list and this grade see each other's edits.
        this.items = items;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public void setLow(boolean low) {
        this.low = low;
    }

    public void setMax(Float max) {
        this.max = max;
    }

    public void setPresence(GradePresence presence) {
        this.presence = presence;
    }

    /**
     * A copy of the list, so editing the items does not change the previous values.
     */
    public void setPrevItems(List<String> prevItems) {
        this.prevItems = prevItems == null ? new ArrayList<>() : new ArrayList<>(prevItems);
    }

    public void setPupilID(Long pupilID) {
        this.pupilID = pupilID;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setRefID(Long refID) {
        this.refID = refID;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSourceClassID(Long sourceClassID) {
        this.sourceClassID = sourceClassID;
    }
}
