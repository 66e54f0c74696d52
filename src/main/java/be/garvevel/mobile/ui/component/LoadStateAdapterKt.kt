/*
 * Maps a paging list's refresh state onto the screen's loader, message, icon, retry button and
 * swipe-refresh layout. The loader, message, icon and button only appear while the list has no
 * items, so a refresh over existing items leaves the list visible.
 */
package be.garvevel.mobile.ui.component

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import be.garvevel.mobile.R

@Suppress("LongParameterList")
fun setPagingLoadState(
    context: Context,
    states: CombinedLoadStates,
    loader: View,
    retryButton: Button,
    messageView: TextView,
    iconView: ImageView,
    swipeRefreshLayout: SwipeRefreshLayout? = null,
    retry: () -> Unit,
    refresh: () -> Unit,
    itemCount: () -> Number,
    emptyMessage: String = context.getString(R.string.no_items),
    errorMessage: String = context.getString(R.string.error_try_again)
) {
    val isLoading = states.refresh is LoadState.Loading && itemCount().toInt() == 0
    val isNotLoadingEmpty = states.refresh is LoadState.NotLoading &&
        itemCount().toInt() == 0
    val hasError =
        states.refresh is LoadState.Error && itemCount().toInt() == 0

    // An empty result wires the button to refresh, while an error wires it to retry. When both
    // flags are false, the previous text and listener are left unchanged, only hidden.
    if (isNotLoadingEmpty) {
        messageView.text = emptyMessage
        retryButton.setOnClickListener { refresh() }
    }
    if (hasError) {
        messageView.text = errorMessage
        retryButton.setOnClickListener { retry() }
    }

    loader.isVisible = isLoading
    retryButton.isVisible = hasError || isNotLoadingEmpty
    messageView.isVisible = hasError || isNotLoadingEmpty
    iconView.isVisible = hasError || isNotLoadingEmpty
    swipeRefreshLayout?.isVisible = !(hasError || isNotLoadingEmpty)
    // The swipe spinner is stopped on any refresh state other than Loading, even when items exist,
    // so it does not keep spinning after the refresh ends.
    if (states.refresh !is LoadState.Loading) {
        swipeRefreshLayout?.isRefreshing = false
    }
}
