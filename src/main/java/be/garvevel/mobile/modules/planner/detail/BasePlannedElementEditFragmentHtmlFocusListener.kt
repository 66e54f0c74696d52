/*
 * Reacts to focus changes of the HTML editor, received as booleans through an RxJava Consumer.
 * Gaining focus shows the fragment's controls and turns on its scroll check after one second.
 * Losing focus hides the controls and turns the scroll check off. It also shows the placeholder
 * instead of the editor when the HTML is blank, and passes the HTML to the view model.
 */
package be.garvevel.mobile.modules.planner.detail

import androidx.lifecycle.lifecycleScope
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.common.isBlankHtml
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditHtmlView
import io.reactivex.functions.Consumer
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class BasePlannedElementEditFragmentHtmlFocusListener(
    private val fragment: BasePlannedElementEditFragment,
    private val view: PlannedElementEditHtmlView,
) : Consumer<Boolean> {
    override fun accept(value: Boolean) {
        if (fragment.skipEditorFocusChange) {
            // Resetting the flag makes only one event get skipped, and that skip also covers the
            // save to the view model below.
            fragment.skipEditorFocusChange = false
            return
        }
        if (value) {
            fragment._binding!!.controlsHolder.makeVisible()
            // Cancelling first means that refocusing quickly restarts the one-second wait instead
            // of leaving an older job running.
            fragment.enableScrollCheckHtmlJob?.cancel()
            fragment.enableScrollCheckHtmlJob = fragment.lifecycleScope.launch {
                delay(1000)
                fragment.enableScrollCheckHtml = true
            }
        } else {
            fragment._binding!!.controlsHolder.makeGone()
            fragment.enableScrollCheckHtmlJob?.cancel()
            fragment.enableScrollCheckHtml = false
            val html = view.htmlEditor.html
            if (html == null || html.isBlankHtml()) {
                view.txtPlaceholder.makeVisible()
                view.htmlEditor.makeGone()
            } else {
                view.txtPlaceholder.makeGone()
                view.htmlEditor.makeVisible()
            }
        }
        val html2 = view.htmlEditor.html
        // Saving happens only on focus loss, and a null HTML value is never sent.
        if (html2 != null && !value) {
            fragment.baseViewModel.infoChanged(html2)
        }
    }
}
