/*
 * Binds the CalculatorView fields to the views of an inflated layout and clears them again. The
 * constructor looks up each resource id in the source view and stores the result in the matching
 * field of the target. unbind reverses this once and refuses to run a second time. It writes the
 * target's fields directly, so those fields must stay accessible from this package.
 */
package be.garvevel.widget.calculator;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import be.garvevel.mobile.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CalculatorView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, which uses it to detect a second call.
     */
    public CalculatorView target;

    /**
     * Marked for the main thread. Utils.findRequiredView throws an IllegalStateException whose
     * message includes the description string when an id is not found. A layout lacking any of
     * these ids therefore fails at bind time rather than on first use.
     */
    @UiThread
    public CalculatorView_ViewBinding(CalculatorView target, View source) {
        this.target = target;

        target.mCalculatorView = Utils.findRequiredView(source, R.id.calculator, "field 'mCalculatorView'");
        // The text fields are fetched as TextView, and the lookup fails with a similar message if
        // the view found has another type.
        target.mCalculatorResultView = Utils.findRequiredViewAsType(source, R.id.calculator_txt_result, "field 'mCalculatorResultView'", TextView.class);
        target.mCalculatorEvaluationTitleView = Utils.findRequiredViewAsType(source, R.id.calculator_txt_evaluation_title, "field 'mCalculatorEvaluationTitleView'", TextView.class);
        target.mCalculatorResultFullView = Utils.findRequiredViewAsType(source, R.id.calculator_txt_result_full, "field 'mCalculatorResultFullView'", TextView.class);
        target.mCalculatorResultPercentageView = Utils.findRequiredViewAsType(source, R.id.calculator_txt_result_percentage, "field 'mCalculatorResultPercentageView'", TextView.class);
        target.mCalculatorCalculationView = Utils.findRequiredViewAsType(source, R.id.calculator_txt_result_calculation, "field 'mCalculatorCalculationView'", TextView.class);
        target.mBtn0 = Utils.findRequiredView(source, R.id.calculator_btn_0, "field 'mBtn0'");
        target.mBtn1 = Utils.findRequiredView(source, R.id.calculator_btn_1, "field 'mBtn1'");
        target.mBtn2 = Utils.findRequiredView(source, R.id.calculator_btn_2, "field 'mBtn2'");
        target.mBtn3 = Utils.findRequiredView(source, R.id.calculator_btn_3, "field 'mBtn3'");
        target.mBtn4 = Utils.findRequiredView(source, R.id.calculator_btn_4, "field 'mBtn4'");
        target.mBtn5 = Utils.findRequiredView(source, R.id.calculator_btn_5, "field 'mBtn5'");
        target.mBtn6 = Utils.findRequiredView(source, R.id.calculator_btn_6, "field 'mBtn6'");
        target.mBtn7 = Utils.findRequiredView(source, R.id.calculator_btn_7, "field 'mBtn7'");
        target.mBtn8 = Utils.findRequiredView(source, R.id.calculator_btn_8, "field 'mBtn8'");
        target.mBtn9 = Utils.findRequiredView(source, R.id.calculator_btn_9, "field 'mBtn9'");
        target.mBtnComma = Utils.findRequiredView(source, R.id.calculator_btn_comma, "field 'mBtnComma'");
        target.mBtnDeleteContainer = Utils.findRequiredView(source, R.id.calculator_btn_delete_container, "field 'mBtnDeleteContainer'");
        target.mBtnPlusContainer = Utils.findRequiredView(source, R.id.calculator_btn_plus_container, "field 'mBtnPlusContainer'");
        target.mBtnEnterContainer = Utils.findRequiredView(source, R.id.calculator_btn_enter_container, "field 'mBtnEnterContainer'");
    }

    @Override
    @CallSuper
    public void unbind() {
        CalculatorView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls every field the constructor set, so the target no longer holds references to the
        // layout's views.
        target.mCalculatorView = null;
        target.mCalculatorResultView = null;
        target.mCalculatorEvaluationTitleView = null;
        target.mCalculatorResultFullView = null;
        target.mCalculatorResultPercentageView = null;
        target.mCalculatorCalculationView = null;
        target.mBtn0 = null;
        target.mBtn1 = null;
        target.mBtn2 = null;
        target.mBtn3 = null;
        target.mBtn4 = null;
        target.mBtn5 = null;
        target.mBtn6 = null;
        target.mBtn7 = null;
        target.mBtn8 = null;
        target.mBtn9 = null;
        target.mBtnComma = null;
        target.mBtnDeleteContainer = null;
        target.mBtnPlusContainer = null;
        target.mBtnEnterContainer = null;
    }
}
