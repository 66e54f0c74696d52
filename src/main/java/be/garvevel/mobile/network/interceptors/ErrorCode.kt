/*
 * Turns numeric error codes from the server into enum constants. Each constant maps to string
 * resources for an error title and message, which fall into three groups: authentication, invalid
 * device and disabled user.
 */
package be.garvevel.mobile.network.interceptors

import androidx.annotation.StringRes
import be.garvevel.mobile.R

/**
 * json is mutable state on a singleton constant. It holds the body from the last retrieveErrorCode
 * call that produced this code, and every reader of that constant shares it.
 */
enum class ErrorCode(val rawValue: Int, var json: String? = null) {
    UNKNOWN(0),
    OAUTH_SERVER_ERROR(1),
    OAUTH_UNSUPPORTED_GRANT_TYPE(2),
    OAUTH_INVALID_REQUEST(3),
    OAUTH_INVALID_CLIENT(4),
    OAUTH_INVALID_SCOPE(5),
    OAUTH_INVALID_CREDENTIALS(6),
    OAUTH_SERVER_ERROR2(7),
    OAUTH_INVALID_REFRESH_TOKEN(8),
    OAUTH_REQUEST_DENIED(9),
    OAUTH_TOKEN_INVALID(10),

    INVALID_TOKEN(100),
    INVALID_DEVICE_ID(101),
    UNKNOWN_DEVICE(102),
    NOT_ALLOWED_DEVICE(103),
    USER_IS_DISABLED(104),

    MAINTENANCE_MODE(105);

    @StringRes
    fun getDescription() = when (this) {
        INVALID_TOKEN,
        INVALID_DEVICE_ID,
        OAUTH_SERVER_ERROR,
        OAUTH_UNSUPPORTED_GRANT_TYPE,
        OAUTH_INVALID_REQUEST,
        OAUTH_INVALID_CLIENT,
        OAUTH_INVALID_SCOPE,
        OAUTH_INVALID_CREDENTIALS,
        OAUTH_SERVER_ERROR2,
        OAUTH_INVALID_REFRESH_TOKEN,
        OAUTH_REQUEST_DENIED,
        OAUTH_TOKEN_INVALID,
        UNKNOWN,
        MAINTENANCE_MODE -> R.string.AUTHENTICATION_ERROR_MESSAGE

        UNKNOWN_DEVICE,
        NOT_ALLOWED_DEVICE -> R.string.INVALID_DEVICE_MESSAGE

        USER_IS_DISABLED -> R.string.USER_DISABLED_MESSAGE
    }

    @StringRes
    fun getTitle() = when (this) {
        INVALID_TOKEN,
        INVALID_DEVICE_ID,
        OAUTH_SERVER_ERROR,
        OAUTH_UNSUPPORTED_GRANT_TYPE,
        OAUTH_INVALID_REQUEST,
        OAUTH_INVALID_CLIENT,
        OAUTH_INVALID_SCOPE,
        OAUTH_INVALID_CREDENTIALS,
        OAUTH_SERVER_ERROR2,
        OAUTH_INVALID_REFRESH_TOKEN,
        OAUTH_REQUEST_DENIED,
        OAUTH_TOKEN_INVALID,
        UNKNOWN,
        MAINTENANCE_MODE -> R.string.AUTHENTICATION_ERROR_TITLE

        UNKNOWN_DEVICE,
        NOT_ALLOWED_DEVICE -> R.string.INVALID_DEVICE_TITLE

        USER_IS_DISABLED -> R.string.USER_DISABLED_TITLE
    }

    companion object {
        /**
         * Throws NoSuchElementException for an unlisted value such as 11; retrieveErrorCode turns
         * that into UNKNOWN.
         */
        fun fromRawValue(rawValue: Int) = values().first { it.rawValue == rawValue }
    }
}
