/*
 * Gson-mapped dashboard result whose getters turn raw fields into display values. getEvalType and
 * getGradePercent substitute defaults for missing data. getResultFull builds the result text, and
 * getResultTextColor picks a colour from the type and the raw percentage.
 */
package be.garvevel.mobile.model.grades;

import android.content.Context;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.utils.StringUtils;

import com.annimon.stream.Optional;
import com.google.gson.annotations.SerializedName;

/**
 * One recent result of the dashboard grades widget, as getRecentResults sends it in "evals":
 * either a numeric grade or a rating, chosen by evalType.
 */
public class DashboardGrade {

    public enum EvalType {
        /**
         * Gson accepts any of the three spellings for each constant; a string that matches none
         * leaves evalType null, which getEvalType reads as GRADE.
         */
        @SerializedName(value = "grade", alternate = {"GRADE", "grades"})
        GRADE,
        @SerializedName(value = "rating", alternate = {"RATING", "ratings"})
        RATING
    }

    private String title;
    private String courseName;
    private String info;
    private String evaluationDate;
    private EvalType evalType;
    private String grade;
    private Double max;
    /**
     * Boxed, so a missing percentage stays null here instead of becoming 0; the getter and the
     * colour check each decide what null means.
     */
    private Integer gradePercent;
    private Double avg;
    private Double median;
    private String imageURL;

    public String getTitle() {
        return title;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getInfo() {
        return info;
    }

    /**
     * The date as the server sends it, yyyy-MM-dd.
     */
    public String getEvaluationDate() {
        return evaluationDate;
    }

    /**
     * A result without a type is shown as a grade.
     */
    public EvalType getEvalType() {
        return evalType == null ? EvalType.GRADE : evalType;
    }

    public String getGrade() {
        return grade;
    }

    public Double getMax() {
        return max;
    }

    /**
     * The grade as a share of the maximum, 0 when there is none.
     */
    public Integer getGradePercent() {
        return gradePercent == null ? 0 : gradePercent;
    }

    public Double getAvg() {
        return avg;
    }

    public Double getMedian() {
        return median;
    }

    public Optional<String> getImageURL() {
        // Null and the empty string both give Optional.empty(), so callers never see a blank URL.
        return StringUtils.isEmptyOrNull(imageURL) ? Optional.empty() : Optional.of(imageURL);
    }

    /**
     * "grade/max", for example "7,5/10"; only the grade when there is no maximum, "-" without grade.
     */
    public String getResultFull() {
        // Checked first: a missing grade gives "-" even when max is set.
        if (StringUtils.isEmptyOrNull(grade)) {
            return "-";
        }
        if (max == null) {
            return grade;
        }
        return grade + "/" + StringUtils.formatDoubleOneDecimal(max);
    }

    /**
     * A numeric grade below half of the maximum gets the failed colour; ratings and the rest the passed one.
     */
    public int getResultTextColor(Context context) {
        // Reads the raw field, not getGradePercent, so a null percentage passes instead of
        // counting as 0 and failing. 49 fails, 50 passes, and a RATING never fails.
        if (getEvalType() == EvalType.GRADE && gradePercent != null && gradePercent < 50) {
            return ContextCompat.getColor(context, R.color.grades_result_text_failed);
        }
        return ContextCompat.getColor(context, R.color.grades_result_text_passed);
    }
}
