/*
 * Maps a tapped list index back to its option label and passes it to chooseFabOption; options must
 * match the dialog's entries in order.
 */
package be.garvevel.mobile.modules.agenda

import android.content.DialogInterface

/**
 * The choice in the lesson details' add list: the picked option (new note, new task or test) is
 * run by the fragment.
 */
class AgendaDetailsChoiceListener(
    private val fragment: AgendaDetailsFragment,
    private val options: List<String>
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Button clicks give negative indexes and are ignored.
        if (which in options.indices) fragment.chooseFabOption(options[which])
    }
}
