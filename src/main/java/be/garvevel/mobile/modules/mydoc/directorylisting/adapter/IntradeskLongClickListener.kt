/*
 * Handles a long press on the IntradeskAdapter row at a fixed position. It starts multiselection,
 * toggles that position's selection with id 0, refreshes the toolbar, and consumes the event by
 * returning true.
 */
package be.garvevel.mobile.modules.mydoc.directorylisting.adapter

import android.view.View
import be.garvevel.mobile.modules.newIntradesk.directorylisting.adapter.IntradeskAdapter

internal class IntradeskLongClickListener constructor(
    private val adapter: IntradeskAdapter,
    private val position: Int
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        adapter.enableMultiSelect()
        if (!adapter.multiSelector.isSelected(position, 0)) {
            adapter.multiSelector.isSelectable = true
            adapter.multiSelector.setSelected(position, 0, true)
            adapter.itemListener?.updateToolbar()
        } else {
            adapter.multiSelector.setSelected(position, 0, false)
            adapter.itemListener?.updateToolbar()
        }
        return true
    }
}
