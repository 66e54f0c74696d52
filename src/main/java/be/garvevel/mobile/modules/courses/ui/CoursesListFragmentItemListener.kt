/*
 * Passes the course adapter's click on to the fragment's host listener. That listener is read from
 * the fragment at each click, so whichever host is set at that moment receives the item.
 */
package be.garvevel.mobile.modules.courses.ui

import be.garvevel.mobile.model.courses.Item
import be.garvevel.mobile.modules.courses.adapters.CourseItemAdapter

/**
 * A tapped course item of the list goes to the host of the list fragment.
 */
class CoursesListFragmentItemListener(val fragment: CoursesListFragment) : CourseItemAdapter.Listener {
    override fun onCourseClick(item: Item) {
        fragment.mListener.onItemSelected(item)
    }
}
