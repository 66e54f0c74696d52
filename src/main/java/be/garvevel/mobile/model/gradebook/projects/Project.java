/*
 * Model of one project column. The server fields carry @Expose, while template and presence are
 * transient, so Gson skips them, yet the parcel still carries both. Getters turn raw fields into
 * display values: the max as a "/n" suffix, the publication state as an icon chosen against the
 * current time, and the int flags as booleans. The parcel constructor reads in exactly the order
 * writeToParcel writes, so the two must change together.
 */
package be.garvevel.mobile.model.gradebook.projects;

import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;

import com.google.gson.annotations.Expose;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A project (an evaluation within a template): graded with numbers ("grades") or a rating scale
 * ("ratings"). Projects with a negative id are dummy columns that only pad the grid. template and
 * presence are client state.
 */
public class Project implements Parcelable {

    /**
     * Only "grades" makes isEvalTypeGrades true; any other value, null included, does not.
     */
    public static final String EVAL_TYPE_GRADES = "grades";
    public static final String EVAL_TYPE_RATINGS = "ratings";

    @Expose
    private Integer id;
    @Expose
    private String title;
    @Expose
    private String date;
    @Expose
    private String evalType;
    @Expose
    private Double max;
    /**
     * Only 1 means public; setPublic writes only 0 or 1.
     */
    @Expose
    private int isPublic;
    /**
     * Kept only while the project is public: setPublic clears it to null whenever isPublic is set
     * off.
     */
    @Expose
    private String publicDateTime;
    /**
     * Only 1 means the project counts; setInCount writes only 0 or 1.
     */
    @Expose
    private int inCount;
    /**
     * Transient, so Gson leaves these out, yet writeToParcel still sends them.
     */
    private transient Template template;
    private transient ProjectPresence presence;

    public Project() {
    }

    protected Project(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        // readValue keeps a null id or max as null, which readInt or readDouble could not.
        id = (Integer) in.readValue(cl);
        title = in.readString();
        date = in.readString();
        evalType = in.readString();
        max = (Double) in.readValue(cl);
        isPublic = in.readInt();
        publicDateTime = in.readString();
        inCount = in.readInt();
        // Template comes back as a Parcelable through this class loader and presence as a
        // Serializable; either may be null.
        template = in.readParcelable(cl);
        presence = (ProjectPresence) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeString(date);
        dest.writeString(evalType);
        dest.writeValue(max);
        dest.writeInt(isPublic);
        dest.writeString(publicDateTime);
        dest.writeInt(inCount);
        dest.writeParcelable(template, flags);
        dest.writeSerializable(presence);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Project> CREATOR = new Creator<Project>() {
        @Override
        public Project createFromParcel(Parcel in) {
            return new Project(in);
        }

        @Override
        public Project[] newArray(int size) {
            return new Project[size];
        }
    };

    public String getEvalType() {
        return evalType;
    }

    /**
     * The project date, yyyy-MM-dd.
     */
    public String getFormattedDate() {
        return date;
    }

    public Integer getId() {
        return id;
    }

    public Double getMax() {
        return max;
    }

    /**
     * "/10" for a maximum of 10; empty without maximum.
     */
    public String getMaxString() {
        // DecimalFormat "0.##" drops trailing zeros and rounds half-even to two decimals. Example:
        // 10.0 gives "/10", 7.5 gives "/7.5" and 6.125 gives "/6.12".
        return max == null ? "" : "/" + new DecimalFormat("0.##").format(max);
    }

    public ProjectPresence getPresence() {
        return presence;
    }

    /**
     * When the project becomes visible to pupils and parents (yyyy-MM-dd HH:mm:ss), or null.
     */
    public Date getPublicDateTimeAsObject() {
        if (publicDateTime == null || publicDateTime.isEmpty()) return null;
        try {
            // Builds a new formatter on each call. Locale.US makes the digits parse the same in
            // every device language, and the time is read in the device's default time zone.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(publicDateTime);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * A clock while publication is still to come, an eye once it is public, nothing otherwise.
     */
    public Drawable getPublicDateTimeImage() {
        if (!isPublic()) return null;
        Date publicDate = getPublicDateTimeAsObject();
        // Public with a date still in the future shows the clock. Public with a past, missing or
        // unreadable date shows the eye.
        int res = publicDate != null && publicDate.after(new Date()) ? R.drawable.clock : R.drawable.eye;
        // Loads from the application instance, so no Activity is needed.
        return ContextCompat.getDrawable(Application.getInstance(), res);
    }

    public Template getTemplate() {
        return template;
    }

    public String getTitle() {
        return title;
    }

    public boolean isDummy() {
        // A null id does not count as a dummy.
        return id != null && id < 0;
    }

    public boolean isEvalTypeGrades() {
        return EVAL_TYPE_GRADES.equals(evalType);
    }

    public boolean isInCount() {
        return inCount == 1;
    }

    public boolean isPublic() {
        return isPublic == 1;
    }

    /**
     * Takes an int, so this setter cannot set the id back to null.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setPresence(ProjectPresence presence) {
        this.presence = presence;
    }

    public void setTemplate(Template template) {
        this.template = template;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** The date as the server writes it, yyyy-MM-dd. */
    public void setDate(String date) {
        this.date = date;
    }

    public void setEvalType(String evalType) {
        this.evalType = evalType;
    }

    public void setMax(Double max) {
        this.max = max;
    }

    public void setInCount(boolean inCount) {
        this.inCount = inCount ? 1 : 0;
    }

    /** A null publicDateTime publishes at once; otherwise yyyy-MM-dd HH:mm:ss. */
    public void setPublic(boolean isPublic, String publicDateTime) {
        this.isPublic = isPublic ? 1 : 0;
        // Turning public off drops any stored date. Turning it on with a null date makes
        // getPublicDateTimeImage show the eye at once.
        this.publicDateTime = isPublic ? publicDateTime : null;
    }
}
