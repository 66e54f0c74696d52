/*
 * Wraps the binding of one evaluation card in the results list. It also builds the small label
 * views that the adapter adds to the card's chip group, one label per course and one for the
 * period.
 */
package be.garvevel.mobile.modules.results.results

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.ResultsItemEvaluationBinding
import be.garvevel.mobile.ui.components.label.SmscLabel
import java.util.Locale

class EvaluationViewHolder(val binding: ResultsItemEvaluationBinding) : RecyclerView.ViewHolder(binding.rootView) {

    fun getLabelView(context: Context, text: String) = SmscLabel(context).apply {
        // Uppercasing with Locale.ROOT keeps labels independent of the device language, so for
        // example Turkish dotted and dotless i rules do not apply.
        val formattedText = text.uppercase(Locale.ROOT)
        setLabel(formattedText)
        setBackgroundColor(ContextCompat.getColor(context, R.color.c_white))
        setTextColor(ContextCompat.getColor(context, R.color.color_palette_black_400))
    }
}
