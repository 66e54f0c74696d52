package be.garvevel.mobile.modules.planner.data

import be.garvevel.mobile.modules.goal.LeerplanStructure
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Single shared instance; it keeps no mutable state of its own between calls.
 */
@Singleton
class PlannerRepositoryImpl @Inject constructor(
    private val service: PlannerService,
    private val gson: Gson
) : PlannerRepository {

    // region Goal Mapping
    private suspend fun mapLessonContentGoals(goals: List<JsonObject>, period: Period): Pair<List<LeerplanStructure>, List<ZillGoalInfo>> =
        mapGoals(getConfig().goalSelectorLocations.planner_lesson_content, getConfig().goalSelectorLocations.planner_lesson_content_navigator, goals, period)
    // endregion

    // region Location Mapping
    private suspend fun mapLocations(locations: List<JsonObject>, isCourse: Boolean): Pair<List<TextLocation>, List<MiniDbItemDetails>> {
        val textLocations = ArrayList<TextLocation>()
        val miniDbLocations = ArrayList<MiniDBItemLocation>()
        for (location in locations) {
            when {
                // A location whose "type" field is absent or not a string throws here rather than
                // being logged as unknown.
                location["type"].asString == "mini-db-item" -> miniDbLocations.add(gson.fromJson(location, MiniDBItemLocation::class.java))
                location["type"].asString == "text" -> textLocations.add(gson.fromJson(location, TextLocation::class.java))
                else -> Timber.e("Unknown location type found: ${location["type"].asString}")
            }
        }

        // Mini-db locations are either fetched from the service or matched against the known locations.
        val mapMiniDBLocations = if (isCourse) {
            // Course locations are resolved in one service request, whether or not the list is
            // empty.
            service.getLocationDetails(GetLocationDetailsRequestBody(miniDbLocations))
        } else {
            mapMiniDBLocations(miniDbLocations)
        }
        return Pair(textLocations, mapMiniDBLocations)
    }

    /**
     * Returns an empty list without calling the service when there are no items, so no request is
     * sent for an empty set.
     */
    private suspend fun mapMiniDbItems(miniDbItems: List<MiniDbItem>): List<MiniDbItemDetails> {
        val miniDbDetails = ArrayList<MiniDbItemDetails>()
        if (miniDbItems.isEmpty())
            return miniDbDetails

        // We need to get the details for the minidb items.
        miniDbDetails.addAll(service.getMiniDbItems(GetMiniDbItemsRequestBody(miniDbItems)))

        return miniDbDetails
    }

    /**
     * Locations with no matching identifier in getLocations() are dropped, so the result can be
     * shorter than the input. getLocations() is called again for each location.
     */
    private suspend fun mapMiniDBLocations(miniDBLocations: List<MiniDBItemLocation>): List<MiniDbItemDetails> {
        val miniDbDetails = ArrayList<MiniDbItemDetails>()
        miniDBLocations.forEach { location ->
            val detail = getLocations().firstOrNull { it.identifier == location.identifier }
            if (detail != null)
                miniDbDetails.add(detail)
        }
        return miniDbDetails
    }
    // endregion

    // region Platform Labels
    private suspend fun mapPlatformLabelsActivities(platformLabels: List<PlannedLabel>): List<PlatformLabel> {
        val plannedPlatformLabels = ArrayList<PlatformLabel>()

        // Only labels of type "platform" are resolved; other label types are skipped.
        val labels = platformLabels.filter { it.type == "platform" }
        labels.forEach { label ->
            val platformLabel = getPlatformLabelsPlannerActivities().firstOrNull { it.id == label.id }
            if (platformLabel != null) {
                plannedPlatformLabels.add(platformLabel)
            }
        }

        return plannedPlatformLabels
    }

    private suspend fun mapPlatformLabelsLessonContent(platformLabels: List<PlannedLabel>): List<PlatformLabel> {
        val plannedPlatformLabels = ArrayList<PlatformLabel>()

        val labels = platformLabels.filter { it.type == "platform" }
        labels.forEach { label ->
            val platformLabel = getPlatformLabelsLessonContent().firstOrNull { it.id == label.id }
            if (platformLabel != null) {
                plannedPlatformLabels.add(platformLabel)
            }
        }

        return plannedPlatformLabels
    }
    // endregion
}
