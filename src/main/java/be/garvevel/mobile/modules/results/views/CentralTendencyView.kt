/*
 * Shows one central-tendency result as a title naming the measure plus one graphic picked by the
 * graphic's type, with a subtitle under it. The layout is inflated once in init and reached
 * through binding, after which setCentralTendency can be called any number of times. Each call
 * sets the title from CentralTendencyType, then switches on EvaluationGraphicType to choose among
 * the chart, icon and text views, fills the one it keeps and writes the subtitle from the
 * graphic's description.
 */
package be.garvevel.mobile.modules.results.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import be.garvevel.extensions.dpToPxFloat
import be.garvevel.extensions.loadFromGarvevelPath
import be.garvevel.extensions.loadSvg
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.databinding.ViewCentralTendencyBinding
import be.garvevel.mobile.modules.results.data.CentralTendency
import be.garvevel.mobile.modules.results.data.CentralTendencyType
import be.garvevel.mobile.modules.results.data.EvaluationGraphicType
import be.garvevel.mobile.ui.utils.getPaletteColorRes

class CentralTendencyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    val binding: ViewCentralTendencyBinding

    init {
        // The child is inflated with attachToRoot false and added by hand, so binding is built
        // from that child rather than from this FrameLayout.
        val view = LayoutInflater.from(context).inflate(R.layout.view_central_tendency, this, false)
        addView(view)
        binding = ViewCentralTendencyBinding.bind(view)
    }

    fun setCentralTendency(centralTendency: CentralTendency) {
        // As an expression this when must cover every CentralTendencyType; for UNKNOWN the raw
        // type text from the data is shown instead of a localized label.
        binding.title.text = when (centralTendency.typeAsEnum) {
            CentralTendencyType.AVERAGE -> context.getString(R.string.results_central_tendency_average)
            CentralTendencyType.MEDIAN -> context.getString(R.string.results_central_tendency_median)
            CentralTendencyType.UNKNOWN -> centralTendency.type
        }

        // Every branch sets the visibility of all three graphic views, so a view reused for
        // another type keeps nothing visible from the previous call.
        when (centralTendency.graphic.typeAsEnum) {
            EvaluationGraphicType.ICON -> {
                binding.graphicChart.makeGone()
                binding.graphicIcon.makeVisible()
                binding.graphicText.makeGone()

                binding.graphicIcon.loadSvg(centralTendency.graphic.value)
                binding.subtitle.text = centralTendency.graphic.description
            }
            EvaluationGraphicType.IMAGE -> {
                binding.graphicChart.makeGone()
                binding.graphicIcon.makeVisible()
                binding.graphicText.makeGone()

                // This uses the same icon view as ICON, and only the loader differs:
                // loadFromGarvevelPath instead of loadSvg.
                binding.graphicIcon.loadFromGarvevelPath(centralTendency.graphic.value)
                binding.subtitle.text = centralTendency.graphic.description
            }
            EvaluationGraphicType.PERCENTAGE -> {
                // Progress is reset to 0 before the chart is shown and animated to the value,
                // which is parsed with toFloat and throws NumberFormatException if it is not
                // numeric.
                binding.graphicChart.progress = 0f
                binding.graphicChart.makeVisible()
                binding.graphicIcon.makeGone()
                binding.graphicText.makeGone()

                binding.graphicChart.applyForegroundColor(
                        context.getPaletteColorRes(
                            centralTendency.graphic.color,
                            500
                        )
                    )
                // The track color is a fixed silver shade, while the foreground uses shade 500 of
                // the graphic's palette color.
                binding.graphicChart.applyBackgroundColor(R.color.color_palette_silver_300)
                binding.graphicChart.setStrokeWidth(dpToPxFloat(6f, context))
                binding.graphicChart.setProgressWithAnimation(
                        centralTendency.graphic.value.toFloat()
                    )
                // For a value of 75 and a description of Good, this reads 75% • Good.
                binding.subtitle.text =
                    "${centralTendency.graphic.value}% \u2022 ${centralTendency.graphic.description}"
            }
            EvaluationGraphicType.TEXT -> {
                binding.graphicChart.makeGone()
                binding.graphicIcon.makeGone()
                binding.graphicText.makeVisible()

                binding.graphicText.text = centralTendency.graphic.value
                binding.subtitle.text = centralTendency.graphic.description
            }
            // No graphic is shown for RUBRICS here, which behaves exactly like UNKNOWN: only the
            // subtitle is set.
            EvaluationGraphicType.RUBRICS -> {
                binding.graphicChart.makeGone()
                binding.graphicIcon.makeGone()
                binding.graphicText.makeGone()
                binding.subtitle.text = centralTendency.graphic.description
            }
            EvaluationGraphicType.UNKNOWN -> {
                binding.graphicChart.makeGone()
                binding.graphicIcon.makeGone()
                binding.graphicText.makeGone()
                binding.subtitle.text = centralTendency.graphic.description
            }
        }
    }
}
