/*
 * Presenter type for the calculator keypad, bound to CalculatorContract$View.
 */
package be.garvevel.widget.calculator;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

public interface CalculatorContract$Presenter extends MvpPresenter<CalculatorContract$View> {
}
