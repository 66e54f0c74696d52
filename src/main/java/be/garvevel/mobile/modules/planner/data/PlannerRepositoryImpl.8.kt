package be.garvevel.mobile.modules.planner.data

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@Singleton
class PlannerRepositoryImpl @Inject constructor(private val applicationScope: CoroutineScope, private val service: PlannerService) : PlannerRepository {

    /**
     * Same pattern as the rename: launched in applicationScope, errors are logged and swallowed,
     * and only info is copied from the server reply onto the passed assignment.
     */
    override fun plannedAssignmentChangeInfoAppScope(assignment: PlannedAssignment, info: String) {
        applicationScope.launch {
            try {
                val plannedAssignment = plannedAssignmentChangeInfo(id = assignment.id, info = info)
                val updatedAssignments = assignment.copy(info = plannedAssignment.info)
                detailsPlannedAssignment.value = PlannedAssignmentDetailState.Data(updatedAssignments)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override suspend fun plannedAssignmentChangeLabels(
        id: String,
        labels: List<PlannedLabel>
    ): PlannedAssignment {
        val assignmentDetails = service.plannedAssignmentChangeLabels(
            assignmentId = id,
            body = ChangeLabelsRequestBody(labels)
        )
        // The service result does not fill these derived label lists, so both are rebuilt from the
        // returned labels before the object is handed back.
        assignmentDetails.platformLabelObjects = mapPlatformLabelsLessonContent(assignmentDetails.labels)
        assignmentDetails.userLabelObjects = mapUserLabels(assignmentDetails.labels)

        return assignmentDetails
    }

    override suspend fun plannedAssignmentChangeMiniDbItems(
        id: String,
        items: List<MiniDbItemIdentifier>
    ): PlannedAssignment {
        val assignmentDetails = service.plannedAssignmentChangeMiniDbItems(
            assignmentId = id,
            body = ChangeMiniDbItemsRequestBody(items)
        )
        // The derived mini DB objects are rebuilt from the returned miniDBItems so they match the
        // server's new list.
        assignmentDetails.miniDbItemObjects = mapMiniDbItems(assignmentDetails.miniDBItems)

        return assignmentDetails
    }

    override suspend fun plannedAssignmentChangeOrganisers(
        id: String,
        groupIds: List<String>,
        userIds: List<String>,
        otherIds: List<String>
    ): PlannedAssignment {
        // Returned as is, without remapping labels or mini DB objects, unlike the label and mini
        // DB change calls.
        return service.plannedAssignmentChangeOrganisers(
            assignmentId = id,
            body = ChangeOrganisersRequestBody(
                data = NewQuickSearchGroupsUsers(
                    groupIds = groupIds,
                    userIds = userIds,
                    otherIds = otherIds
                )
            )
        )
    }

    override suspend fun plannedAssignmentChangeParticipants(
        id: String,
        groupIds: List<String>,
        userIds: List<String>,
        otherIds: List<String>
    ): PlannedAssignment {
        return service.plannedAssignmentChangeParticipants(
            assignmentId = id,
            body = ChangeParticipantsRequestBody(
                data = NewQuickSearchGroupsUsers(
                    groupIds = groupIds,
                    userIds = userIds,
                    otherIds = otherIds
                )
            )
        )
    }

    override suspend fun plannedAssignmentDeleteMiniDbItem(
        assignment: PlannedAssignment,
        details: MiniDbItemDetails
    ): PlannedAssignment {
        val assignmentResponse = service.plannedAssignmentDeleteMiniDbItem(
            assignmentId = assignment.id,
            platformId = details.platformId,
            miniDbItemId = details.id
        )

        val miniDBItems = assignmentResponse.miniDBItems
        val mutableDBItems = assignment.miniDbItemObjects.toMutableList()
        // Matches by identifier rather than by reference, so the local copy of the item is found
        // even if it is a different object from details.
        val dbItemToDelete = mutableDBItems.find { miniDBItemDetails -> miniDBItemDetails.identifier == details.identifier }
        // If no local item matches, the list is left unchanged and only miniDBItems is refreshed
        // from the response.
        dbItemToDelete?.let {
            mutableDBItems.remove(it)
        }

        // The server's raw miniDBItems are combined with the locally trimmed detail objects
        // instead of remapping them from the response.
        return assignment.copy(miniDBItems = miniDBItems, miniDbItemObjects = mutableDBItems.toList())
    }

    override suspend fun plannedAssignmentRename(
        id: String,
        title: String
    ): PlannedAssignment {
        return service.plannedAssignmentRename(
            assignmentId = id,
            body = RenameRequestBody(title)
        )
    }

    /**
     * Returns at once; the rename runs in applicationScope, so it is not cancelled when the
     * calling screen goes away, and any failure is only logged, never reported to the caller.
     */
    override fun plannedAssignmentRenameAppScope(assignment: PlannedAssignment, title: String) {
        applicationScope.launch {
            try {
                val plannedAssignment = plannedAssignmentRename(id = assignment.id, title = title)
                // Only the name is taken from the response; every other field of the caller's
                // assignment is kept as it was passed in.
                val updatedAssignments = assignment.copy(name = plannedAssignment.name)
                // Publishes the renamed assignment to whoever observes the detail state, since
                // this method itself returns nothing.
                detailsPlannedAssignment.value = PlannedAssignmentDetailState.Data(updatedAssignments)
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    override suspend fun plannedAssignmentReschedule(
        id: String,
        period: Period
    ): PlannedAssignment {
        return service.plannedAssignmentReschedule(
            assignmentId = id,
            body = RescheduleRequestBody(period)
        )
    }

    override suspend fun plannedElementAddAttachments(
        assignmentId: String,
        elementId: String,
        attachmentId: String
    ): List<Attachment> {
        // The response holds the element's attachments after the add, not just the new one.
        val response = service.plannedElementAddAttachment(
            assignmentId = assignmentId,
            elementId = elementId,
            body = AddAttachmentRequestBody(attachmentId)
        )

        return response.attachments
    }

    override suspend fun plannedElementAddWeblink(
        assignmentId: String,
        elementId: String,
        url: String,
        title: String,
        description: String
    ): Weblink {
        return service.plannedElementAddWeblink(
            assignmentId = assignmentId,
            elementId = elementId,
            body = AddWeblinkRequestBody(
                url = url,
                title = title,
                description = description
            )
        )
    }

    override suspend fun plannedElementChangeWeblink(
        assignmentId: String,
        elementId: String,
        weblinkId: String,
        url: String,
        title: String,
        description: String
    ): Weblink {
        return service.plannedElementChangeWeblink(
            assignmentId = assignmentId,
            elementId = elementId,
            weblinkId = weblinkId,
            body = AddWeblinkRequestBody(
                url = url,
                title = title,
                description = description
            )
        )
    }

    override suspend fun plannedElementDeleteAttachment(
        assignmentId: String,
        elementId: String,
        attachmentId: String
    ): Boolean {
        val response = service.plannedElementDeleteAttachment(
            assignmentId = assignmentId,
            elementId = elementId,
            attachmentId = attachmentId
        )

        // Only the HTTP success flag is reported; the response body is not read.
        return response.isSuccessful
    }

}
