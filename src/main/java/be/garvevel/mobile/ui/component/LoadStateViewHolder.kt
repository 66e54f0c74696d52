/*
 * Inflates the load-state row and exposes its progress bar and retry button. The button's click
 * runs the retry lambda given at construction, and LoadStateAdapter toggles the visibility of
 * both.
 */
package be.garvevel.mobile.ui.component

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar

import androidx.recyclerview.widget.RecyclerView

import be.garvevel.mobile.R

class LoadStateViewHolder(
    parent: ViewGroup,
    retry: () -> Unit
) : RecyclerView.ViewHolder(
    LayoutInflater.from(parent.context).inflate(
        R.layout.load_state_item,
        parent,
        false
    )
) {
    val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)
    val retry: Button = itemView.findViewById<Button>(R.id.retry_button)
        .also {
            it.setOnClickListener { retry() }
        }
}
