/*
 * Base for view models that edit a planned element. Subclasses supply the API type, the current
 * organisers and participants, and handlers for title, info, course and people changes. The
 * current* helpers reduce organisers and participants to plain id lists. The optional actions
 * (labels, attachments, weblinks, mini-db items) have default bodies that throw until a subclass
 * overrides them. Error reporting comes from BasePlannerViewModel.
 */
package be.garvevel.mobile.modules.planner.detail

import be.garvevel.mobile.core.interfaces.SessionManager
import be.garvevel.mobile.modules.planner.data.Attachment
import be.garvevel.mobile.modules.planner.data.Course
import be.garvevel.mobile.modules.planner.data.CourseIdentifier
import be.garvevel.mobile.modules.planner.data.Label
import be.garvevel.mobile.modules.planner.data.MiniDbItemDetails
import be.garvevel.mobile.modules.planner.data.Organisers
import be.garvevel.mobile.modules.planner.data.Participants
import be.garvevel.mobile.modules.planner.data.Weblink
import be.garvevel.mobile.modules.quicksearch.data.QuickSearchItem
import be.garvevel.mobile.network.services.FileInfo
import be.garvevel.mobile.network.services.MyDocFile

abstract class BasePlannedElementEditViewModel(val sessionManager: SessionManager) : BasePlannerViewModel() {

    abstract val apiType: String

    abstract val organisers: Organisers
    abstract val participants: Participants

    /**
     * Groups and user roles may be null and then give an empty list; users are read directly, so
     * they need no fallback.
     */
    fun currentOrganiserGroups() = organisers.groups?.map { it.id } ?: emptyList()

    fun currentOrganiserUserRoles() = organisers.userRoles?.map { it.id } ?: emptyList()

    fun currentOrganiserUsers() = organisers.users.map { it.id }

    fun currentParticipantGroups() = participants.groups?.map { it.id } ?: emptyList()

    fun currentParticipantUserRoles() = participants.userRoles?.map { it.id } ?: emptyList()

    fun currentParticipantUsers() = participants.users.map { it.id }

    abstract fun titleChanged(newTitle: String)
    abstract fun infoChanged(info: String)
    abstract fun coursesChanged(items: List<QuickSearchItem>)
    abstract fun removeCourse(course: Course)
    open fun removeLabel(label: Label) {
        TODO("should override removeLabel in ViewModel of PlannedElement")
    }

    abstract fun saveOrganisers(users: List<String>, groups: List<String>, userRoles: List<String>)
    abstract fun saveParticipants(users: List<String>, groups: List<String>, userRoles: List<String>)
    open fun uploadAttachments(localFiles: List<FileInfo>) {
        TODO("should override uploadAttachments in ViewModel of PlannedElement")
    }

    open fun uploadMyDocFileAttachment(selectedFile: MyDocFile) {
        TODO("should override uploadMyDocFileAttachment in ViewModel of PlannedElement")
    }

    open fun deleteAttachment(attachment: Attachment) {
        TODO("should override deleteAttachment in ViewModel of PlannedElement")
    }

    open fun removeMiniDbItem(miniDbItemDetails: MiniDbItemDetails) {
        TODO("should override removeMiniDbItem in ViewModel of PlannedElement")
    }

    open fun deleteWeblink(weblink: Weblink) {
        TODO("should override deleteWeblink in ViewModel of PlannedElement")
    }

    /**
     * Turns quick-search results into course identifiers by splitting each result's id on
     * underscores.
     */
    fun List<QuickSearchItem>.mapToCourseIdentifiers(): List<CourseIdentifier> {
        return this.map {
            val split = it.identifier.id.split("_")
            // The part before the first underscore must be an integer and a second part must
            // exist, so "12_abc" gives (12, "abc"). "12_a_b" gives (12, "a"), since any later
            // parts are dropped. An id with no underscore throws IndexOutOfBoundsException, and a
            // non-numeric first part throws NumberFormatException.
            CourseIdentifier(split.first().toInt(), split[1])
        }
    }
}
