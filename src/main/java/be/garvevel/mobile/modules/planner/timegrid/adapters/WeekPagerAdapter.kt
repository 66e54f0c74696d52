/*
 * Supplies one WeekFragment per entry in mWeekTimestamps to a pager through
 * FragmentStatePagerAdapter. getItem builds each page and records it in mFragments under a weak
 * reference, so getFragment returns the live page for a position, or null when that page was never
 * built or has been collected.
 */
package be.garvevel.mobile.modules.planner.timegrid.adapters

import android.os.Bundle
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import be.garvevel.mobile.model.planner.Mode
import be.garvevel.mobile.modules.planner.timegrid.WeekFragment
import be.garvevel.mobile.modules.planner.timegrid.helpers.Config
import be.garvevel.mobile.modules.planner.timegrid.interfaces.WeekFragmentListener
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchIdentifier

import java.lang.ref.WeakReference

class WeekPagerAdapter(
    fm: FragmentManager,
    val identifier: QuickSearchIdentifier,
    val mode: Mode,
    val config: Config,
    val mWeekTimestamps: List<Long>,
    val mListener: WeekFragmentListener
) : FragmentStatePagerAdapter(fm) {
    val mFragments = SparseArray<WeakReference<WeekFragment>>()
    override fun getCount() = mWeekTimestamps.size

    fun getFragment(position: Int): WeekFragment? {
        return mFragments.get(position)?.get()
    }

    override fun getItem(position: Int): Fragment {
        val timestamp = mWeekTimestamps[position]
        val fragment = WeekFragment.newInstance(identifier, timestamp, mode, config)
        fragment.listener = mListener
        // The weak reference does not keep a destroyed page alive, and a page rebuilt at the same
        // position replaces the old entry.
        mFragments.put(position, WeakReference(fragment))
        return fragment
    }
}
