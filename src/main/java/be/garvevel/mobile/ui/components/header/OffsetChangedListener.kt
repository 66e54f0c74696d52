/*
 * Animates three kinds of header as their AppBarLayout scrolls, turning the scroll position into a
 * collapse fraction from 0 when expanded to 1 when fully collapsed. The classId picks the type the
 * target is cast to: 0 for SmscHeader, 1 for SmscHeaderDropdown, and anything else for
 * SmscHeaderSimple. For SmscHeader it writes the fraction and collapse state back into that
 * header's internal fields and resizes its avatar. For the other two it drives the curved view and
 * a title text size.
 */
package be.garvevel.mobile.ui.components.header

import android.view.View
import android.view.ViewGroup
import be.garvevel.mobile.ui.ext.makeVisible
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import kotlin.math.roundToInt

class OffsetChangedListener(
    private val classId: Int,
    private val target: Any
) : AppBarLayout.OnOffsetChangedListener {

    /**
     * The classId must match the target's real type, or the cast in the chosen branch throws
     * ClassCastException.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        when (classId) {
            0 -> {
                // SmscHeader
                val smscHeader: SmscHeader = target as SmscHeader
                // The verticalOffset is 0 when expanded and grows negative while collapsing, so
                // -150 over a scroll range of 200 gives 0.75. A scroll range of 0 with an offset
                // of 0 gives NaN.
                val offset = abs(verticalOffset).toFloat() / smscHeader.totalScrollRange
                smscHeader._offset = offset

                // The first element is 0 below 0.8 and 1 from 0.8 on. The second is carried over
                // from the cached pair, so the comparison below differs only when the first
                // element changes.
                val collapseState = Pair(if (offset < .8f) 0 else 1, smscHeader.cashCollapseState?.second ?: 0)
                when {
                    smscHeader.cashCollapseState == null || smscHeader.cashCollapseState == collapseState -> {
                        smscHeader.cashCollapseState = Pair(collapseState.first, 0)
                    }
                    else -> {
                        // Reached only when the collapse bucket flips. On collapse the background
                        // fades in over 250 ms, and on expand it is hidden; neither happens on
                        // every frame.
                        smscHeader.cashCollapseState = Pair(collapseState.first, 1)
                        when (collapseState.first) {
                            0 -> smscHeader.background.visibility = View.INVISIBLE
                            1 -> {
                                smscHeader.background.alpha = 0f
                                smscHeader.background.animate().setDuration(250L).alpha(1f)
                                smscHeader.background.makeVisible()
                            }
                        }
                    }
                }

                // Each value slides linearly from its expanded to its collapsed endpoint, so the
                // 72dp avatar, which ends at 40dp, is 56dp at offset 0.5.
                val marginTopDifference =
                    (smscHeader.marginTopExpanded - (smscHeader.marginTopExpanded - smscHeader.marginTopCollapsed) * offset)
                val translationXDifference =
                    (smscHeader.translationXExpanded - (smscHeader.translationXExpanded - smscHeader.translationXCollapsed) * offset)
                val avatarSizeDifference =
                    (smscHeader.avatarSizeExpanded - (smscHeader.avatarSizeExpanded - smscHeader.avatarSizeCollapsed) * offset)

                smscHeader.image.let { image ->
                    with(image.layoutParams as ViewGroup.MarginLayoutParams) {
                        // Layout params are reassigned only when the whole-pixel size changes,
                        // which avoids a new layout pass for every scroll step.
                        if (height != avatarSizeDifference.toInt()) {
                            height = avatarSizeDifference.toInt()
                            width = avatarSizeDifference.toInt()
                            // The top margin is negated so the avatar is pulled upward, and the
                            // other margins are kept as they are.
                            setMargins(
                                (image.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
                                -marginTopDifference.toInt(),
                                (image.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
                                (image.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
                            )
                            image.layoutParams = this
                        }
                    }
                    if (image.translationX.toInt() != translationXDifference.toInt())
                        image.translationX = translationXDifference
                }

                val paddingDifference = (smscHeader.paddingExpanded - (smscHeader.paddingExpanded - smscHeader.paddingCollapsed) * smscHeader._offset).toInt()
                smscHeader.image.setPadding(
                    paddingDifference,
                    paddingDifference,
                    paddingDifference,
                    paddingDifference
                )

                if (!offset.isNaN()) {
                    smscHeader.curvedView.setPercentage(offset)
                }
            }
            1 -> {
                // SmscHeaderDropdown
                val smscHeaderDropdown: SmscHeaderDropdown = target as SmscHeaderDropdown
                val offset = abs(verticalOffset).toFloat() / smscHeaderDropdown.totalScrollRange.toFloat()
                // Animation - curvedView percentage
                if (!offset.isNaN()) {
                    smscHeaderDropdown.binding.curvedView.setPercentage(offset)
                    // Animation - Title Text Size
                    val number3digitsAfterDecimal = (((28 - (12 * offset)) * 10).roundToInt()) / 10f
                    smscHeaderDropdown.binding.autocomplete.run {
                        if (textSize != number3digitsAfterDecimal) {
                            textSize = number3digitsAfterDecimal
                        }
                    }
                }
            }
            else -> {
                // SmscHeaderSimple
                val smscHeaderSimple: SmscHeaderSimple = target as SmscHeaderSimple
                val offset = abs(verticalOffset).toFloat() / smscHeaderSimple.totalScrollRange.toFloat()
                if (!offset.isNaN()) {
                    smscHeaderSimple.binding.curvedView.setPercentage(offset)
                    // Animation - Title Text Size
                    val number3digitsAfterDecimal = (((28 - (12 * offset)) * 10).roundToInt()) / 10f
                    smscHeaderSimple.binding.title.run {
                        if (textSize != number3digitsAfterDecimal) {
                            textSize = number3digitsAfterDecimal
                        }
                    }
                }
            }
        }
    }
}
