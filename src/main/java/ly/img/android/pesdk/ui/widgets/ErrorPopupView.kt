/*
 * Shows a fade-in error overlay with a single dismiss action. show adds it to a root ViewGroup
 * only while viewGroup is null. A tap on the agree button or the background reports true to the
 * listener, removes the popup and clears viewGroup, so the popup can be shown again.
 */
package ly.img.android.pesdk.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.MainThread

import be.garvevel.mobile.R

class ErrorPopupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    interface Listener {
        fun onConfirmPopupResult(result: Boolean)
    }

    /**
     * Both click targets report true, because the error popup offers no way to decline.
     */
    private val cancelClick = OnClickListener {
        listener?.onConfirmPopupResult(true)
        viewGroup?.removeView(this)
        viewGroup = null
    }

    var listener: Listener? = null

    fun setListener(callback: (result: Boolean) -> Unit) {
        listener = ErrorPopupViewListener(callback)
    }
    /**
     * Public, so outside code that sets or clears it changes whether show adds the popup.
     */
    var viewGroup: ViewGroup? = null

    init {
        val rootView = inflate(context, R.layout.imgly_popup_error_dialog, this)
        rootView.findViewById<View>(R.id.agreeButton).setOnClickListener(cancelClick)
        rootView.findViewById<View>(R.id.notificationBackground).setOnClickListener(cancelClick)
    }

    @MainThread
    fun show(title: String?, content: String?, rootView: View) {
        // Title and content are applied only when the popup is not yet showing. Calls made while
        // it is visible leave the texts and the view unchanged.
        if (viewGroup == null) {
            // rootView must be a ViewGroup; otherwise the cast throws ClassCastException.
            val topParent = rootView as ViewGroup
            findViewById<TextView>(R.id.titleText)?.text = title
            findViewById<TextView>(R.id.contentText)?.text = content

            id = R.id.confirmDialogId
            topParent.addView(this)
            viewGroup = topParent
            alpha = 0f
            AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(
                        this@ErrorPopupView, "alpha", alpha,
                        1f
                    )
                )
                duration = 300
                start()
            }
        }
    }
}
