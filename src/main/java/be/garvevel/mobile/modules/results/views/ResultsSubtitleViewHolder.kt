package be.garvevel.mobile.modules.results.views

import androidx.recyclerview.widget.RecyclerView
import be.garvevel.extensions.dpToPx
import be.garvevel.mobile.databinding.ResultsViewSubtitleBinding

class ResultsSubtitleViewHolder(val binding: ResultsViewSubtitleBinding) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * Top and bottom padding are given in dp and converted to pixels here. Both horizontal sides
     * use a fixed 16dp, so the start padding is also paddingEnd. The defaults are SubtitleViewItem's.
     */
    fun setTitle(title: String, paddingBottom: Int = 0, paddingTop: Int = 16) {
        binding.textView.text = title

        val paddingEnd = dpToPx(16, binding.textView.context)
        val paddingTopPx = dpToPx(paddingTop, binding.textView.context)
        val paddingBottomPx = dpToPx(paddingBottom, binding.textView.context)
        binding.textView.setPadding(paddingEnd, paddingTopPx, paddingEnd, paddingBottomPx)
    }
}
