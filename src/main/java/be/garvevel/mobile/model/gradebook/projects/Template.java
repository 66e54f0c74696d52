/*
 * Parcelable project template carrying its scale, creator and projects as nested values. The
 * parcel constructor and writeToParcel keep one field order, and equality rests on id alone, so
 * copies rebuilt through CREATOR match the template they came from in sets and lists.
 */
package be.garvevel.mobile.model.gradebook.projects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

import java.util.ArrayList;
import java.util.List;

/**
 * A project template (getTemplateList, getTemplateAndProjectList): its rating scale, its
 * creator and, from getTemplateAndProjectList, its projects.
 */
public class Template implements Parcelable {

    @Expose
    private Integer id;
    @Expose
    private String title;
    /**
     * Kept as the server's int; isRubricsEnabled reads only 1 as enabled.
     */
    @Expose
    private int rubricsEnabled;
    private Scale scale;
    private Pupil creator;
    private List<Project> projects = new ArrayList<>();

    public Template() {
    }

    protected Template(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        id = (Integer) in.readValue(cl);
        title = in.readString();
        rubricsEnabled = in.readInt();
        // scale and creator are nested Parcelables read with this class loader; a null written by
        // writeParcelable reads back as null.
        scale = in.readParcelable(cl);
        creator = in.readParcelable(cl);
        in.readList(projects, cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(title);
        dest.writeInt(rubricsEnabled);
        dest.writeParcelable(scale, flags);
        dest.writeParcelable(creator, flags);
        dest.writeList(projects);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Template> CREATOR = new Creator<Template>() {
        @Override
        public Template createFromParcel(Parcel in) {
            return new Template(in);
        }

        @Override
        public Template[] newArray(int size) {
            return new Template[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        // Only the id is compared: two templates with id 4 are equal even if their titles or
        // projects differ.
        return o instanceof Template && id != null && id.equals(((Template) o).id);
    }

    @Override
    public int hashCode() {
        // The same id gives the same hash, matching equals; a null id hashes to 0.
        return id == null ? 0 : id.hashCode();
    }

    public Pupil getCreator() {
        return creator;
    }

    public Integer getId() {
        return id;
    }

    public List<Project> getProjects() {
        return projects;
    }

    public Scale getScale() {
        return scale;
    }

    public String getTitle() {
        return title;
    }

    public boolean isRubricsEnabled() {
        return rubricsEnabled == 1;
    }
}
