/*
 * Fills a ticket summary layout from a HelpdeskTicket. The title and item name go into text views,
 * and the item icon is loaded as SVG. Status and priority are handed to their own child views.
 * Children are found by id on every call, so the layout must already hold all five ids when
 * setHelpdeskTicket runs.
 */
package be.garvevel.mobile.modules.helpdesk.detail.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import be.garvevel.extensions.loadSvg
import be.garvevel.mobile.R
import be.garvevel.mobile.model.helpdesk.HelpdeskTicket

class HelpdeskTicketInfoView : LinearLayout {

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setHelpdeskTicket(helpdeskTicket: HelpdeskTicket) {
        findViewById<TextView>(R.id.titleTextView).text = helpdeskTicket.title
        findViewById<TextView>(R.id.itemNameTextView).text = helpdeskTicket.item.name
        findViewById<ImageView>(R.id.iconImageView).loadSvg(helpdeskTicket.item.icon)
        findViewById<HelpdeskTicketStatusView>(R.id.helpdeskTicketStatusView).setStatus(helpdeskTicket.status)
        findViewById<HelpdeskTicketPriorityView>(R.id.helpdeskTicketPriorityView).setPriority(helpdeskTicket.priority)
    }
}
