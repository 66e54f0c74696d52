/*
 * Extension functions that fill an SmscHeader from planner data: a tagline for a period, a
 * background color, a row of label chips and an SVG icon. A null color leaves the header
 * unchanged, and a null SVG hides the image.
 */
package be.garvevel.mobile.ui

import android.view.View
import android.widget.TextView
import be.garvevel.extensions.loadSvg
import be.garvevel.extensions.makeGone
import be.garvevel.extensions.makeVisible
import be.garvevel.extensions.setTextColorRes
import be.garvevel.mobile.R
import be.garvevel.mobile.modules.planner.data.Label
import be.garvevel.mobile.modules.planner.data.Period
import be.garvevel.mobile.ui.components.header.SmscHeader
import be.garvevel.mobile.ui.utils.FormatterDateTime
import be.garvevel.mobile.ui.utils.getPaletteColor
import be.garvevel.mobile.ui.utils.getPaletteColorRes
import com.google.android.material.card.MaterialCardView
import java.util.Locale

fun SmscHeader.setPeriod(period: Period)
{
	val dateFrom = period.dateTimeFromObject()
	val dateTo = period.dateTimeToObject()
	// Compares the dates of both ends to decide whether the period falls within one day.
	val isOneDay = dateFrom.toLocalDate() == dateTo.toLocalDate()
	// Branch order matters because a deadline wins over wholeDay. A timed period within one day
	// shows only the end time after the until text, and otherwise shows the full end date and
	// time.
	val text = with(FormatterDateTime) { when
	{
		period.deadline -> dateFrom.smscFormat("COMBO_FULL_DAY_DATE_MONTH_YEAR_TIME")
		// Whole-day periods show dates only; if they span several days, both dates go into the
		// until-including string.
		period.wholeDay -> if (isOneDay) dateFrom.smscFormat("COMBO_FULL_DAY_DATE_MONTH_YEAR"
		)
		else context.getString(
			R.string.dateFormat_until_including,
			"${dateFrom.smscFormat("COMBO_FULL_DAY_DATE_MONTH_YEAR")}",
			"${dateTo.smscFormat("COMBO_FULL_DAY_DATE_MONTH_YEAR")}"
			
		)
		else -> if (isOneDay) "${
			dateFrom.smscFormat("COMBO_FULL_DAY_DATE_MONTH_YEAR_TIME")
		} ${context.getString(R.string.dateFormat_until)} ${
			dateTo.smscFormat("FULL_TIME"
			)
		}"
		else "${
			dateFrom.smscFormat("COMBO_FULL_DAY_DATE_MONTH_YEAR_TIME"
			)
		} ${context.getString(R.string.dateFormat_until)} ${
			dateTo.smscFormat("COMBO_FULL_DAY_DATE_MONTH_YEAR_TIME"
			)
		}"
	} }
	setTagLineText(text)
}

fun SmscHeader.setBgColor(color: String?)
{
	if (color != null)
	{
		setColor(color)
	}
}

fun SmscHeader.setLabels(labels: List<Label>)
{
	val labelsContainer = chipGroup
	// Old chips are cleared and the group is hidden. It becomes visible only once a label is
	// added, so an empty list leaves it gone.
	labelsContainer.removeAllViews()
	labelsContainer.makeGone()
	
	// Labels are sorted by their uppercased text, so the order ignores case. Each label is shown
	// in uppercase, with card and text colors taken from its palette color.
	labels.sortedBy { it.text.uppercase(Locale.ROOT) }.forEach { platformLabel ->
		val label = View.inflate(context, R.layout.view_platform_label,null)
		val cardView = label as MaterialCardView
		val text = label.findViewById<TextView>(R.id.label).apply {
			text = platformLabel.text.uppercase(Locale.ROOT)
		}
		cardView.setCardBackgroundColor(context.getPaletteColor(platformLabel.color, 100))
		text.setTextColorRes(context.getPaletteColorRes(platformLabel.color, 900))
		labelsContainer.makeVisible()
		labelsContainer.addView(cardView)
	}
}

fun SmscHeader.setSvgIcon(svg:String?){
	if (svg != null)
	{
		image.loadSvg(svg, null)
		image.makeVisible()
	}
	else image.makeGone()
}
