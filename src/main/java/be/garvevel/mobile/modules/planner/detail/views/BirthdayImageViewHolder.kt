/*
 * Wraps a birthday image binding and picks a random color name and illustration variant once for
 * each holder instance.
 */
package be.garvevel.mobile.modules.planner.detail.views

import androidx.recyclerview.widget.RecyclerView

import be.garvevel.mobile.databinding.ViewBirthdayImageBinding

class BirthdayImageViewHolder(val itemBinding: ViewBirthdayImageBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Chosen at construction, so a recycled holder keeps the same pair for every item it later
     * binds.
     */
    val color = colors.random()
    val illustrationVariant = illustrationVariants.random()

    companion object {
        val colors = listOf("aqua", "blue", "green", "orange", "pink", "purple", "red")
        val illustrationVariants = listOf(1, 2, 3, 4)
    }
}
