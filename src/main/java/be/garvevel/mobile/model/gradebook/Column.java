/*
 * Maps a column letter name to the id of the evaluation it refers to; both values are fixed at
 * construction.
 */
package be.garvevel.mobile.model.gradebook;

import java.io.Serializable;

/**
 * The spreadsheet-like column name (A, B, ..., AA) that formulas use for an evaluation.
 */
public class Column implements Serializable {

    private String column;
    private Long refID;

    public Column(String column, Long refID) {
        this.column = column;
        this.refID = refID;
    }

    public String getColumn() {
        return column;
    }

    public Long getRefID() {
        return refID;
    }
}
