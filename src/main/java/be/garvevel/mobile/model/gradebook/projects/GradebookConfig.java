/*
 * Parcelable holder of template settings: two lists of extra codes and filters, plus the id of the
 * last used filter. The parcel constructor reads the fields in the order writeToParcel writes
 * them. It fills the lists the field initialisers already created, so both that order and those
 * initialisers must stay.
 */
package be.garvevel.mobile.model.gradebook.projects;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The project gradebook settings of a template (getGradebookConfig): the extra codes, the
 * category filters and the filter the teacher used last.
 */
public class GradebookConfig implements Parcelable {

    private List<MetaOption> metaOptions = new ArrayList<>();
    private List<TemplateFilter> templateFilter = new ArrayList<>();
    private Integer usedFilter;

    protected GradebookConfig(Parcel in) {
        // Used by readList and readValue to rebuild the MetaOption and TemplateFilter items and
        // the Integer.
        ClassLoader cl = getClass().getClassLoader();
        in.readList(metaOptions, cl);
        in.readList(templateFilter, cl);
        // readValue brings a null usedFilter back as null; getUsedFilter then turns it into 0.
        usedFilter = (Integer) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList writes each item through writeValue, so MetaOption items go as Serializables.
        dest.writeList(metaOptions);
        dest.writeList(templateFilter);
        dest.writeValue(usedFilter);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GradebookConfig> CREATOR = new Creator<GradebookConfig>() {
        @Override
        public GradebookConfig createFromParcel(Parcel in) {
            return new GradebookConfig(in);
        }

        @Override
        public GradebookConfig[] newArray(int size) {
            return new GradebookConfig[size];
        }
    };

    public List<MetaOption> getMetaOptions() {
        return metaOptions;
    }

    public List<TemplateFilter> getTemplateFilter() {
        return templateFilter;
    }

    /**
     * The id of the last used filter; 0 when none.
     */
    public int getUsedFilter() {
        // Avoids unboxing a null, which would throw a NullPointerException.
        return usedFilter == null ? 0 : usedFilter;
    }
}
