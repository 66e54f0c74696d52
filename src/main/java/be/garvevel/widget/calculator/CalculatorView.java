/*
 * Keypad widget that lets the user type a sum of numbers, shows it live and reports the total.
 * setMaximum must run first: it creates the presenter, attaches this view and wires the key
 * listeners, and until then the handlers, reset and setInputValue have no presenter to use. Each
 * key edits the presenter's Calculator.mInput under its own rules and then calls updateView.
 * updateView calls back into the show methods here to set texts, colours and whether the input
 * keys are enabled. Enter hands the current sum to the listener given to setListener.
 */
package be.garvevel.widget.calculator;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.utils.StringUtils;
import be.garvevel.mobile.services.responses.SuccessCallback;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class CalculatorView extends FrameLayout implements CalculatorContract$View {
    @BindView(R.id.calculator) public View mCalculatorView;
    @BindView(R.id.calculator_btn_0) public View mBtn0;
    @BindView(R.id.calculator_btn_1) public View mBtn1;
    @BindView(R.id.calculator_btn_2) public View mBtn2;
    @BindView(R.id.calculator_btn_3) public View mBtn3;
    @BindView(R.id.calculator_btn_4) public View mBtn4;
    @BindView(R.id.calculator_btn_5) public View mBtn5;
    @BindView(R.id.calculator_btn_6) public View mBtn6;
    @BindView(R.id.calculator_btn_7) public View mBtn7;
    @BindView(R.id.calculator_btn_8) public View mBtn8;
    @BindView(R.id.calculator_btn_9) public View mBtn9;
    @BindView(R.id.calculator_btn_comma) public View mBtnComma;
    @BindView(R.id.calculator_btn_delete_container) public View mBtnDeleteContainer;
    @BindView(R.id.calculator_btn_plus_container) public View mBtnPlusContainer;
    @BindView(R.id.calculator_btn_enter_container) public View mBtnEnterContainer;
    @BindView(R.id.calculator_txt_result) public TextView mCalculatorResultView;
    @BindView(R.id.calculator_txt_evaluation_title) public TextView mCalculatorEvaluationTitleView;
    @BindView(R.id.calculator_txt_result_full) public TextView mCalculatorResultFullView;
    @BindView(R.id.calculator_txt_result_percentage) public TextView mCalculatorResultPercentageView;
    @BindView(R.id.calculator_txt_result_calculation) public TextView mCalculatorCalculationView;

    /**
     * Receives the sum when enter is pressed; submitResult dereferences it, so setListener must be
     * called before that.
     */
    public SuccessCallback<Float> mListener;
    /**
     * Digit keys grouped for enabling and styling; empty until setMaximum fills it.
     */
    public List<View> mNumberButtons = new ArrayList<>();
    /**
     * Created by setMaximum and cast to CalculatorPresenter wherever the Calculator is needed.
     */
    public CalculatorContract$Presenter mPresenter;


    /**
     * Inflates the keypad layout, adds it as a child and binds the annotated fields to views
     * inside it.
     */
    public CalculatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View rootView = FrameLayout.inflate(getContext(), R.layout.gradebook_keyboard_plus, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    /**
     * Same setup as the two-argument constructor, passing the style attribute on to the
     * superclass.
     */
    public CalculatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = FrameLayout.inflate(getContext(), R.layout.gradebook_keyboard_plus, null);
        addView(rootView);
        ButterKnife.bind(this, rootView);
    }

    public void setListener(SuccessCallback<Float> listener) {
        this.mListener = listener;
    }

    /**
     * Replaces any earlier presenter with a new one, so the input starts empty, and registers
     * every key listener again.
     */
    public void setMaximum(float maximum) {
        mPresenter = new CalculatorPresenter(maximum);
        mPresenter.attachView(this);

        mBtn0.setOnClickListener(v -> onDigitClicked(0));
        mBtn1.setOnClickListener(v -> onDigitClicked(1));
        mBtn2.setOnClickListener(v -> onDigitClicked(2));
        mBtn3.setOnClickListener(v -> onDigitClicked(3));
        mBtn4.setOnClickListener(v -> onDigitClicked(4));
        mBtn5.setOnClickListener(v -> onDigitClicked(5));
        mBtn6.setOnClickListener(v -> onDigitClicked(6));
        mBtn7.setOnClickListener(v -> onDigitClicked(7));
        mBtn8.setOnClickListener(v -> onDigitClicked(8));
        mBtn9.setOnClickListener(v -> onDigitClicked(9));
        // A comma is added only while the sum is within the maximum, the input does not already
        // end in "," and the current number has no comma yet.
        mBtnComma.setOnClickListener(v -> {
            CalculatorPresenter presenter = (CalculatorPresenter) mPresenter;
            Calculator calculator = presenter.mCalculator;
            boolean addComma = false;
            if (calculator.isValid() && !calculator.mInput.endsWith(",")) {
                // getLastNumber turns "3+" into "3" because split drops the trailing empty part.
                // The endsWith("+") test is therefore what detects a fresh number after a plus, so
                // "3+" becomes "3+0," and empty input becomes "0,".
                String lastNumber = calculator.getLastNumber();
                if (lastNumber != null) {
                    // a comma at the start of a number gets a leading zero
                    if (lastNumber.equals("") || calculator.mInput.endsWith("+")) {
                        calculator.mInput = calculator.mInput + "0";
                        // Read again after the zero, so "3+0" yields "0".
                        lastNumber = calculator.getLastNumber();
                    }
                    // A number such as "4,5" already holds a comma and gets no second one.
                    addComma = !lastNumber.contains(",");
                }
            }
            if (addComma) {
                calculator.mInput = calculator.mInput + ",";
            }
            presenter.updateView();
        });
        mBtnDeleteContainer.setOnClickListener(v -> {
            CalculatorPresenter presenter = (CalculatorPresenter) mPresenter;
            Calculator calculator = presenter.mCalculator;
            // Removes whichever character is last, whether digit, comma or plus; on empty input it
            // only refreshes.
            if (!calculator.mInput.isEmpty()) {
                String input = calculator.mInput;
                calculator.mInput = input.substring(0, input.length() - 1);
            }
            presenter.updateView();
        });
        mBtnPlusContainer.setOnClickListener(v -> {
            CalculatorPresenter presenter = (CalculatorPresenter) mPresenter;
            Calculator calculator = presenter.mCalculator;
            // A plus needs a finished number before it: never at the start, after another plus or
            // after a bare comma, so "4," must get its decimal first.
            if (!calculator.mInput.isEmpty() && !calculator.mInput.endsWith("+") && !calculator.mInput.endsWith(",")) {
                calculator.mInput = calculator.mInput + "+";
            }
            presenter.updateView();
        });
        // Submits the rounded sum, or null when nothing parses, through submitResult to mListener.
        mBtnEnterContainer.setOnClickListener(v -> {
            CalculatorPresenter presenter = (CalculatorPresenter) mPresenter;
            if (presenter.isViewAttached()) {
                presenter.getView().submitResult(presenter.mCalculator.getCalculation());
            }
        });

        // Cleared first so repeated setMaximum calls do not add the buttons twice.
        mNumberButtons.clear();
        mNumberButtons.add(mBtn0);
        mNumberButtons.add(mBtn1);
        mNumberButtons.add(mBtn2);
        mNumberButtons.add(mBtn3);
        mNumberButtons.add(mBtn4);
        mNumberButtons.add(mBtn5);
        mNumberButtons.add(mBtn6);
        mNumberButtons.add(mBtn7);
        mNumberButtons.add(mBtn8);
        mNumberButtons.add(mBtn9);
    }

    /**
     * Appends a digit only while the current sum is within the maximum, so the digit that first
     * pushes it over is accepted. With maximum 20, "15" followed by 0 becomes "150". updateView
     * then disables the input keys, and only delete can bring the sum back.
     */
    private void onDigitClicked(int digit) {
        CalculatorPresenter presenter = (CalculatorPresenter) mPresenter;
        Calculator calculator = presenter.mCalculator;
        // Checks the shared list of accepted keys, which holds the ten digit strings once a
        // Calculator has been built.
        if (Calculator.validValues.contains("" + digit)) {
            boolean addDigit = false;
            if (calculator.isValid()) {
                if (!calculator.mInput.endsWith("+")) {
                    String lastNumber = calculator.getLastNumber();
                    if (lastNumber != null && !lastNumber.equals("")) {
                        // only one digit is allowed after the comma
                        String[] parts = lastNumber.split(",");
                        // split drops the trailing empty part, so "12," gives one part and takes
                        // the digit, while "12,3" gives two parts with a non-empty decimal and is
                        // refused.
                        if (parts.length != 2 || parts[1].length() == 0) {
                            addDigit = true;
                        }
                    } else {
                        // A last number that is null or empty starts a new number.
                        addDigit = true;
                    }
                } else {
                    // Right after a plus a new number starts, so the digit is always accepted.
                    addDigit = true;
                }
            }
            if (addDigit) {
                calculator.mInput = calculator.mInput + digit;
            }
        }
        presenter.updateView();
    }

    /**
     * Clears the input and refreshes, and also re-enables the keys explicitly.
     */
    public void reset() {
        CalculatorPresenter presenter = (CalculatorPresenter) mPresenter;
        presenter.mCalculator.mInput = "";
        presenter.updateView();
        setEnabledInputButtons(true);
    }

    /**
     * Loads a value as the new input, replacing anything typed; null clears it. getCalculation
     * later parses this text after turning "," into ".".
     */
    public void setInputValue(Float value) {
        CalculatorPresenter presenter = (CalculatorPresenter) mPresenter;
        Calculator calculator = presenter.mCalculator;
        if (value == null) {
            calculator.mInput = "";
        } else {
            calculator.mInput = StringUtils.formatFloatOneDecimal(value);
        }
        presenter.updateView();
    }

    /**
     * Returns null before setMaximum has created a presenter. Otherwise it returns the current
     * rounded sum, which is also null for empty input.
     */
    public Float getResult() {
        if (mPresenter == null) {
            return null;
        } else {
            return ((CalculatorPresenter) mPresenter).mCalculator.getCalculation();
        }
    }

    /**
     * Delete is handled here separately because setEnabledInputButtons does not cover it. The
     * other keys are enabled again whenever updateView finds a valid sum.
     */
    public void disableInput() {
        setEnabledInputButtons(false);

        mBtnDeleteContainer.setEnabled(false);
        mBtnDeleteContainer.setBackgroundColor(getDisabledBackgroundColor());
    }

    @Override
    public void showInput(String input) {
        mCalculatorCalculationView.setText(input);
    }

    @Override
    public void showCalculatedResult(String output) {
        mCalculatorResultView.setText(output);
    }

    @Override
    public void showPercentage(String percentage) {
        mCalculatorResultPercentageView.setText(percentage);
    }

    @Override
    public void showFullResult(String fullResult) {
        mCalculatorResultFullView.setText(fullResult);
    }

    /**
     * Locks all input keys except delete, which stays usable to bring the sum back within the
     * maximum.
     */
    @Override
    public void showInputAsInValid() {
        setEnabledInputButtons(false);
    }

    @Override
    public void showInputAsValid() {
        setEnabledInputButtons(true);
    }

    /**
     * White text marks a sum of at least half the maximum, or no sum yet; showInputAsNotPassed
     * marks a sum below half in red.
     */
    @Override
    public void showInputAsPassed() {
        mCalculatorResultView.setTextColor(Color.WHITE);
        mCalculatorResultFullView.setTextColor(Color.WHITE);
        mCalculatorResultPercentageView.setTextColor(Color.WHITE);
    }

    @Override
    public void showInputAsNotPassed() {
        mCalculatorResultView.setTextColor(Color.RED);
        mCalculatorResultFullView.setTextColor(Color.RED);
        mCalculatorResultPercentageView.setTextColor(Color.RED);
    }

    /**
     * Reached from the enter key through the presenter; passes the sum, possibly null, to
     * mListener.
     */
    @Override
    public void submitResult(Float result) {
        mListener.onSuccess(result);
    }

    public void setTitle(String title) {
        mCalculatorEvaluationTitleView.setText(title);
    }

    /**
     * Enabling restores the drawable backgrounds: plain for the digits and comma, green for plus
     * and blue for enter. Disabling swaps them for a flat grey colour. Before setMaximum,
     * mNumberButtons is empty, so no digit keys are affected.
     */
    private void setEnabledInputButtons(boolean enabled) {
        for (View view : mNumberButtons) {
            view.setEnabled(enabled);
        }

        mBtnComma.setEnabled(enabled);
        mBtnPlusContainer.setEnabled(enabled);
        mBtnEnterContainer.setEnabled(enabled);

        if (enabled) {
            for (View view : mNumberButtons) {
                view.setBackgroundResource(R.drawable.bg_calculator_key);
            }
            mBtnComma.setBackgroundResource(R.drawable.bg_calculator_key);
            mBtnPlusContainer.setBackgroundResource(R.drawable.bg_calculator_green_key);
            mBtnEnterContainer.setBackgroundResource(R.drawable.bg_calculator_blue_key);
        } else {
            for (View view : mNumberButtons) {
                view.setBackgroundColor(getDisabledBackgroundColor());
            }
            mBtnComma.setBackgroundColor(getDisabledBackgroundColor());
            mBtnPlusContainer.setBackgroundColor(getDisabledBackgroundColor());
            mBtnEnterContainer.setBackgroundColor(getDisabledBackgroundColor());
        }
    }

    /**
     * Resolved from the grey_bf colour resource through ContextCompat on every call.
     */
    private int getDisabledBackgroundColor() {
        return ContextCompat.getColor(getContext(), R.color.grey_bf);
    }
}
