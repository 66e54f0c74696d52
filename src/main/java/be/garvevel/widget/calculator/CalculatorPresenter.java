/*
 * Turns the Calculator's state into view updates. updateView is the single refresh path, called
 * after every edit. It recomputes the sum for each display, sets the validity state, and colours
 * the result by whether it reaches half the maximum.
 */
package be.garvevel.widget.calculator;

import be.garvevel.mobile.common.utils.StringUtils;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

public class CalculatorPresenter extends MvpBasePresenter<CalculatorContract$View> implements CalculatorContract$Presenter {

    public float mMaximum;
    /**
     * Built with the same maximum; the view edits its mInput directly and then calls updateView.
     */
    public Calculator mCalculator;

    public CalculatorPresenter(float maximum) {
        this.mMaximum = maximum;

        mCalculator = new Calculator(mMaximum);
    }

    /**
     * Does nothing while no view is attached. Example with maximum 20 and input "8+4,5": it shows
     * "8 + 4,5" and the sum 12.5. The percentage is 12.5 / 20 * 100 = 62.5, the input is valid,
     * and it counts as passed because 12.5 >= 10.
     */
    public final void updateView() {
        if (isViewAttached()) {
            getView().showInput(mCalculator.mInput.replace("+", " + "));
            Float calculation = mCalculator.getCalculation();
            getView().showCalculatedResult(calculation == null ? "" : StringUtils.formatFloatOneDecimal(calculation));
            calculation = mCalculator.getCalculation();
            getView().showPercentage(calculation == null ? "" : (StringUtils.formatFloatOneDecimal((calculation / mCalculator.mMaximum) * 100)) + " %");
            calculation = mCalculator.getCalculation();
            getView().showFullResult((calculation == null ? "" : StringUtils.formatFloatOneDecimal(calculation)) + "/" + StringUtils.formatFloatOneDecimal(mCalculator.mMaximum));

            if (mCalculator.isValid()) {
                getView().showInputAsValid();
            } else {
                getView().showInputAsInValid();
            }

            // passed when there is no result yet or at least half of the maximum is reached
            calculation = mCalculator.getCalculation();
            if (calculation == null || calculation >= mCalculator.mMaximum / 2) {
                getView().showInputAsPassed();
            } else {
                getView().showInputAsNotPassed();
            }
        }
    }
}
