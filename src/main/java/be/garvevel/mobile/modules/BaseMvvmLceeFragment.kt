/*
 * Base fragment that looks up its loading, content, error and empty views by id once its view
 * exists, then switches which one is visible. showContent and showEmpty hand all four views to
 * LceeAnimator, while showLoading sets their visibility directly.
 */
package be.garvevel.mobile.modules

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.annotation.CallSuper
import be.garvevel.mobile.R
import be.garvevel.mobile.common.mvp.lcee.LceeAnimator

abstract class BaseMvvmLceeFragment : BaseMvvmFragment() {

    /**
     * All four are set in onViewCreated, so reading them or calling a show method before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var loadingView: View
    lateinit var contentView: View
    lateinit var errorView: TextView
    lateinit var emptyView: View

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.apply {
            loadingView = findViewById(R.id.loadingView)
            contentView = findViewById(R.id.contentView)
            errorView = findViewById(R.id.errorView)
            emptyView = findViewById(R.id.empty_view)
        }
    }

    fun showContent() =
            LceeAnimator.showContent(loadingView, contentView, errorView, emptyView)

    fun showEmpty() =
            LceeAnimator.showEmpty(loadingView, contentView, errorView, emptyView)

    /**
     * When pullToRefresh is true, nothing changes and the current visibilities stay as they are.
     */
    fun showLoading(pullToRefresh: Boolean) {
        if (!pullToRefresh) {
            contentView.visibility = View.GONE
            errorView.visibility = View.GONE
            loadingView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
        }
    }
}
