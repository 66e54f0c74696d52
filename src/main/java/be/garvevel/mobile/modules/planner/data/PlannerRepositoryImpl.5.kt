package be.garvevel.mobile.modules.planner.data

import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchIdentifier
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

@Singleton
class PlannerRepositoryImpl @Inject constructor(
    private val service: PlannerService,
    private val sessionManager: SessionManager,
    private val gson: Gson
) : PlannerRepository {

    override suspend fun getPlannedElements(
        identifier: QuickSearchIdentifier,
        startDate: String?,
        endDate: String?
    ): List<PlannedElementSummary> {
        val elements = service.getPlannedElements(
            entityType = identifier.type,
            entityId = identifier.id,
            startDate = startDate,
            endDate = endDate
        )

        // The result keeps the server's order, minus any elements that could not be parsed.
        val mapped: MutableList<PlannedElementSummary> =
            elements.mapNotNull { element ->
                val type = element["plannedElementType"].asString
                val plannedElement: PlannedElementSummary? =
                    when (type) {
                        "planned-lessons" -> gson.fromJson<PlannedLessonSummary?>(
                            element,
                            PlannedLessonSummary::class.java
                        )

                        "planned-activities" -> gson.fromJson<PlannedActivitySummary?>(
                            element,
                            PlannedActivitySummary::class.java
                        )

                        "planned-lesson-free-days" ->
                            gson.fromJson<PlannedLessonFreeDaySummary?>(
                                element,
                                PlannedLessonFreeDaySummary::class.java
                            )

                        "planned-school-activities" -> {
                            val summary = gson.fromJson(
                                element,
                                PlannedSchoolActivitySummary::class.java
                            )
                            // Only school activities get their locations split into text entries
                            // and detail entries after parsing. No other type gets this step.
                            val (textLocations, miniDbItemDetails) =
                                mapLocations(summary.locations, false)
                            summary.textLocations = textLocations
                            summary.locationDetails = miniDbItemDetails
                            (summary as PlannedElementSummary?)
                        }

                        "planned-assignments" -> gson.fromJson<PlannedAssignmentSummary?>(
                            element,
                            PlannedAssignmentSummary::class.java
                        )

                        "planned-placeholders" -> gson.fromJson<PlannedPlaceholderSummary?>(
                            element,
                            PlannedPlaceholderSummary::class.java
                        )

                        "planned-routines" -> gson.fromJson<PlannedRoutineSummary?>(
                            element,
                            PlannedRoutineSummary::class.java
                        )

                        else -> null
                    }

                // A known type whose Gson result is null (for example a JSON null element) falls
                // through to the unknown-type parse below instead of being dropped here.
                if (plannedElement != null) {
                    return@mapNotNull plannedElement
                }

                // fallback for unimplemented types
                try {
                    // Elements whose type is missing from the table above, or whose typed parse
                    // gave null, are kept as PlannedUnknownTypeSummary so they still appear in the
                    // list. Only a failure in this last parse drops the element.
                    return@mapNotNull gson.fromJson<PlannedUnknownTypeSummary?>(
                        element,
                        PlannedUnknownTypeSummary::class.java
                    )
                } catch (e: Exception) {
                    // The raw JSON is logged so that unparseable elements can be traced. The rest
                    // of the list is still returned.
                    Timber.e("can't parse element $element")
                    return@mapNotNull null
                }
            }.toMutableList()

        // Courses are resolved after all elements are parsed, so every element type, including the
        // unknown-type fallback, gets courseObjects.
        mapped.forEach { element ->
            val courses = element.courses
            element.courseObjects = if (courses != null) {
                mapCourses(
                    courses = courses
                )
            } else {
                // An element without courses gets an empty list instead of null.
                emptyList()
            }
        }

        return mapped
    }

    override suspend fun getPlannedLesson(plannedLessonId: String?): PlannedLesson {
        val response = service.getPlannedLesson(plannedLessonId = plannedLessonId)

        // map courses
        response.courseObjects = mapCourses(courses = response.courses)

        // map platform labels
        response.platformLabelObjects = mapPlatformLabelsLessonContent(labels = response.labels)

        // map user labels
        response.userLabelObjects = mapUserLabels(labels = response.labels)

        // map mini db items
        response.miniDbItemObjects = mapMiniDbItems(items = response.miniDBItems)

        // map goals
        val (leerplanStructures, goals) = mapLessonContentGoals(
            goals = response.goals,
            period = response.period
        )

        // mapLessonContentGoals returns both structures and goals from one pass over the goals and
        // period, and each is stored on its own field.
        response.leerplanStructures = leerplanStructures
        response.zillGoalInfoList = goals

        return response
    }

    override fun getPlannedLessonAttachmentDownloadUrl(
        plannedLessonId: String,
        attachmentId: String
    ): String {
        // The URL is built from the current session's domain each time it is called, so it follows
        // a domain change between sessions.
        return "${sessionManager.session.domainUrl}/planner/api/v1/planned-lessons/$plannedLessonId/attachments/$attachmentId/download"
    }

    override suspend fun getPlannedLessonFreeDay(plannedLessonFreeDayId: String?): PlannedLessonFreeDay {
        val response = service.getPlannedLessonFreeDay(
            plannedLessonFreeDayId = plannedLessonFreeDayId
        )

        // map platform labels
        response.platformLabelObjects = mapPlatformLabelsLessonContent(labels = response.labels)
        // map user labels
        response.userLabelObjects = mapUserLabels(labels = response.labels)

        return response
    }

    override fun getPlannedLessonFreeDayAttachmentDownloadUrl(
        plannedLessonFreeDayId: String,
        attachmentId: String
    ): String {
        return "${sessionManager.session.domainUrl}/planner/api/v1/planned-lesson-free-days/$plannedLessonFreeDayId/attachments/$attachmentId/download"
    }

}
