package be.garvevel.mobile.modules.planner.data

import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class PlannerRepositoryImpl(
    private val applicationScope: CoroutineScope,
    private val service: PlannerService,
) : PlannerRepository {
    override suspend fun plannedElementDeleteWeblink(
        plannedLessonId: String,
        plannedElementId: String,
        webLinkId: String
    ): Boolean = service.plannedElementDeleteWeblink(plannedLessonId, plannedElementId, webLinkId).isSuccessful

    override suspend fun plannedLessonChangeCourses(
        plannedLessonId: String,
        courses: List<CourseIdentifier>
    ): PlannedLesson =
        service.plannedLessonChangeCourses(
            plannedLessonId,
            ChangeCoursesRequestBody(courses)
        ).apply {
            // The response carries only course identifiers, so the resolved course objects are
            // rebuilt from them before returning.
            this.courseObjects = mapCourses(this.courses)
        }

    override suspend fun plannedLessonChangeIcon(
        plannedLessonId: String,
        icon: String
    ): PlannedLesson = service.plannedLessonChangeIcon(plannedLessonId, ChangeIconRequestBody(icon))

    override suspend fun plannedLessonChangeInfo(
        plannedLessonId: String,
        info: String
    ): PlannedLesson = service.plannedLessonChangeInfo(plannedLessonId, ChangeInfoRequestBody(info))

    override fun plannedLessonChangeInfoAppScope(
        lesson: PlannedLesson,
        info: String
    ) {
        // Runs in the application scope so the update outlives the caller's screen; the caller
        // gets no result and must watch the detail state instead.
        applicationScope.launch {
            try {
                val updated = plannedLessonChangeInfo(lesson.id, info)
                // Only the info field is taken from the response; every other field keeps its
                // local value from the lesson passed in, so server-side changes to them are not
                // picked up here.
                val plannedLessonWithNewInfo = lesson.copy(info = updated.info)
                getDetailsPlannedLesson().value = PlannedLessonDetailState.Data(plannedLessonWithNewInfo)
            } catch (exception: Exception) {
                Timber.e(exception) // failures are only logged
            }
        }
    }

    override suspend fun plannedLessonChangeLabels(
        plannedLessonId: String,
        labels: List<PlannedLabel>
    ): PlannedLesson =
        service.plannedLessonChangeLabels(
            plannedLessonId,
            ChangeLabelsRequestBody(labels)
        ).apply {
            // Platform and user label objects are both derived from the same returned label list.
            this.platformLabelObjects = mapPlatformLabelsLessonContent(this.labels)
            this.userLabelObjects = mapUserLabels(this.labels)
        }

    override suspend fun plannedLessonChangeMiniDbItems(
        plannedLessonId: String,
        miniDBItems: List<MiniDbItemIdentifier>
    ): PlannedLesson =
        service.plannedLessonChangeMiniDbItems(
            plannedLessonId,
            ChangeMiniDbItemsRequestBody(miniDBItems)
        ).apply {
            this.miniDbItemObjects = mapMiniDbItems(this.miniDBItems)
        }

    override suspend fun plannedLessonChangeOrganisers(
        plannedLessonId: String,
        groups: List<String>,
        users: List<String>,
        guests: List<String>
    ): PlannedLesson =
        service.plannedLessonChangeOrganisers(
            plannedLessonId,
            ChangeOrganisersRequestBody(NewQuickSearchGroupsUsers(groups, users, guests))
        )

    override suspend fun plannedLessonChangeParticipants(
        plannedLessonId: String,
        groups: List<String>,
        users: List<String>,
        guests: List<String>
    ): PlannedLesson =
        service.plannedLessonChangeParticipants(
            plannedLessonId,
            ChangeParticipantsRequestBody(NewQuickSearchGroupsUsers(groups, users, guests))
        )

    override suspend fun plannedLessonDeleteMiniDbItem(
        plannedLesson: PlannedLesson,
        miniDbItem: MiniDbItemDetails
    ): PlannedLesson {
        // The remaining ids come from the server response, while the resolved objects are pruned
        // locally rather than re-mapped, so the two lists can differ if the server removed more or
        // less than this one item.
        val minidbItemsRemaining =
            service.plannedLessonDeleteMiniDbItem(plannedLesson.id, miniDbItem.platformId, miniDbItem.id).miniDBItems

        // drop the first local item with the deleted item's identifier
        val newMinidbItemObjects = plannedLesson.miniDbItemObjects.toMutableList().apply {
            // Only the first match is removed, so if the local list holds the same identifier
            // twice, one copy stays; if none matches, the list is left unchanged.
            firstOrNull { it.identifier == miniDbItem.identifier }?.let { remove(it) }
        }

        return plannedLesson.copy(
            miniDBItems = minidbItemsRemaining,
            miniDbItemObjects = newMinidbItemObjects.toList()
        )
    }

    override suspend fun plannedLessonFreeDayChangeIcon(
        plannedLessonFreeDayId: String,
        icon: String
    ): PlannedLessonFreeDay =
        service.plannedLessonFreeDayChangeIcon(plannedLessonFreeDayId, ChangeIconRequestBody(icon))

    override suspend fun plannedLessonFreeDayChangeInfo(
        plannedLessonFreeDayId: String,
        info: String
    ): PlannedLessonFreeDay =
        service.plannedLessonFreeDayChangeInfo(
            plannedLessonFreeDayId,
            ChangeInfoRequestBody(info)
        )

    override fun plannedLessonFreeDayChangeInfoAppScope(
        lessonFreeDay: PlannedLessonFreeDay,
        info: String
    ) {
        applicationScope.launch {
            try {
                val updated = plannedLessonFreeDayChangeInfo(lessonFreeDay.id, info)
                // Same pattern as the lesson variant: only the info field is copied from the
                // response into the free day passed in.
                val plannedLessonWithNewInfo = lessonFreeDay.copy(info = updated.info)
                getDetailsPlannedLessonFreeDay().value = PlannedLessonFreeDayDetailState.Data(plannedLessonWithNewInfo)
            } catch (exception: Exception) {
                Timber.e(exception) // failures are only logged
            }
        }
    }
}
