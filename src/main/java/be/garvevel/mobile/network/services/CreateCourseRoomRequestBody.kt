/*
 * Bundles platform and course ids with creation options into one request body.
 */
package be.garvevel.mobile.network.services

import be.garvevel.mobile.model.conference.CreationOptionsApiModel

data class CreateCourseRoomRequestBody(
    val platformId: Long,
    val courseId: Long,
    val creationOptions: CreationOptionsApiModel
)
