/*
 * Holds one SettingsRequestModel under the single field settings, for a request body.
 */
package be.garvevel.mobile.network.services

data class StartSessionRequestBody(val settings: SettingsRequestModel)
