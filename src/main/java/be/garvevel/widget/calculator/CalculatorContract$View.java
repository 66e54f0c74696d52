/*
 * Display operations the presenter drives: the input, sum, percentage and sum-over-maximum texts,
 * validity and pass styling, and handing over the final sum.
 */
package be.garvevel.widget.calculator;

import com.hannesdorfmann.mosby3.mvp.MvpView;

public interface CalculatorContract$View extends MvpView {

    void showInput(String input);

    void showCalculatedResult(String output);

    void showPercentage(String percentage);

    void showInputAsInValid();

    void showInputAsValid();

    void showInputAsPassed();

    void showInputAsNotPassed();

    void showFullResult(String fullResult);

    void submitResult(Float result);
}
