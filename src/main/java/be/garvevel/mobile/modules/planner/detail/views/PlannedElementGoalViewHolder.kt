/*
 * Holds a goal row binding and fills a chip group with one chip per token. setTokens hides both
 * the label and the group when the list is empty. Otherwise it clears the old chips, sorts the
 * tokens case-insensitively and inflates one chip for each, colored from the palette by the
 * token's color.
 */
package be.garvevel.mobile.modules.planner.detail.views

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.extensions.setTextColorRes
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.PlannedElementViewGoalBinding
import be.garvevel.mobile.modules.planner.detail.TokenViewItem
import be.garvevel.mobile.ui.utils.getPaletteColorRes

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup

import java.util.Locale

class PlannedElementGoalViewHolder(val itemBinding: PlannedElementViewGoalBinding) :
    RecyclerView.ViewHolder(itemBinding.root) {

    fun setTokens(
        text: TextView,
        chipGroup: ChipGroup,
        tokens: List<TokenViewItem>
    ) {
        if (tokens.isEmpty()) {
            text.makeGone()
            chipGroup.makeGone()
        } else {
            text.makeVisible()
            chipGroup.makeVisible()
            // Holders are reused, so without clearing, chips from an earlier binding would stay
            // and pile up.
            chipGroup.removeAllViews()
            // Sorting uses lowercase text in the default locale; for example, "beta" and "Alpha"
            // show as ALPHA then BETA.
            tokens
                .sortedBy { it.text.lowercase(Locale.getDefault()) }
                .forEach { token ->
                    (View.inflate(itemView.context, R.layout.view_planner_goal, null) as Chip)
                        .apply {
                            // uppercase() without an argument uses the root locale, not the
                            // default locale used for sorting.
                            this.text = token.text.uppercase()
                            this.isClickable = false
                            setChipBackgroundColorResource(itemView.context.getPaletteColorRes(token.color, 100))
                            setTextColorRes(itemView.context.getPaletteColorRes(token.color, 900))
                            // Turns off the extra padding Material adds to meet the minimum touch
                            // size, which these non-clickable chips do not use.
                            this.setEnsureMinTouchTargetSize(false)
                            chipGroup.addView(this)
                        }
                }
        }
    }

}
