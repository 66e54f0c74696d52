/*
 * The successful conference response, which wraps the CourseConferenceApiModel that was returned.
 */
package be.garvevel.mobile.model.conference

data class Success(val courseConferenceApiModel: CourseConferenceApiModel): CourseConferenceResponse()
