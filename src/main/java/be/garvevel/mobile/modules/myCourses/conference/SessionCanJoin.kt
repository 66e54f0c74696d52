/*
 * A session exists; its model is what join uses to build the launch URL.
 */
package be.garvevel.mobile.modules.myCourses.conference

import be.garvevel.mobile.model.conference.CourseConferenceApiModel

data class SessionCanJoin(
    val courseConferenceApiModel: CourseConferenceApiModel
) : ConferenceUiState()
