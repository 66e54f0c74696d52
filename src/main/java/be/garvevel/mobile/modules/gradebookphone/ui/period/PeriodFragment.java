/*
 * Displays a period's name, its from-till text and its info text in three text views. The period
 * arrives as a fragment argument: it is injected in onCreate, handed to the presenter in
 * onViewCreated, and loadData, called from onActivityCreated, asks the presenter to push it back
 * through setData and showContent. No network fetch happens on this path.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.period;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.hannesdorfmann.mosby3.mvp.MvpPresenter;

@FragmentWithArgs
public class PeriodFragment extends BaseMvpLceeFragment<SwipeRefreshLayout, Period, PeriodContract$View, PeriodContract$Presenter> implements PeriodContract$View, SwipeRefreshLayout.OnRefreshListener
{
    @BindView(R.id.period_title) public TextView mTxtTitle;
    @BindView(R.id.period_open_closed) public TextView mTxtOpenClosed;
    @BindView(R.id.period_info_teacher) public TextView mTxtInfoTeacher;
    /**
     * Filled from the fragment arguments by FragmentArgs.inject in onCreate; it is null before
     * that call.
     */
    @Arg public Period mPeriod;

    public PeriodFragment()
    {
    }

    @Override
    @NonNull
    public PeriodContract$Presenter createPresenter()
    {
        return getApplicationComponent().periodPresenter();
    }

    /**
     * ignoreCache has no effect here, because the presenter only re-sends the period it was given.
     */
    @Override
    public void loadData(boolean ignoreCache)
    {
        ((PeriodContract$Presenter) presenter).loadPeriodDetails();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This runs after onViewCreated, so the presenter already holds the period when
        // loadPeriodDetails is called.
        loadData(false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen here, before onViewCreated passes mPeriod to the presenter.
        FragmentArgs.inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gradebook_period_details, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, view);
        ((PeriodContract$Presenter)presenter).init(mPeriod);
        // Pull-to-refresh is switched off, since reloading would only show the same stored period
        // again.
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) contentView;
        swipeRefreshLayout.setEnabled(false);
    }

    @Override
    public void setData(Period data) {
        Period period = (Period) data;
        ((SwipeRefreshLayout)contentView).setRefreshing(false);
        mTxtTitle.setText(period.getName());
        mTxtOpenClosed.setText(period.getFromTillText(getContext()));
        mTxtInfoTeacher.setText(period.getInfo());
    }
}
