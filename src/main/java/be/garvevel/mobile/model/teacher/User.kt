/*
 * Holds four strings describing a user: name, nameReverse, userIdentifier and userPictureUrl.
 */
package be.garvevel.mobile.model.teacher

data class User (
        val name : String,
        val nameReverse : String,
        val userIdentifier : String,
        val userPictureUrl : String
)
