/*
 * No session exists yet, but the info response allows the user to create one.
 */
package be.garvevel.mobile.modules.myCourses.conference

import be.garvevel.mobile.model.conference.CourseConferenceInfoApiModel

data class NoSessionCanCreate(
    val courseConferenceInfoApiModel: CourseConferenceInfoApiModel
) : ConferenceUiState()
