/*
 * Shows a fade-in confirmation overlay with agree and disagree actions. It is added to a
 * caller-supplied root view and reports the choice through Listener. viewGroup both records the
 * parent and marks the popup as showing. Each button handler first notifies the listener, then
 * removes the popup and clears viewGroup, so show can be called again afterwards.
 */
package ly.img.android.pesdk.ui.widgets

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import be.garvevel.mobile.R

open class ConfirmPopupView(context: Context) : RelativeLayout(context) {

  interface Listener {
    fun onConfirmPopupResult(result: Boolean)
  }

  private var viewGroup: ViewGroup? = null

  // onCancelClick
  val cancelClick = OnClickListener {
    // The disagree button and a tap on the background both report false.
    listener?.onConfirmPopupResult(false)
    viewGroup?.run {
      removeView(this@ConfirmPopupView)
      viewGroup = null
    }
  }

  init {
    View.inflate(context, R.layout.imgly_popup_confirm_dialog, this).apply {
      // Reports true before removing the popup, so the listener runs while the view is still
      // attached.
      findViewById<View>(R.id.agreeButton).setOnClickListener {
        listener?.onConfirmPopupResult(true)
        viewGroup?.run {
          removeView(this@ConfirmPopupView)
          viewGroup = null
        }
      }
      findViewById<View>(R.id.disagreeButton).setOnClickListener(cancelClick)
      findViewById<View>(R.id.notificationBackground).setOnClickListener(cancelClick)
    }
  }

  var listener: Listener? = null

  fun setListener(callback: (result: Boolean) -> Unit) {
    // Wraps the lambda in a Listener, replacing any listener set before.
    listener = ConfirmPopupViewListener(callback)
  }

  /**
   * show the config view with the given title, text and button labels
   */
  fun show(rootView: View, title: String, text: String, agree: String, disagree: String) {
    // Texts are set on every call, even when the popup is already showing and show(rootView)
    // returns early.
    findViewById<TextView>(R.id.titleText)?.text = title
    findViewById<TextView>(R.id.contentText)?.text = text
    findViewById<TextView>(R.id.agreeButton)?.text = agree
    findViewById<TextView>(R.id.disagreeButton)?.text = disagree
    show(rootView)
  }

  /**
   * show the config view with an animation in over all content
   */
  fun show(rootView: View) {
    // Calls made while the popup is already showing do nothing.
    if (viewGroup == null) {
      // rootView must be a ViewGroup; otherwise the cast throws ClassCastException.
      val topParent = rootView as ViewGroup
      id = R.id.confirmCancelDialogId
      topParent.addView(this)
      viewGroup = topParent
      // The popup starts fully transparent and fades to opaque over 300 ms.
      alpha = 0f
      AnimatorSet().apply {
        playTogether(
          ObjectAnimator.ofFloat(
            this@ConfirmPopupView,
            "alpha",
            alpha,
            1f
          )
        )
        duration = 300
        start()
      }
    }
  }
}
