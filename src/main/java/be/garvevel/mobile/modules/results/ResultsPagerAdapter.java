/*
 * Supplies a ViewPager2 with two results pages: a results list and a reports page.
 */
package be.garvevel.mobile.modules.results;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import be.garvevel.mobile.modules.results.reports.ReportsFragment;
import be.garvevel.mobile.modules.results.results.ResultsListFragment;

import java.util.Objects;

public final class ResultsPagerAdapter extends FragmentStateAdapter {
    public ResultsPagerAdapter(Fragment fragment) {
        super(fragment);
    }

    @Override
    public Fragment createFragment(int i) {
        // Position 0 gives the list, and any other position gives reports, so only index 1 reaches
        // that branch while getItemCount stays 2. Each call builds a new fragment with empty
        // arguments.
        if (i == 0) {
            Objects.requireNonNull(ResultsListFragment.Companion);
            ResultsListFragment resultsListFragment = new ResultsListFragment();
            resultsListFragment.setArguments(new Bundle());
            return resultsListFragment;
        }
        Objects.requireNonNull(ReportsFragment.Companion);
        ReportsFragment reportsFragment = new ReportsFragment();
        reportsFragment.setArguments(new Bundle());
        return reportsFragment;
    }

    @Override
    public int getItemCount() {
        // Must match the branches in createFragment; a third page needs a new case there.
        return 2;
    }
}
