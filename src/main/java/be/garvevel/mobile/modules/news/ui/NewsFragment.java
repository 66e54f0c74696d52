/*
 * Builds a master-detail screen. The master pane holds a NewsPagerListFragment, and the detail
 * pane starts with an empty-state placeholder. onItemSelected swaps the detail pane for a
 * NewsDetailsFragment of the chosen item. Both panes go through the child fragment manager, so the
 * fragments live inside this fragment rather than in the activity.
 */
package be.garvevel.mobile.modules.news.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import be.garvevel.mobile.R;

import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.EmptyStateFragment;
import be.garvevel.mobile.modules.news.NewsCallback;
import be.garvevel.mobile.modules.news.models.News;

public class NewsFragment extends BaseFragment implements NewsCallback {

    public NewsFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_master_detail, container, false);

        // Using replace rather than add means each call to onCreateView puts a fresh list in
        // R.id.master instead of stacking a second one on top.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        Fragment fragment = new NewsPagerListFragment();
        // The arguments bundle is empty, so the list fragment receives no options from here.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        transaction.replace(R.id.master, fragment).commit();

        // This placeholder, a star icon with the no-message text, stays until a news item is
        // picked.
        getChildFragmentManager().beginTransaction().replace(R.id.detail, EmptyStateFragment.newInstance(R.drawable.ic_grey_star_84x84, getString(R.string.no_message))).commit();

        return view;
    }

    @Override
    public void onItemSelected(News news) {
        // This runs when a selection arrives through NewsCallback. Each pick replaces whatever
        // detail fragment was shown before.
        getChildFragmentManager().beginTransaction().replace(R.id.detail, NewsDetailsFragment.newInstance(news)).commit();
    }
}
