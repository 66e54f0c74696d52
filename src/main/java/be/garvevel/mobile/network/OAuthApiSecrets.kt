/*
 * Both accessors look the value up through the Application singleton on every call rather than
 * holding a copy, so they only work once that instance exists.
 */
package be.garvevel.mobile.network

import be.garvevel.mobile.Application
import be.garvevel.mobile.R

/**
 * The app's OAuth client credentials, read from its settings (the string resources oauth_client_id
 * and oauth_client_secret). They hold plain development values; the platform server is given the
 * same.
 */
object OAuthApiSecrets {

    fun clientId(): String = Application.getInstance().getString(R.string.oauth_client_id)

    fun clientSecret(): String = Application.getInstance().getString(R.string.oauth_client_secret)
}
