/*
 * The presenter contract attached to a PeriodContract$View; calls go init with the period first,
 * then loadPeriodDetails.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.period;

import be.garvevel.mobile.model.gradebook.Period;

import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

/**
 * Shows the details of one gradebook period; init must get the period before it is loaded.
 */
public interface PeriodContract$Presenter extends MvpPresenter<PeriodContract$View> {

    void init(Period period);

    void loadPeriodDetails();
}
