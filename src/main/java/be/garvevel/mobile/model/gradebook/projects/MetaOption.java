/*
 * Extra code whose identity is its option text alone. The static helpers look codes up in a list,
 * or drop them from it, by that text, and treat a null list as empty. Both fields carry @Expose,
 * so a Gson instance set to honour that annotation reads and writes them.
 */
package be.garvevel.mobile.model.gradebook.projects;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * An extra code (comment code) that can be attached to a project grade.
 */
public class MetaOption implements Serializable {

    @Expose
    private String option;
    @Expose
    private String description;

    /**
     * Copy constructor; other must not be null.
     */
    public MetaOption(MetaOption other) {
        option = other.option;
        description = other.description;
    }

    /**
     * Whether the list holds an option with the same code.
     */
    public static boolean hasOption(List<MetaOption> options, MetaOption option) {
        if (options == null) return false;
        for (MetaOption o : options) {
            // An entry with a null code never matches. The given option must not be null, since
            // its code is read here.
            if (o.option != null && o.option.equals(option.option)) return true;
        }
        return false;
    }

    /**
     * A new list without the options that have the same code.
     */
    public static List<MetaOption> removeOption(List<MetaOption> options, MetaOption option) {
        List<MetaOption> result = new ArrayList<>();
        if (options == null) return result;
        for (MetaOption o : options) {
            // Entries with a null code are always kept, and the rest keep their order. Example:
            // codes [A, B, A] minus A give [B]. The input list is left unchanged, but the returned
            // list holds the same MetaOption objects.
            if (o.option == null || !o.option.equals(option.option)) result.add(o);
        }
        return result;
    }

    public String getDescription() {
        return description;
    }

    public String getOption() {
        return option;
    }
}
