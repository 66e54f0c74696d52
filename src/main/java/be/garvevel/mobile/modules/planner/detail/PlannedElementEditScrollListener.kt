/*
 * Runs on every scroll change of the edit screen and drops focus from the HTML editor and the
 * title field once they leave the visible area. The HTML check can be turned off through the
 * fragment's enableScrollCheckHtml flag, while the title check always runs. Both checks read the
 * fragment's binding, which must still be set.
 */
package be.garvevel.mobile.modules.planner.detail

import android.graphics.Rect
import android.view.View
import be.garvevel.extensions.hideKeyboard
import be.garvevel.mobile.modules.planner.detail.views.edit.PlannedElementEditHtmlView

/**
 * Clears focus from the html editor and the title field once they scroll out of view.
 */
class PlannedElementEditScrollListener(
    val fragment: BasePlannedElementEditFragment,
    val htmlView: PlannedElementEditHtmlView
) : View.OnScrollChangeListener {

    override fun onScrollChange(view: View, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        val rect = Rect()
        fragment._binding!!.scrollView.getHitRect(rect)
        // getLocalVisibleRect returns false when no part of the editor is visible.
        if (!htmlView.htmlEditor.getLocalVisibleRect(rect) && htmlView.htmlEditor.hasFocus() && fragment.enableScrollCheckHtml) {
            htmlView.htmlEditor.clearFocus()
            // Beyond the view's own focus, a script also blurs focus inside the editor's page.
            htmlView.htmlEditor.exec("javascript:RE.blurFocus();")
        }
        val titleRect = Rect()
        fragment._binding!!.scrollView.getHitRect(titleRect)
        if (!fragment._binding!!.header.titleEdit.getLocalVisibleRect(titleRect) && fragment._binding!!.header.titleEdit.hasFocus()) {
            fragment._binding!!.header.titleEdit.clearFocus()
            // The keyboard is hidden too, so it does not stay open for an off-screen field.
            fragment._binding!!.header.titleEdit.hideKeyboard()
        }
    }
}
