/*
 * Carries a session's server-availability and ownership flags plus a link.
 */
package be.garvevel.mobile.modules.parentcontact.data

data class ParentContactSessionInfo(
        val serversAvailable: Boolean,
        val isUserOwnerOfSession: Boolean,
        val introlutionLink: String
)
