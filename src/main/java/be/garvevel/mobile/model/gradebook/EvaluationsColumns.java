/*
 * Pairs a list of evaluations with a list of columns so both travel together. The lists are stored
 * as given and are reachable both through public fields and through getters.
 */
package be.garvevel.mobile.model.gradebook;

import java.util.List;

public class EvaluationsColumns {
    public List<Evaluation> evaluations;
    public List<Column> columns;

    public EvaluationsColumns(List<Evaluation> evaluations, List<Column> columns) {
        this.evaluations = evaluations;
        this.columns = columns;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public List<Evaluation> getEvaluations() {
        return evaluations;
    }
}
