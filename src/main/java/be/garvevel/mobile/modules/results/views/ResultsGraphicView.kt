/*
 * Renders one evaluation graphic as a percentage chart, an SVG icon, an image or plain text,
 * depending on the graphic's type. The layout is inflated once in init. setGraphic then colors the
 * text views and switches on EvaluationGraphicType, setting the visibility of the percentage
 * group, icon and text view in every branch before filling the one it keeps.
 */
package be.garvevel.mobile.modules.results.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import be.garvevel.extensions.dpToPxFloat
import be.garvevel.extensions.loadFromGarvevelPath
import be.garvevel.extensions.loadSvg
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.ResultsViewGraphicBinding
import be.garvevel.mobile.modules.results.data.EvaluationGraphic
import be.garvevel.mobile.modules.results.data.EvaluationGraphicType
import be.garvevel.mobile.ui.utils.getPaletteColorRes
import be.garvevel.mobile.ui.utils.getPaletteComboTextColor

class ResultsGraphicView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ResultsViewGraphicBinding

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.results_view_graphic, this, false)
        addView(view)
        binding = ResultsViewGraphicBinding.bind(view)
    }

    fun setGraphic(graphic: EvaluationGraphic) {
        // Shade 100 of the palette's combo text color is applied to all three text views before
        // the switch, so every type gets the same text color even when a view stays hidden.
        @ColorInt val textColor = context.getPaletteComboTextColor(
            graphic.color,
            100
        )
        binding.tvResult.setTextColor(textColor)
        binding.tvPercentage.setTextColor(textColor)
        binding.graphicText.setTextColor(textColor)

        when (graphic.typeAsEnum) {
            EvaluationGraphicType.PERCENTAGE -> {
                // Progress goes back to 0 before the animated call, and the value is parsed with
                // toFloat, which throws NumberFormatException for non-numeric text.
                binding.chart.progress = 0f
                binding.graphicPercentage.makeVisible()
                binding.graphicIcon.makeGone()
                binding.graphicText.makeGone()

                // A value of 80 is shown as 80%.
                binding.tvPercentage.text = graphic.value + "%"
                binding.tvResult.text = graphic.description

                binding.chart.applyForegroundColor(context.getPaletteColorRes(graphic.color, 500))
                // The track uses shade 200 of the same palette color, where CentralTendencyView
                // uses a fixed silver.
                binding.chart.applyBackgroundColor(context.getPaletteColorRes(graphic.color, 200))
                binding.chart.setStrokeWidth(dpToPxFloat(6f, context))
                binding.chart.setProgressWithAnimation(graphic.value.toFloat())
            }
            EvaluationGraphicType.ICON -> {
                binding.graphicPercentage.makeGone()
                binding.graphicIcon.makeVisible()
                binding.graphicText.makeGone()

                binding.graphicIcon.loadSvg(graphic.value)
            }
            EvaluationGraphicType.IMAGE -> {
                binding.graphicPercentage.makeGone()
                binding.graphicIcon.makeVisible()
                binding.graphicText.makeGone()

                binding.graphicIcon.loadFromGarvevelPath(graphic.value)
            }
            EvaluationGraphicType.TEXT -> {
                binding.graphicPercentage.makeGone()
                binding.graphicIcon.makeGone()
                binding.graphicText.makeVisible()

                binding.graphicText.text = graphic.value
            }
            EvaluationGraphicType.RUBRICS -> {
                binding.graphicPercentage.makeGone()
                binding.graphicIcon.makeVisible()
                binding.graphicText.makeGone()

                // RUBRICS reuses the icon view with an SVG name built from the color, so a color
                // of blue gives bullet_ball_blue.
                binding.graphicIcon.loadSvg("bullet_ball_" + graphic.color)
            }
            EvaluationGraphicType.UNKNOWN -> {
                // For UNKNOWN all three graphic views are hidden and no text is set.
                binding.graphicPercentage.makeGone()
                binding.graphicIcon.makeGone()
                binding.graphicText.makeGone()
            }
        }
    }
}
