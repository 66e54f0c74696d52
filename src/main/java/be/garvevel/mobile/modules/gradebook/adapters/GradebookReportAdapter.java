package be.garvevel.mobile.modules.gradebook.adapters;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import be.garvevel.mobile.model.gradebook.CourseReport;
import be.garvevel.mobile.modules.gradebook.MainReportFragment;
import be.garvevel.mobile.modules.gradebook.ReportFragment;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Pages one ReportFragment per course report and keeps each page's grade grid scrolled in line
 * with the shared pupils grid.
 */
public class GradebookReportAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {

	/**
	 * The fragments the pager holds, by position: instantiateItem adds the one it hands the pager,
	 * restored ones included, and destroyItem takes it out, so getItem makes a new fragment from the
	 * current reports for a page that is not held.
	 */
	public HashMap<Integer, ReportFragment> fragments;
	public ArrayList<CourseReport> reports;

	public GradebookReportAdapter(FragmentManager fm, ArrayList<CourseReport> reports) {
		super(fm);
		fragments = new HashMap<>();
		this.reports = new ArrayList<>();
		// The caller's list is kept as given, so later changes to it change getCount.
		this.reports = reports;
	}

	@Override
	public int getCount() {
		return reports.size();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// A page the pager does not hold yet has no grid to scroll.
		ReportFragment frag = fragments.get(position);
		if (frag == null) return;
		int pupilsScrollY = MainReportFragment.gridViewPupils.getRealScrollY();
		// The sign is flipped so the scroll moves the grade grid by the difference. For example,
		// pupils at 120 and grades at 40 give an offset of -80.
		int offset = pupilsScrollY - frag.gridViewGrades.getRealScrollY();
		offset *= -1;
		if (offset != 0) {
			if (pupilsScrollY > 0) {
				frag.gridViewGrades.doTrackMotionScroll(offset, offset, false);
			} else {
				frag.gridViewGrades.setSelectionInt(0, false);
			}
		}
	}

	@Override
	public ReportFragment getItem(int position) {
		ReportFragment fragment = fragments.get(position);
		if (fragment == null) {
			fragment = new ReportFragment();
			Bundle bundle = new Bundle();
			bundle.putSerializable("report", reports.get(position));
			fragment.setArguments(bundle);
			fragments.put(position, fragment);
		}
		return fragment;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ReportFragment fragment = (ReportFragment) super.instantiateItem(container, position);
		fragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		fragments.remove(position);
		super.destroyItem(container, position, object);
	}

	@Override
	public int getItemPosition(Object object) {
		// Every page is treated as changed, so notifyDataSetChanged rebuilds all pages.
		return PagerAdapter.POSITION_NONE;
	}


}
