/*
 * Holds a comment code and its description as a plain bean with getters and setters. Nothing is
 * derived from the two values.
 */
package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;

/**
 * A comment code that can be attached to a grade: the code itself and its description.
 */
public class Option implements Serializable {

    private String option;
    private String descr;

    public String getDescr() {
        return descr;
    }

    public String getOption() {
        return option;
    }

    public void setDescr(String descr) {
        this.descr = descr;
    }

    public void setOption(String option) {
        this.option = option;
    }
}
