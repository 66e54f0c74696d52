/*
 * Hosts an inflated empty/error layout and switches it from its loading view to an image, a
 * message and a refresh button. The binding is public, so callers reach its views, such as the
 * refresh button, directly.
 */
package be.garvevel.mobile.ui.components.loadstate

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.view.isVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.ui.databinding.LoadStateEmptyRefreshBinding
import be.garvevel.mobile.ui.ext.makeGone

class SmscLoadStateEmptyRefresh(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
) : FrameLayout(context, attrs, defStyleAttr) {
    val binding: LoadStateEmptyRefreshBinding

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Inflating with attachToRoot false returns the layout's own root, so the binding is built
     * from that view after it is added explicitly.
     */
    init {
        val view = LayoutInflater.from(context).inflate(
            R.layout.load_state_empty_refresh,
            this,
            false,
        )
        addView(view)
        binding = LoadStateEmptyRefreshBinding.bind(view)
    }

    /**
     * One-way switch: hides the loading view and shows the rest, and nothing here brings the
     * loading view back. A null message leaves the text empty while the image and button still
     * show.
     */
    fun showErrorOrEmpty(message: String?) {
        binding.loadingView.makeGone()
        binding.imageEmpty.isVisible = true
        binding.textEmptyMessage.isVisible = true
        binding.textEmptyMessage.text = message
        binding.btnRefresh.isVisible = true
    }
}
