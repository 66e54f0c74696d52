/*
 * Sealed base for course conference results, whose subclasses must be declared in this module,
 * such as Success.
 */
package be.garvevel.mobile.model.conference

sealed class CourseConferenceResponse
