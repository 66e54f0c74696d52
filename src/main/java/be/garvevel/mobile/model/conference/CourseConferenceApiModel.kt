/*
 * Identifies a conference by its string id, along with numeric platform and course ids.
 */
package be.garvevel.mobile.model.conference

data class CourseConferenceApiModel(
    val id: String,
    val platformId: Int,
    val courseId: Int,
)
