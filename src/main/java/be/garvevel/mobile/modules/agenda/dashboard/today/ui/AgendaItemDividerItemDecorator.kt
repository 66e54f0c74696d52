/*
 * Keeps no state besides the drawable loaded once at construction. On every draw pass it walks the
 * rows on screen and compares each row's adapter view type with the next row's, so the dividers
 * always follow the adapter's current content.
 */
package be.garvevel.mobile.modules.agenda.dashboard.today.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import be.garvevel.mobile.model.agenda.AgendaListItem

/**
 * Draws a thin line under each lesson row of the today list that is followed by another lesson;
 * headers and the footer get none.
 */
class AgendaItemDividerItemDecorator(context: Context?) : RecyclerView.ItemDecoration() {
    /**
     * Null when no context is given or the drawable cannot be loaded; onDraw then draws nothing at
     * all.
     */
    private val divider: Drawable? = context?.let { ContextCompat.getDrawable(it, R.drawable.smsc_line_divider) }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val divider = divider ?: return
        val adapter = parent.adapter ?: return
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            // A row being removed has no adapter position, and the last item has no next item to
            // compare with, so both are skipped.
            if (position == RecyclerView.NO_POSITION || position + 1 >= adapter.itemCount) continue
            val lesson = AgendaListItem.AgendaItemType.AGENDA_ITEM.value
            if (adapter.getItemViewType(position) != lesson || adapter.getItemViewType(position + 1) != lesson) continue
            // The line starts below the row's bottom margin, so it lies in the gap between the two
            // rows rather than over the row.
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            divider.setBounds(left, top, right, top + divider.intrinsicHeight.coerceAtLeast(1))
            divider.draw(canvas)
        }
    }
}
