/*
 * Inflates the pills layout into itself and exposes its ChipGroup, so callers add or remove chips
 * directly; the view has no logic of its own.
 */
package be.garvevel.mobile.modules.planner.detail.views.edit

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import be.garvevel.mobile.R
import com.google.android.material.chip.ChipGroup

@SuppressLint("ViewConstructor")
class PlannedElementEditPillsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val chipGroup: ChipGroup

    /**
     * chipGroup is looked up once, after inflation.
     */
    init {
        View.inflate(context, R.layout.planned_element_view_pills, this)
        this.chipGroup = this.findViewById(R.id.chip_group)
    }
}
