/*
 * Computes one evaluation's class average from the Grade objects added to it and hands the result
 * to AverageHelper for drawing. getAverageFormatted and getPercentageFormatted both recompute from
 * the current grades on each call, so nothing is cached. max must be set for the percentage to
 * show.
 */
package be.garvevel.mobile.model.gradebook;

import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.modules.gradebook.helpers.AverageHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The class average of one evaluation over the grades added to it. The grades are held by
 * reference, so the average follows later edits of the cells; setViews registers the cells that
 * AverageHelper.refresh redraws.
 */
public class Average {

    private final List<Grade> grades = new ArrayList<>();
    private Evaluation evaluation;
    private Float max;

    public void addGrade(Grade grade) {
        grades.add(grade);
    }

    /**
     * The mean of the grades that have a value; for a rating evaluation, the mean of the scale
     * values of the ratings. Null when no grade has a value.
     */
    public Float getAverage() {
        float sum = 0;
        int n = 0;
        // The evaluation type is checked once; without an evaluation, every grade is treated as a
        // number.
        boolean ratings = evaluation != null && evaluation.isRatingType();
        for (Grade grade : grades) {
            if (ratings) {
                Integer value = evaluation.getRatingValue(grade.getRating());
                if (value != null) {
                    sum += value;
                    n++;
                }
            } else if (grade.getGrade() != null && grade.getGrade() >= 0) {
                sum += grade.getGrade();
                n++;
            }
        }
        // For example, grades 6, 8 and a blank give 14 / 2 = 7.0.
        return n == 0 ? null : sum / n;
    }

    /**
     * The average with at most one decimal, e.g. "7.5" or "8"; empty without an average.
     */
    public String getAverageFormatted() {
        Float average = getAverage();
        if (average == null) return "";
        // Rounds to one decimal, so 7.46 becomes 7.5, and 7.96 becomes 8.0, which is shown as "8".
        float rounded = Math.round(average * 10) / 10f;
        // The one-decimal form follows the device locale, so the decimal separator can be a comma.
        return rounded == (int) rounded ? String.valueOf((int) rounded) : String.format(Locale.getDefault(), "%.1f", rounded);
    }

    public Evaluation getEvaluation() {
        return evaluation;
    }

    public Float getMax() {
        return max;
    }

    /**
     * The average as a whole percentage of the maximum; empty without average or maximum.
     */
    public String getPercentageFormatted() {
        Float average = getAverage();
        if (average == null || max == null || max == 0) return "";
        // For example, an average of 7.5 and a max of 10 give "75". A zero or missing max returns
        // an empty string instead of dividing by zero.
        return String.valueOf(Math.round(average / max * 100));
    }

    public void setEvaluation(Evaluation evaluation) {
        this.evaluation = evaluation;
    }

    public void setMax(Float max) {
        this.max = max;
    }

    /**
     * Registers the cells that show this average and draws it in them.
     */
    public void setViews(TextView textView, ImageView imageView) {
        AverageHelper.tempTextViews.put(this, textView);
        AverageHelper.tempImageViews.put(this, imageView);
        AverageHelper.refresh(this);
    }
}
