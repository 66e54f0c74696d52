/*
 * Holds a search result. getClasses and getPupils replace a null list with a fresh empty one,
 * while getSearch returns the echoed term as stored, possibly null.
 */
package be.garvevel.mobile.modules.lvs.responses;

import be.garvevel.mobile.model.lvs.SearchClass;
import be.garvevel.mobile.model.lvs.SearchPupil;

import java.util.ArrayList;
import java.util.List;

/**
 * The classes and pupils found for a search term; search echoes the term so late answers to an
 * older query can be told apart.
 */
public class SearchClassesStudentsResponse {
    private String search;
    private List<SearchClass> classes = new ArrayList<>();
    private List<SearchPupil> pupils = new ArrayList<>();

    public String getSearch() {
        return search;
    }

    public List<SearchClass> getClasses() {
        return classes == null ? new ArrayList<>() : classes;
    }

    public List<SearchPupil> getPupils() {
        return pupils == null ? new ArrayList<>() : pupils;
    }
}
