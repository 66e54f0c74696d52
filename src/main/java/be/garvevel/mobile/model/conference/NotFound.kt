package be.garvevel.mobile.model.conference

/**
 * The course has no running conference (or it could not be fetched); the caller then asks for the
 * conference info to decide whether one can be created.
 */
object NotFound : CourseConferenceResponse()
