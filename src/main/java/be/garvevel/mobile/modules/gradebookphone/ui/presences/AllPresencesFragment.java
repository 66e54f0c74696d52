/*
 * Shows one pupil's presences for a date in two sections, one for that day and one for the whole
 * school year. The pupil id, name and date arrive as fragment arguments injected in onCreate.
 * onActivityCreated then asks the presenter to load, and a pull-to-refresh reloads with the
 * refresh flag set. setData fills both sections by expanding adapter rows into plain
 * LinearLayouts. Choosing a day part in a row goes through the presenter and back to
 * showPresenceHours, which opens the hours screen.
 */
package be.garvevel.mobile.modules.gradebookphone.ui.presences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.mvp.RefreshListener;
import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.GradePresenceDayPart;
import be.garvevel.mobile.modules.gradebook.adapters.GradePresenceAdapter;
import be.garvevel.mobile.modules.gradebook.responses.GetPresencesSchoolyearObject;
import be.garvevel.mobile.mvp.BaseMvpLceeFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.fragmentargs.FragmentArgs;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;

import java.util.ArrayList;

@FragmentWithArgs
public class AllPresencesFragment
  extends BaseMvpLceeFragment<SwipeRefreshLayout, GetPresencesSchoolyearObject, AllPresencesContract$View, AllPresencesContract$Presenter>
  implements AllPresencesContract$View, SwipeRefreshLayout.OnRefreshListener, GradePresenceAdapter.Listener
{
  @Arg
  public String mDate;
  @Arg
  public Long mPupilId;
  @Arg
  public String mPupilName;
  @BindView(R.id.linear_presences)
  public LinearLayout presencesContainer;
  @BindView(R.id.empty_presences_this_day)
  public View emptyViewThisDay;
  @BindView(R.id.presences_this_schoolyear)
  public TextView presencesThisSchoolyear;
  @BindView(R.id.linear_presences_schoolyear)
  public LinearLayout presencesSchoolyearContainer;
  @BindView(R.id.empty_presences_this_schoolyear)
  public View emptyViewThisSchoolyear;
  
  /**
   * Called from onActivityCreated with false and from the refresh listener with true; the
   * presenter passes the flag on to showLoading.
   */
  public void loadData(boolean pullToRefresh)
  {
    ((AllPresencesContract$Presenter)this.presenter).loadPresences(pullToRefresh, this.mPupilId, this.mDate);
  }
  
  public void onActivityCreated(Bundle savedInstanceState)
  {
    super.onActivityCreated(savedInstanceState);
    loadData(false);
  }
  
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    // Fills the @Arg fields from the arguments bundle; this happens before onActivityCreated,
    // where they are first read.
    FragmentArgs.inject(this);
  }
  
  public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
  {
    return inflater.inflate(R.layout.fragment_gradebook_all_presences, container, false);
  }
  
  /**
   * Adapter callback for a chosen day part; the presenter takes its date and calls
   * showPresenceHours.
   */
  public void onShow(GradePresenceDayPart day)
  {
    ((AllPresencesContract$Presenter)this.presenter).loadPresenceDayPart(day);
  }
  
  public void onViewCreated(View view, @Nullable Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    ButterKnife.bind(this, view);
    ((SwipeRefreshLayout)this.contentView).setOnRefreshListener(this);
    // Pulling down reloads with pullToRefresh set to true.
    setRefreshLayout((SwipeRefreshLayout)this.contentView, new RefreshListener()
    {
      public void onRefresh()
      {
        AllPresencesFragment.this.loadData(true);
      }
    });
  }
  
  public void setData(GetPresencesSchoolyearObject data)
  {
    ((SwipeRefreshLayout)this.contentView).setRefreshing(false);
    // The today section holds at most one presence; when the response has no entry for the day it
    // stays empty and the empty view is shown.
    ArrayList<GradePresence> gradePresenceToday = new ArrayList();
    if (data.getToday() != null) {
      gradePresenceToday.add(data.getToday());
    }
    GradePresenceAdapter adapterToday = new GradePresenceAdapter(getContext(), gradePresenceToday, this);
    int countToday = adapterToday.getCount();
    // Old rows are removed first so that a refresh replaces them instead of appending to them.
    this.presencesContainer.removeAllViews();
    if (countToday == 0)
    {
      this.emptyViewThisDay.setVisibility(View.VISIBLE);
      this.presencesContainer.setVisibility(View.GONE);
    }
    else
    {
      this.emptyViewThisDay.setVisibility(View.GONE);
      this.presencesContainer.setVisibility(View.VISIBLE);
      for (int i = 0; i < countToday; i++)
      {
        // The adapter builds each row without a recycled view or parent, and the row is added
        // straight to the container.
        View v = adapterToday.getView(i, null, null);
        this.presencesContainer.addView(v);
      }
    }
    // The heading names the school year derived from the fragment's date, parsed with the yyyyMMdd
    // pattern.
    this.presencesThisSchoolyear.setText(getString(R.string.GRADEBOOK_PRESENCES_OF_SCHOOLYEAR, new Object[] { DateFormatters.getSchoolyearFromDate(this.mDate, DateFormatters.yyyyMMdd) }));
    GradePresenceAdapter adapterSchoolyear = new GradePresenceAdapter(getContext(), data.getSchoolyear(), this);
    int countSchoolyear = adapterSchoolyear.getCount();
    this.presencesSchoolyearContainer.removeAllViews();
    if (countSchoolyear == 0)
    {
      this.emptyViewThisSchoolyear.setVisibility(View.VISIBLE);
      this.presencesSchoolyearContainer.setVisibility(View.GONE);
    }
    else
    {
      this.emptyViewThisSchoolyear.setVisibility(View.GONE);
      this.presencesSchoolyearContainer.setVisibility(View.VISIBLE);
      for (int i = 0; i < countSchoolyear; i++)
      {
        View v = adapterSchoolyear.getView(i, null, null);
        this.presencesSchoolyearContainer.addView(v);
      }
    }
  }
  
  public AllPresencesContract$Presenter createPresenter()
  {
    return getApplicationComponent().allPresencesPresenter();
  }
  
  /**
   * Opens the hours screen for the given date, passing the pupil name and id taken from the
   * arguments.
   */
  public void showPresenceHours(String date)
  {
    startActivity(GradePresenceHoursActivity.newIntent(getContext(), this.mPupilName, this.mPupilId, date));
  }
}
