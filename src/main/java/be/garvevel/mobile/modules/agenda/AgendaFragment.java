/*
 * Hosts the agenda as a master-detail screen inside a navigation drawer activity. onCreate pulls
 * the optional preselected item and date from the arguments built by newInstance. onCreateView
 * always puts an AgendaListFragment in the master container. When the layout also has a detail
 * container, it switches to two-pane mode and fills that pane with either an empty-state
 * placeholder or the details of the preselected item. Selections arrive through onItemSelected: in
 * two-pane mode they replace or refresh the detail pane, otherwise they open
 * AgendaDetailsActivity.
 */
package be.garvevel.mobile.modules.agenda;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import be.garvevel.mobile.NavigationDrawerActivity;
import be.garvevel.mobile.R;
import be.garvevel.mobile.callback.AgendaItemCallback;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.model.agenda.AgendaItem;
import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.EmptyStateFragment;

import java.util.Date;

public class AgendaFragment extends BaseFragment implements AgendaItemCallback {

    /**
     * Set only in onCreateView, when the inflated layout has a detail container; nothing here
     * resets it to false.
     */
    public boolean mTwoPane;

    /**
     * Last details fragment put in the detail pane, kept so a later selection can refresh it
     * instead of replacing it.
     */
    public AgendaDetailsFragment mAgendaDetailsFragment;
    @Nullable
    public AgendaItem mAgendaItem;
    @Nullable
    public Date mDate;

    /**
     * Item and date are optional; leaving them out of the bundle keeps the matching fields null
     * after onCreate.
     */
    public static AgendaFragment newInstance(String moduleTitle, @Nullable AgendaItem selectedItem, @Nullable Date selectedDate) {
        final AgendaFragment agendaFragment = new AgendaFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("module_title", moduleTitle);
        if (selectedItem != null) {
            bundle.putParcelable("agendaItem", selectedItem);
        }
        if (selectedDate != null) {
            bundle.putSerializable("date", selectedDate);
        }
        agendaFragment.setArguments(bundle);

        return agendaFragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_agenda, container, false);

        // Only the layout variant for wide screens has a detail container, so its presence decides
        // two-pane mode.
        if (view.findViewById(R.id.detail) != null) {
            mTwoPane = true;

            if (mAgendaItem == null) {
                getChildFragmentManager().beginTransaction().replace(R.id.detail,
                        EmptyStateFragment.newInstance(R.drawable.grey_clock, getString(R.string.choose_lesson))).commit();
            } else {
                String dateID = mAgendaItem.getDateID();
                long date;
                // the date is the part of the date ID after the underscore; falls back to now
                try {
                    date = DateFormatters.yyyyMMdd_no_spaces.parse(dateID.split("_")[1]).getTime();
                } catch (Exception e) {
                    date = new Date().getTime();
                }

                mAgendaDetailsFragment = AgendaDetailsFragment.newInstance(mAgendaItem, date);
                getChildFragmentManager().beginTransaction().replace(R.id.detail, mAgendaDetailsFragment).commit();
            }
        }
        // The list goes into the master container in both layouts; the date is passed as
        // "ARG_DATE" only when one was preselected.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment listFragment = new AgendaListFragment();
        Bundle listArguments = new Bundle();
        if (mDate != null) {
            listArguments.putSerializable("ARG_DATE", mDate);
        }
        listFragment.setArguments(listArguments);
        transaction.replace(R.id.master, listFragment).commit();
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both fields stay null and no item or date is preselected.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("agendaItem")) {
                mAgendaItem = bundle.getParcelable("agendaItem");
            }
            if (bundle.containsKey("date")) {
                mDate = (Date) bundle.getSerializable("date");
            }
        }
    }

    @Override
    public void onAttach(Context activity) {
        // The host is then cast to NavigationDrawerActivity, so any other host throws
        // ClassCastException; the arguments must exist and carry the module title.
        super.onAttach(activity);
        ((NavigationDrawerActivity) activity).onModuleAttached(getArguments().getString("module_title"));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only enables the options menu; onCreateOptionsMenu adds no items of its own.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onItemSelected(AgendaItem agendaItem, boolean useCache) {
        // The item's date must be non-null here, or this throws.
        final long date = agendaItem.getDate().getTime();
        if (mTwoPane) {
            // With useCache a fresh details fragment replaces the pane; without it the existing
            // one is refreshed with null, and nothing happens if no details fragment exists yet.
            if (useCache) {
                mAgendaDetailsFragment = AgendaDetailsFragment.newInstance(agendaItem, date);
                getChildFragmentManager().beginTransaction().replace(R.id.detail, mAgendaDetailsFragment).commit();
            } else if (mAgendaDetailsFragment != null) {
                mAgendaDetailsFragment.refresh(null);
            }
        } else {
            // Single pane: the details open in their own activity, which gets the item through
            // DataHelper.
            startActivity(AgendaDetailsActivity.newIntent(getContext(), agendaItem, date));
        }
    }
}
