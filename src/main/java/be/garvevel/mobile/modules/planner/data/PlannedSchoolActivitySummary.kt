/*
 * Holds a planned school activity's summary with its locations, and builds the sorted labels of
 * the locations that can be selected.
 */
package be.garvevel.mobile.modules.planner.data

import com.google.gson.JsonObject
import java.util.Locale

data class PlannedSchoolActivitySummary(
	override val id: String,
	override val plannedElementType: String,
	override val period: Period,
	override val color: String,
	override val name: String,
	override val organisers: Organisers,
	override val participants: Participants,
	override val capabilities: Capabilities,
	override val courses: List<CourseIdentifier>?,
	override var courseObjects: List<Course>,

	val icon:String,
	val locations: List<JsonObject>,
	var locationDetails: List<MiniDbItemDetails>,
	var textLocations: List<TextLocation>,

	) : PlannedElementSummary() {

	fun getSelectableSortedLocationNames(): List<String> {
		val allLocations: List<Any> = buildList {
			// Structured locations are kept only if isLocationSelectable passes against the raw
			// locations JSON; every free-text location is added.
			addAll(locationDetails.filter { it.isLocationSelectable(locations) })
			addAll(textLocations)
		}
		// Each entry becomes its title or text, then entries are sorted by a default-locale
		// lowercase copy so case doesn't affect order, e.g. "b" before "C".
		return allLocations.map { location ->
			when (location) {
				is MiniDbItemDetails -> location.title
				is TextLocation -> location.text
				else -> location.toString()
			}
		}.sortedBy { it.lowercase(Locale.getDefault()) }
	}
}
