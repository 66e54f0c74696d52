/*
 * Keeps the period handed over by init and, on loadPeriodDetails, pushes it straight to an
 * attached view; the repository is stored but never called in this class.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.period;

import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.services.interfaces.GradebookRepository;

import com.hannesdorfmann.mosby3.mvp.MvpBasePresenter;

import javax.inject.Inject;

public class PeriodPresenter extends MvpBasePresenter<PeriodContract$View> implements PeriodContract$Presenter
{
    public Period mPeriod;
    public GradebookRepository mGradebookService;

    @Inject
    public PeriodPresenter(GradebookRepository gradebookService)
    {
        mGradebookService = gradebookService;
    }

    @Override
    public void init(Period period)
    {
        mPeriod = period;
    }

    @Override
    public void loadPeriodDetails()
    {
        // With no view attached, the call does nothing and is not retried later.
        if(isViewAttached())
        {
            getView().setData(mPeriod);
            getView().showContent();
        }
    }
}
