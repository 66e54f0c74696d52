/*
 * Lists the presences of a class's pupils for one month and adds a month spinner to the action bar
 * once the months are known. The first load sends a null date. Its response fills mMonths once,
 * sets mShowMenu and invalidates the options menu, so the menu is rebuilt with the spinner
 * preselected on the current month. Choosing another month stores it in mSelectedMonth and reloads
 * with that month's date. Every response replaces the contents of mEntries, the list that the
 * adapter shares.
 */
package be.garvevel.mobile.modules.lvs;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.model.lvs.LvsPresenceMonth;
import be.garvevel.mobile.model.lvs.LvsPresencePupil;
import be.garvevel.mobile.modules.BaseActivity;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.lvs.adapters.ClassPresenceAdapter;
import be.garvevel.mobile.services.interfaces.LvsRepository;
import be.garvevel.mobile.services.utils.SMSCResponseHandler;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class LvsClassPresencesFragment extends BaseFragment {

    public final LvsRepository lvsRepository = Application.getInstance().appComponent.lvsRepository();
    public final SchedulerProvider schedulerProvider = Application.getInstance().appComponent.schedulerProvider();

    public be.garvevel.mobile.model.lvs.Class mClass;
    public ClassPresenceAdapter mAdapter;
    public List<LvsPresencePupil> mEntries = new ArrayList<>();
    public StickyListHeadersListView mListView;
    public List<LvsPresenceMonth> mMonths = new ArrayList<>();
    /**
     * Stays false until the first response supplies months; it controls whether the spinner item
     * is visible.
     */
    public boolean mShowMenu;
    /**
     * While this is null, the request is sent with a null date.
     */
    public LvsPresenceMonth mSelectedMonth = null;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        wsGetClassPresences();
        if (getActivity() instanceof BaseActivity) {
            String title = getString(R.string.presence) + " - " + mClass.getName();
            ((BaseActivity) getActivity()).setActionBarTitle(title);
        }
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The class argument is required, because its name and id are used without checks.
        mClass = getArguments().getParcelable("class");
        mAdapter = new ClassPresenceAdapter(getContext(), mEntries);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_fragment_lvs_base_item_list, menu);
        MenuItem menuItem = menu.findItem(R.id.action_menu_spinner);
        menuItem.setVisible(mShowMenu);
        if (mShowMenu) {
            Spinner spinner = menuItem.getActionView().findViewById(R.id.spinner);
            spinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.white), PorterDuff.Mode.SRC_ATOP);

            ArrayList<String> months = new ArrayList<>();
            for (LvsPresenceMonth m : mMonths) {
                months.add(m.getName());
                // If several months are flagged current, the last one wins; if none is,
                // mSelectedMonth keeps its earlier value.
                if(m.isCurrent())
                    mSelectedMonth = m;
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), R.layout.spinner_item, months);

            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(adapter);

            // The selection is found by matching names: with months Sep, Oct, Nov and Oct
            // selected, the loop stops at index 1. With no match the spinner keeps index 0.
            int currentMonthIdx = 0;
            for(String s : months) {
                if (mSelectedMonth != null && s.equals(mSelectedMonth.getName())) {
                    spinner.setSelection(currentMonthIdx);
                    break;
                }
                currentMonthIdx++;
            }

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                // the first callback comes from the initial selection, not from the user
                int count = 0;
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (count != 0) {
                        showDefaultProgress();
                        // The spinner items were built from mMonths in the same order, so position
                        // indexes mMonths directly.
                        mSelectedMonth = mMonths.get(position);
                        wsGetClassPresences();
                    }
                    count++;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_list_sticky, container, false);
        mListView = rootView.findViewById(R.id.list);
        mListView.setEmptyView(BaseFragment.getConfiguredEmptyView(rootView, ContextCompat.getDrawable(getContext(), R.drawable.grey_file), getString(R.string.LVS_NO_ABSENCES), true, v -> {
            showDefaultProgress();
            wsGetClassPresences();
        }));
        mListView.setAdapter(mAdapter);
        return rootView;
    }

    public final void wsGetClassPresences() {
        String date = null;
        if (mSelectedMonth != null) {
            date = mSelectedMonth.getDate();
        }

        Disposable disposable = lvsRepository.getClassPresences(mClass.getId(), date)
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(presencesResponse -> {
                    hideDefaultProgress();

                    mEntries.clear();
                    mEntries.addAll(presencesResponse.getPresencePupils());
                    mAdapter.notifyDataSetChanged();

                    // Months are taken only from the first successful response, so the menu is
                    // invalidated and filled once; later responses only replace the pupils.
                    if (mMonths.isEmpty()) {
                        mMonths.addAll(presencesResponse.getMonths());
                        mShowMenu = true;
                        // Invalidating calls onCreateOptionsMenu again, now with mShowMenu set,
                        // and that call builds a new listener whose count starts at 0.
                        getActivity().supportInvalidateOptionsMenu();
                    }
                }, throwable -> {
                    // Hiding the progress indicator on failure lets the empty view with its retry
                    // action appear.
                    hideDefaultProgress();
                    SMSCResponseHandler.showErrorMessage(getContext(), throwable);
                });
        compositeDisposable.add(disposable);
    }
}
