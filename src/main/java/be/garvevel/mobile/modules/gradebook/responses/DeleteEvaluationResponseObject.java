/*
 * Reads the reply to an evaluation delete: a state flag, plus a meta list of semicolon-separated
 * strings that are turned into Error objects on request.
 */
package be.garvevel.mobile.modules.gradebook.responses;

import java.util.ArrayList;
import java.util.List;

public class DeleteEvaluationResponseObject {

    private int state;
    private List<String> meta;

    /**
     * True only for state 1; any other value is false.
     */
    public boolean isState() {
        return state == 1;
    }

    public List<Error> getErrors() {
        List<Error> errorList = new ArrayList<>();
        if (meta != null) {
            for (String error : meta) {
                errorList.add(new Error(error));
            }
        }
        return errorList;
    }


    public class Error {

        public String evaluationDate;
        public String periodName;
        public String evaluationName;

        /**
         * Expects date;period;name, so "d;p;n" gives date d, period p and name n. Fields past the
         * third are ignored. Fewer than three fields throws ArrayIndexOutOfBoundsException, and
         * this includes trailing empty fields, which split drops.
         */
        public Error(String error) {
            String[] strings = error.split(";");
            evaluationDate = strings[0];
            periodName = strings[1];
            evaluationName = strings[2];
        }

        public String getEvaluationDate() {
            return evaluationDate;
        }

        public String getEvaluationName() {
            return evaluationName;
        }

        public String getPeriodName() {
            return periodName;
        }
    }
}
