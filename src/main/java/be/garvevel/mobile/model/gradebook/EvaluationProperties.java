/*
 * Bundles the arguments for saving an evaluation into one object that has no getters. A caller
 * builds it with one of the two constructors and hands it on whole.
 */
package be.garvevel.mobile.model.gradebook;

import java.util.List;
import java.util.Map;

/**
 * The single argument of saveNewEvaluation and saveEvalProperties: the gradebook context, the
 * evaluation, the period and, when saving properties, the formula columns and how cumulation
 * columns are to be handled.
 */
public class EvaluationProperties {

    private Map<String, Object> context;
    private Evaluation evaluation;
    private List<Column> columns;
    private Boolean deleteUserCumulColumns;
    private Boolean overwriteGenericCumulColumns;
    private long periodID;

    public EvaluationProperties(Map<String, Object> context, Evaluation evaluation, long periodID) {
        this.context = context;
        this.evaluation = evaluation;
        this.periodID = periodID;
    }

    /**
     * Chains to the short constructor for context, evaluation and period. The short constructor
     * leaves columns and both Boolean flags null; this one sets them and boxes the two flags.
     */
    public EvaluationProperties(Map<String, Object> context, Evaluation evaluation, List<Column> columns,
                                boolean deleteUserCumulColumns, boolean overwriteGenericCumulColumns, long periodID) {
        this(context, evaluation, periodID);
        this.columns = columns;
        this.deleteUserCumulColumns = deleteUserCumulColumns;
        this.overwriteGenericCumulColumns = overwriteGenericCumulColumns;
    }
}
