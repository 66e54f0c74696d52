package be.garvevel.mobile.network.interceptors

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import be.garvevel.mobile.network.exceptions.HandledNetworkError
import be.garvevel.mobile.network.responses.GetTokensResponse
import com.google.gson.Gson
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import timber.log.Timber

/**
 * Okhttp authenticator delegate that invokes refresh token calls to the server when necessary.
 */
internal class RefreshTokenAuthenticator(
    private val gson: Gson,
    private val context: Context,
    private val delegate: OauthRefreshAuthenticatorDelegate
) : Authenticator {

    /**
     * Synchronized so concurrent 401s refresh one at a time instead of racing to overwrite the
     * stored token pair.
     */
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        Timber.d("Detected authentication error ${response.code} on ${response.request.url}")

        // We verify if bearer is present, if not it might be basic auth, so ignore
        val authorization = response.request.header("Authorization")
        // Only Bearer requests are retried; a missing header or another scheme gives null, and
        // OkHttp then hands the 401 back to the caller.
        val willRefreshToken = authorization?.startsWith("Bearer ") ?: false

        if (!willRefreshToken) {
            Timber.d("No bearer authentication to refresh.")
            return null
        }

        Timber.d("Bearer authentication present!")

        // We check if we already tried authenticating this request
        val retryCount = response.request.header("SMSCRetryCount")?.toInt() ?: 0

        // A first failure has no header, so this passes 1; a retried request carries 1, so this
        // passes 2, which the retry check rejects.
        return reAuthenticateRequestUsingRefreshToken(response, retryCount + 1)
    }

    /**
     * Fetches a new token pair and re-signs the request with it.
     * If the refresh fails with 'invalid refresh token', the stored tokens are removed; on failure an error screen is shown.
     */
    private fun reAuthenticateRequestUsingRefreshToken(response: Response, retryCount: Int): Request? {
        // No retries allowed!
        if (retryCount > 1) {
            Timber.w("Retry count exceeded! Giving up.")
            return null
        }

        Timber.d("Attempting to fetch a new token...")

        // This runs before the refresh call, so only INVALID_TOKEN triggers a refresh; every other
        // code shows the error screen and aborts the call by throwing.
        val errorCode = retrieveErrorCode(response, gson)
        if (errorCode != ErrorCode.INVALID_TOKEN){
            showGenericErrorScreen(errorCode)
            throw HandledNetworkError() // not re-tryable
        }

        val refreshCallResponse = delegate.refreshTokenCall().execute()
        return if (refreshCallResponse.isSuccessful) {
            // Assumes a successful refresh always has a body with an access token; otherwise the
            // !! throws NullPointerException.
            val tokens = refreshCallResponse.body()!!

            delegate.saveNewTokens(tokens.access_token, tokens.refresh_token)

            Timber.d("Retreived new token, re-authenticating...")

            // header replaces the old Authorization value rather than adding a second one, and the
            // stored counter stops a second refresh for this request.
            response.request
                .newBuilder()
                .header("Authorization", "Bearer ${tokens.access_token!!}")
                .header("SMSCRetryCount", retryCount.toString())
                .build()
        } else {
            val errorCode = retrieveErrorCode(refreshCallResponse.raw().newBuilder().body(refreshCallResponse.errorBody()).build(), gson)
            // Only an invalid refresh token clears the stored tokens; other refresh failures keep
            // them, so a later request can try again.
            if (errorCode == ErrorCode.OAUTH_INVALID_REFRESH_TOKEN) {
                // If refresh token has an error, then all hope is lost
                delegate.removeTokensFromUser()
            }
            showGenericErrorScreen(errorCode)
            Timber.w("Failed to retrieve new token, unable to re-authenticate!")
            null
        }
    }

    private fun showGenericErrorScreen(code: ErrorCode) {
        // Local broadcast, so only receivers in this process registered for "unauthorizedReceiver"
        // see it.
        val intent = Intent("unauthorizedReceiver")
        intent.putExtra("error_message", code)
        intent.putExtra("json", code.json)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }
}
