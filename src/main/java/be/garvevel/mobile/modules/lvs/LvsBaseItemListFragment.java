/*
 * Shows one pupil's items of a given type for a class in a sticky-header list, and lets the user
 * switch to another school year. newInstance stores the class, pupil and type string as arguments,
 * and onCreate reads them back. onActivityCreated starts the first fetch through wsGetBaseItems.
 * Each successful response refills the mEntries list that the adapter wraps, and the first one
 * also fills the school years and shows the year spinner by rebuilding the options menu. Row taps
 * are dispatched by subtype: items go to the ItemListener, reports are downloaded and opened, and
 * messages open LvsMessageActivity.
 */
package be.garvevel.mobile.modules.lvs;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.events.LvsWatchEvent;
import be.garvevel.mobile.model.lvs.Absent;
import be.garvevel.mobile.model.lvs.BaseItem;
import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Eval;
import be.garvevel.mobile.model.lvs.Item;
import be.garvevel.mobile.model.lvs.Message;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.model.lvs.Report;
import be.garvevel.mobile.model.lvs.SchoolYear;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.grades.helpers.DownloadReportHelper;
import be.garvevel.mobile.modules.lvs.activities.LvsMessageActivity;
import be.garvevel.mobile.modules.lvs.adapters.BaseItemAdapter;
import be.garvevel.mobile.modules.lvs.helpers.LvsViewHelper;
import be.garvevel.mobile.modules.lvs.listeners.ItemListener;
import be.garvevel.mobile.modules.lvs.listeners.ProfileListener;
import be.garvevel.mobile.modules.lvs.responses.CareerItemsResponse;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import com.squareup.otto.Subscribe;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LvsBaseItemListFragment extends BaseFragment {

    public ProfileListener             mProfileListener;
    public ItemListener                mItemListener;
    public StickyListHeadersListView   mListView;
    public BaseItemAdapter             mAdapter;
    /**
     * The adapter is built on this exact list instance, so it must be changed in place with clear
     * and addAll and never reassigned, or the adapter would keep showing the old list.
     */
    public List<BaseItem>              mEntries = new ArrayList<>();
    public SwipeRefreshLayout          mSwipeRefreshLayout;
    public Pupil                       mPupil;
    public be.garvevel.mobile.model.lvs.Class mClass;
    public String                      mTypes;
    public String                      mEmptyText;
    /**
     * Label of the school year last requested; it is overwritten at the start of every
     * wsGetBaseItems call, even when the fetch itself is skipped.
     */
    public String                      mCurrentSchoolYear;
    /**
     * Filled only once, from the first successful response; spinner positions index straight into
     * this list.
     */
    public List<SchoolYear>            mSchoolYears = new ArrayList<>();
    /**
     * Stays false until school years have arrived, which keeps the spinner menu item hidden.
     */
    public boolean                     mShowMenu;
    public final LvsRepository                 lvsRepository = Application.getInstance().appComponent.lvsRepository();
    public final SchedulerProvider             schedulerProvider = Application.getInstance().appComponent.schedulerProvider();


    /**
     * The bundle keys used here must match the ones onCreate reads back.
     */
    public static LvsBaseItemListFragment newInstance(be.garvevel.mobile.model.lvs.Class lvsClass, Pupil pupil, String types) {
        LvsBaseItemListFragment fragment = new LvsBaseItemListFragment();
        Bundle b = new Bundle();
        b.putParcelable("class", lvsClass);
        b.putParcelable("pupil", pupil);
        b.putString("types", types);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * An explicit year wins, then the last requested label, and only then a label computed from
     * today's date. The computed year starts in September: with the current year Y, months
     * September to December give "Y-(Y+1)" and earlier months give "(Y-1)-Y".
     */
    public final String getSelectedSchoolYear(SchoolYear schoolYear) {
        String label;
        if(schoolYear != null) {
            label = schoolYear.getLabel();
        } else {
            if(mCurrentSchoolYear != null) {
                label = mCurrentSchoolYear;
            } else {
                DateTime date = new DateTime();
                int startYear = date.getYear();
                if(date.getMonthOfYear() >= 9) {
                    label = (startYear) + "-" + (startYear + 1);
                } else {
                    label = (startYear - 1) + "-" + (startYear);
                }

            }
        }
        return label;
    }

    @Subscribe
    public void itemWatched(LvsWatchEvent event) {
        // Only item watch events are handled; the loop stops at the first Item whose id matches,
        // so only one entry is updated.
        if(event.watchType.equals("item") == false) return;
        for(BaseItem item : mEntries) {
            if(item instanceof Item) {
                Item i = (Item) item;
                if (i.getId() == event.id) {
                    i.setIsFollowing(event.isFollowing);
                    // The adapter is refreshed only while the activity is still alive.
                    if(!isActivityDead()) mAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When entries are already held, for example after the view was rebuilt, nothing is
        // fetched again and only the progress indicator is hidden.
        if(mEntries.isEmpty()) {
            wsGetBaseItems(null);
        } else {
            hideDefaultProgress();
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The same object returned by setListener is cast to both interfaces, so it must implement
        // both ProfileListener and ItemListener, otherwise a ClassCastException is thrown on
        // attach.
        mProfileListener = (ProfileListener) setListener();
        mItemListener = (ItemListener) setListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mClass  = getArguments().getParcelable("class");
        mPupil  = getArguments().getParcelable("pupil");
        mTypes  = getArguments().getString("types");
        mAdapter = new BaseItemAdapter(getContext(), mEntries);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_lvs_base_item_list, menu);

        MenuItem spinnerItem = menu.findItem(R.id.action_menu_spinner);
        // The spinner stays hidden until the first response sets mShowMenu and invalidates the
        // menu.
        spinnerItem.setVisible(mShowMenu);
        if(mShowMenu == true) {
            View view = spinnerItem.getActionView();
            Spinner spinner = (Spinner) view.findViewById(R.id.spinner);
            spinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);

            ArrayList<String> labels = new ArrayList<>();
            for (SchoolYear y : mSchoolYears) {
                labels.add(y.getLabel());
            }

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getContext(), R.layout.spinner_item, labels);
            spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(spinnerAdapter);

            // Passing null yields mCurrentSchoolYear (or the date-based label), so the spinner
            // opens on the year currently shown; if no label matches, the adapter's default first
            // entry stays selected.
            String current = getSelectedSchoolYear(null);
            int index = 0;
            for(String label : labels) {
                if(label.equals(current)) {
                    spinner.setSelection(index);
                    break;
                }
                index++;
            }

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // Counts selection callbacks so that only selections after the first one start a
                // fetch.
                public int count = 0;

                @Override
                public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long id) {
                    // Skip the initial selection event fired when the spinner is set up
                    if(count != 0) {
                        showDefaultProgress();
                        // Labels were added in the same order as mSchoolYears, so the spinner
                        // position picks the matching SchoolYear.
                        wsGetBaseItems(mSchoolYears.get(position));
                    }

                    count++;
                }

                @Override
                public void onNothingSelected(AdapterView<?> arg0) {
                }
            });
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_list_sticky_refresh, container, false);
        mListView = (StickyListHeadersListView) view.findViewById(R.id.list);

        Drawable drawableEmpty;
        boolean showRefresh = true;
        // mTypes must be non-null here, because it is dereferenced to choose the empty-view text
        // and icon. TYPE_ITEMS, TYPE_CAREER and any unknown type all use the file icon.
        if(mTypes.equals(Category.getAllTypes())) {
            mEmptyText = getString(R.string.LVS_NO_CAREER_INFO);
            drawableEmpty = ContextCompat.getDrawable(getContext(), R.drawable.ic_grey_lvs_84x84);
        } else if(mTypes.equals(Category.TYPE_ITEMS)) {
            mEmptyText = getString(R.string.LVS_NO_ITEMS);
            drawableEmpty = ContextCompat.getDrawable(getContext(), R.drawable.grey_file);
        } else if(mTypes.equals(Category.TYPE_SKORE)) {
            mEmptyText = getString(R.string.LVS_NO_PERIODS_OR_REPORTS);
            drawableEmpty = ContextCompat.getDrawable(getContext(), R.drawable.ic_grey_nautilus_84x84);
        } else if(mTypes.equals(Category.TYPE_ABSENTS)) {
            mEmptyText = getString(R.string.LVS_NO_ABSENCES);
            drawableEmpty = ContextCompat.getDrawable(getContext(), R.drawable.grey_absents);
        } else if(mTypes.equals(Category.TYPE_MESSAGES)) {
            mEmptyText = getString(R.string.LVS_NO_MESSAGES);
            drawableEmpty = ContextCompat.getDrawable(getContext(), R.drawable.grey_mail);
        } else if(mTypes.equals(Category.TYPE_CAREER)) {
            mEmptyText = getString(R.string.LVS_NO_ITEMS);
            drawableEmpty = ContextCompat.getDrawable(getContext(), R.drawable.grey_file);
        } else {
            mEmptyText = getString(R.string.LVS_ITEM_EMPTY_VIEW);
            drawableEmpty = ContextCompat.getDrawable(getContext(), R.drawable.grey_file);
        }

        mListView.setDivider(null);
        mListView.setEmptyView(getConfiguredEmptyView(view, drawableEmpty, mEmptyText, showRefresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDefaultProgress();
                // A null year reloads mCurrentSchoolYear, so the retry fetches the same year
                // again.
                wsGetBaseItems(null);
            }
        }));

        // The profile header is added only on narrow screens; the position shift in the click
        // listener depends on this same isWide check.
        if(!Application.getInstance().isWide() && mPupil != null) {
            View profileHeaderView = LvsViewHelper.getProfileHeaderView(getContext(), mPupil,
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mProfileListener.onProfileClicked(mPupil);
                        }
                    });

            mListView.addHeaderView(profileHeaderView);
        }

        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {

                // On narrow screens the profile header occupies the first row
                if(Application.getInstance().isWide() == false) {
                    // For example, a tap on the second visible row arrives as pos 1 and maps to
                    // mEntries index 0, while a tap on the header gives -1 and is ignored.
                    --pos;
                    if(pos < 0)
                        return;
                }

                // Absent and Eval rows fall through the branches below without any action.
                BaseItem item =  mEntries.get(pos);

                if(item instanceof Item) {
                    Item item2 = (Item) item;
                    mItemListener.onItemClicked(item2);

                } else if (item instanceof Absent) {

                } else if (item instanceof Eval) {

                } else if (item instanceof Report) {
                    Report report = (Report) item;
                    // The download is tracked in compositeDisposable together with the fragment's
                    // other subscriptions.
                    Disposable disposable = DownloadReportHelper.downloadAndOpenReportWithPrintDateCheck(getActivity(), lvsRepository, schedulerProvider, report, mPupil, Application.getInstance().appComponent.downloadUtils());
                    compositeDisposable.add(disposable);
                } else if (item instanceof Message) {
                    Message message = (Message) item;
                    Intent intent = new Intent(getContext(), LvsMessageActivity.class);
                    intent.putExtra("message", message);
                    startActivity(intent);
                }
            }
        });

        mSwipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_container);
        // Pull-to-refresh starts disabled, and the scroll listener below turns it on only when the
        // list is at the top, so a downward swipe mid-list scrolls the list instead of refreshing
        // it.
        mSwipeRefreshLayout.setEnabled(false);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mSwipeRefreshLayout.setRefreshing(true);
                // Refreshes the year currently shown, because null falls back to
                // mCurrentSchoolYear.
                wsGetBaseItems(null);
            }
        });

        // Configure the refreshing colors
        mSwipeRefreshLayout.setColorSchemeResources(R.color.refresh_one,
                R.color.refresh_two,
                R.color.refresh_three,
                R.color.refresh_four);

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {}

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // This runs on every scroll callback, so the refresh gesture follows the list
                // position continuously.
                if (listIsAtTop(mListView))
                    mSwipeRefreshLayout.setEnabled(true);
                else
                    mSwipeRefreshLayout.setEnabled(false);

            }
        });

        return view;
    }


    /**
     * Loads items of mTypes for the class, pupil and chosen year. The request runs through the
     * IO-to-UI transformer, so both callbacks run where views can be touched. Nothing is requested
     * unless class, pupil and types are all set.
     */
    public void wsGetBaseItems(final SchoolYear year) {
        mCurrentSchoolYear = getSelectedSchoolYear(year);

        if(mClass != null && mPupil != null && mTypes != null) {
            Disposable disposable = lvsRepository
                    .getCareerItems(mClass.getId(), mPupil.getId(), mTypes, mCurrentSchoolYear)
                    .compose(schedulerProvider.singleTransformIoToUi())
                    .subscribe(new Consumer<CareerItemsResponse>() {
                        @Override
                        public void accept(CareerItemsResponse response) throws Exception {
                            // The old entries are replaced entirely rather than merged, so a year
                            // switch shows only that year's items.
                            mEntries.clear();
                            mEntries.addAll(response.getBaseItems());
                            mAdapter.notifyDataSetChanged();
                            // School years are taken only from the first response; later
                            // responses, including year switches, leave the spinner list as it is.
                            if (mSchoolYears.isEmpty()) {
                                mSchoolYears.addAll(response.getSchoolYears());
                                mShowMenu = true;
                                // Rebuilds the options menu so onCreateOptionsMenu runs again, now
                                // with mShowMenu true.
                                getActivity().supportInvalidateOptionsMenu();
                            }

                            hideDefaultProgress();
                            // Clears the swipe indicator as well as the default progress, so both
                            // refresh paths end the same way.
                            mSwipeRefreshLayout.setRefreshing(false);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            // On failure the current entries are kept, the progress indicators are
                            // cleared and an error message is shown.
                            hideDefaultProgress();
                            mSwipeRefreshLayout.setRefreshing(false);
                            SMSCResponseHandler.showErrorMessage(getContext(), throwable);
                        }
                    });
            // The subscription is added to compositeDisposable together with the fragment's other
            // subscriptions.
            compositeDisposable.add(disposable);
        }
    }
}
