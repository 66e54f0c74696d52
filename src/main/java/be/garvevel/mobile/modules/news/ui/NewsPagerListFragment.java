/*
 * Shows news in five tabs: all, school, group, class and course. A ViewPager linked to a TabLayout
 * hosts the tabs, and each tab is a NewsListFragment for one NewsType. The adapter creates each
 * tab's fragment on first request and caches it in one of the public fields. A picked item goes to
 * mListener when onAttach obtained one; otherwise a NewsDetailsActivity is started for it.
 */
package be.garvevel.mobile.modules.news.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.garvevel.mobile.R;

import be.garvevel.mobile.modules.BaseFragment;
import be.garvevel.mobile.modules.news.NewsCallback;
import be.garvevel.mobile.modules.news.models.News;
import be.garvevel.mobile.modules.news.models.NewsType;

import com.google.android.material.tabs.TabLayout;

public class NewsPagerListFragment extends BaseFragment implements NewsCallback {

    /**
     * Set in onAttach from setListener(). It stays null when that call returns null or an object
     * that is not a NewsCallback, and a null listener makes selections open an activity instead.
     */
    public NewsCallback mListener;

    /**
     * These are the per-tab list fragments. Each starts null and is filled by the adapter's
     * getItem the first time its position is requested.
     */
    public NewsListFragment mAllNewsListFragment;
    public NewsListFragment mSchoolNewsListFragment;
    public NewsListFragment mGroupNewsListFragment;
    public NewsListFragment mClazzNewsListFragment;
    public NewsListFragment mCourseNewsListFragment;

    public NewsPagerListFragment() {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the returned object is not a NewsCallback, the cast throws ClassCastException. The
        // catch turns that into "no listener" instead of a crash during attach.
        try {
            mListener = (NewsCallback) setListener();
        } catch (ClassCastException e) {
            mListener = null;
        }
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
        return inflater.inflate(R.layout.fragment_news_pager_list, container, false);
    }

    @Override
    public void onItemSelected(News news) {
        // With a listener, the selection is passed upward to it. Without one, NewsDetailsActivity
        // is started, and its newIntent stores the item in the shared helper.
        if (mListener != null) {
            //communication callback up.
            mListener.onItemSelected(news);
        } else {
            //communication callback activity.
            startActivity(NewsDetailsActivity.newIntent(getContext(), news));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewPager viewPager = view.findViewById(R.id.viewpager);
        // The child fragment manager keeps the tab fragments owned by this fragment rather than by
        // the activity.
        viewPager.setAdapter(new ScreenSlidePagerAdapter(getChildFragmentManager()));
        TabLayout tabLayout = view.findViewById(R.id.tabs);
        // setupWithViewPager creates one tab per page, using the adapter's getCount and
        // getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    public class ScreenSlidePagerAdapter extends FragmentPagerAdapter {
        public ScreenSlidePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Positions 0 to 4 map in order to all, school, group, clazz and course. For example,
            // position 3 returns the class list and creates it on the first call. Any other
            // position falls back to the cached all list.
            switch (position) {
                case 0:
                    if (mAllNewsListFragment == null)
                        mAllNewsListFragment = NewsListFragment.newInstance(NewsType.all);
                    return mAllNewsListFragment;
                case 1:
                    if (mSchoolNewsListFragment == null)
                        mSchoolNewsListFragment = NewsListFragment.newInstance(NewsType.school);
                    return mSchoolNewsListFragment;
                case 2:
                    if (mGroupNewsListFragment == null)
                        mGroupNewsListFragment = NewsListFragment.newInstance(NewsType.group);
                    return mGroupNewsListFragment;
                case 3:
                    if (mClazzNewsListFragment == null)
                        mClazzNewsListFragment = NewsListFragment.newInstance(NewsType.clazz);
                    return mClazzNewsListFragment;
                case 4:
                    if (mCourseNewsListFragment == null)
                        mCourseNewsListFragment = NewsListFragment.newInstance(NewsType.course);
                    return mCourseNewsListFragment;
                default:
                    if (mAllNewsListFragment == null)
                        mAllNewsListFragment = NewsListFragment.newInstance(NewsType.all);
                    return mAllNewsListFragment;
            }
        }

        @Override
        public int getCount() {
            // This count must stay in step with the five cases in getItem and getPageTitle.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The general news title is the default, so a position outside 0 to 4 still gets a
            // label.
            String t = getString(R.string.news);
            switch (position) {
                case 0:
                    t = getString(R.string.news);
                    break;
                case 1:
                    t = getString(R.string.news_school);
                    break;
                case 2:
                    t = getString(R.string.news_group);
                    break;
                case 3:
                    t = getString(R.string.news_class);
                    break;
                case 4:
                    t = getString(R.string.news_course);
                    break;
            }
            return t;
        }

    }
}
