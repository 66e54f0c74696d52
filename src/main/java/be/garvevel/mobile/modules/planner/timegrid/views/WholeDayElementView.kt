/*
 * Renders one whole-day entry of the week time grid as a card with a coloured background, a title,
 * a subtitle and an optional icon. Two setEvent overloads fill the same child views: one for
 * planned elements, whose look depends on selection, placeholder type and deprecation, and one for
 * birthdays in fixed yellow shades. Views are shown or hidden explicitly in each branch, so a
 * later call on the same view replaces what an earlier one set.
 */
package be.garvevel.mobile.modules.planner.timegrid.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import be.garvevel.extensions.dpToPx
import be.garvevel.extensions.loadSvg
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.PlannedPlaceholderSummary
import be.garvevel.mobile.modules.planner.data.PlannedRoutineSummary
import be.garvevel.mobile.modules.planner.timegrid.BirthdayEvent
import be.garvevel.mobile.modules.planner.timegrid.PlannedElementEvent
import be.garvevel.mobile.modules.planner.timegrid.helpers.getSubtitle
import be.garvevel.mobile.ui.utils.getPaletteColor
import be.garvevel.mobile.ui.utils.getPaletteComboTextColor
import com.google.android.material.card.MaterialCardView

@SuppressLint("ViewConstructor")
class WholeDayElementView(context: Context) : FrameLayout(context, null, 0) {

  // The layout has to be inflated before the child views can be looked up.
  init {
    View.inflate(context, R.layout.week_timegrid_event_whole_day, this)
  }

  private val cardView: MaterialCardView = findViewById(R.id.card)
  private val contentHolder: LinearLayout = findViewById(R.id.contentHolder)
  private val imgIcon: ImageView = findViewById(R.id.icon)
  private val txtTitle: TextView = findViewById(R.id.title)
  private val txtSubtitle: TextView = findViewById(R.id.subtitle)

  /**
   * Selected elements get palette shade 500 as background with its matching contrast text colour;
   * unselected ones get shade 200 with shade 900 text. Placeholders use a fixed drawable instead
   * of the palette background but still take their text colour from the element's colour.
   */
  fun setEvent(event: PlannedElementEvent) {
    contentDescription = event.title
    val subtitleColor: Int
    val background = if (event.isSelected) {
      subtitleColor = context.getPaletteComboTextColor(event.plannedElement.color, 500)
      if (event.plannedElement is PlannedPlaceholderSummary) {
        ContextCompat.getDrawable(context, R.drawable.planner_planned_placeholder_selected_background)
      } else {
        ColorDrawable(context.getPaletteColor(event.plannedElement.color, 500))
      }
    } else {
      subtitleColor = context.getPaletteColor(event.plannedElement.color, 900)
      if (event.plannedElement is PlannedPlaceholderSummary) {
        ContextCompat.getDrawable(context, R.drawable.planner_planned_placeholder_background)
      } else {
        ColorDrawable(context.getPaletteColor(event.plannedElement.color, 200))
      }
    }
    contentHolder.background = background

    // The other branch resets the width to 0 so a border from an earlier deprecated event
    // disappears; the red colour stays set but shows nothing at width 0.
    if(event.isDeprecated) {
      cardView.setStrokeColor(Color.RED)
      cardView.setStrokeWidth( dpToPx(2, context))
    } else {
      cardView.setStrokeWidth( 0 )
    }

    val title = event.title
    // A null title hides the text view; a present title shares the subtitle's colour.
    if (title == null) {
      txtTitle.makeGone()
    } else {
      txtTitle.makeVisible()
      txtTitle.text = title
      txtTitle.setTextColor(subtitleColor)
    }

    txtSubtitle.text = event.plannedElement.getSubtitle(context)
    txtSubtitle.setTextColor(subtitleColor)

    // Hiding the icon for non-routines clears one shown by an earlier call.
    if (event.plannedElement is PlannedRoutineSummary) {
      imgIcon.makeVisible()
      imgIcon.loadSvg("triangle_rainbow", null)
    } else {
      imgIcon.makeGone()
    }
  }

  fun setEvent(event: BirthdayEvent) {
    contentDescription = event.title
    contentHolder.background =
      ColorDrawable(ContextCompat.getColor(context, R.color.color_palette_yellow_200))

    txtTitle.makeVisible()
    txtTitle.text = context.getString(R.string.planner_birthday)
    txtTitle.setTextColor(ContextCompat.getColor(context, R.color.color_palette_yellow_900))

    // joinToString defaults to a comma and space, so two birthdays show as "A, B" from their
    // nameReverse values.
    txtSubtitle.text =
      event.birthdays.joinToString(transform = { it.nameReverse })
    txtSubtitle.setTextColor(ContextCompat.getColor(context, R.color.color_palette_yellow_900))

    imgIcon.makeVisible()
    imgIcon.loadSvg("cake")
  }
}
