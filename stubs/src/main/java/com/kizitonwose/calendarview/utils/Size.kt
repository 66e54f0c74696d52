// Stand-in for com.kizitonwose.calendarview.utils.Size (CalendarView 1.x, not served by the registry).
package com.kizitonwose.calendarview.utils

/** A day cell's size in pixels. */
data class Size(val width: Int, val height: Int)
