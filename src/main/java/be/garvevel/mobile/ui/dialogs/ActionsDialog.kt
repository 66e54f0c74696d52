/*
 * Builds the sheet's rows from an inflated menu resource, and callers can append more rows before
 * show. Every row is inflated from listitem_action. Disabled rows are dimmed and ignore taps. The
 * content view is set in init, so rows added later still appear in the same container.
 */
package be.garvevel.mobile.ui.dialogs

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MenuInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.content.ContextCompat
import be.garvevel.mobile.R
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet listing actions, one row each with an icon and a title: first the items of the
 * given menu (a tap on one just closes the sheet), then the ones added with [addItem], each
 * running its own action.
 */
class ActionsDialog(private val context: Context, @MenuRes menuRes: Int) {

    private val dialog = BottomSheetDialog(context)
    private val container = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        // MenuBuilder gives a Menu to inflate into without an activity or a toolbar; only its
        // items are read.
        val menu = MenuBuilder(context)
        MenuInflater(context).inflate(menuRes, menu)
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            // Hidden items get no row. Disabled items still get a row, drawn dimmed.
            if (item.isVisible) {
                addRow(item.title, item.icon, item.isEnabled) { close() }
            }
        }
        dialog.setContentView(container)
    }

    /**
     * Adds a row below the existing ones; [onClick] runs when a row that is [enabled] is tapped
     * (it closes the sheet itself if it should).
     */
    fun addItem(@StringRes title: Int, @DrawableRes icon: Int, enabled: Boolean, onClick: () -> Unit) {
        // The string and the drawable are resolved at once with the sheet's context. They then go
        // through the same row builder as the menu items.
        addRow(context.getString(title), ContextCompat.getDrawable(context, icon), enabled, onClick)
    }

    private fun addRow(title: CharSequence?, icon: Drawable?, enabled: Boolean, onClick: () -> Unit) {
        val row = LayoutInflater.from(context).inflate(R.layout.listitem_action, container, false)
        row.findViewById<ImageView>(R.id.action_icon).setImageDrawable(icon)
        row.findViewById<TextView>(R.id.action_title).text = title
        row.isEnabled = enabled
        // 0.4 alpha marks a disabled row, and a tap on it runs nothing.
        row.alpha = if (enabled) 1f else 0.4f
        row.setOnClickListener { if (enabled) onClick() }
        container.addView(row)
    }

    fun show() {
        dialog.show()
    }

    fun close() {
        dialog.dismiss()
    }
}
