/*
 * Suspends to focus the HTML editor, both as a view and through its script, then shows the soft
 * keyboard, waiting 40 ms before each step.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.extensions.showKeyboard
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditHtmlView
import kotlinx.coroutines.delay

internal suspend fun showHtmlEditorKeyboard(htmlView: PlannedElementEditHtmlView) {
    delay(40)
    htmlView.htmlEditor.requestFocus()
    htmlView.htmlEditor.exec("javascript:RE.focus();")
    delay(40)
    htmlView.htmlEditor.showKeyboard()
}
