/*
 * Reads an ErrorCode from an error response by peeking at up to 2048 body bytes, so the body stays
 * readable, and parsing them as UnauthorizedResponse. Read, parse and lookup failures all give
 * UNKNOWN.
 */
@file:JvmName("RefreshTokenAuthenticatorKt")

package be.garvevel.mobile.network.interceptors

import be.garvevel.mobile.network.responses.UnauthorizedResponse
import com.google.gson.Gson
import com.google.gson.JsonParseException
import okhttp3.Response
import java.io.IOException
import java.util.NoSuchElementException

fun retrieveErrorCode(response: Response, gson: Gson): ErrorCode {
    return try {
        val responseBody = response.peekBody(2048).string()
        val peekBodyString = gson.fromJson(responseBody, UnauthorizedResponse::class.java)
            ?: return ErrorCode.UNKNOWN
        val errorCode = ErrorCode.fromRawValue(peekBodyString.errorCode)
        errorCode.json = responseBody
        errorCode
    } catch (e: IOException) {
        ErrorCode.UNKNOWN
    } catch (e: JsonParseException) {
        ErrorCode.UNKNOWN
    } catch (e: NoSuchElementException) {
        ErrorCode.UNKNOWN
    } catch (e: IllegalStateException) {
        ErrorCode.UNKNOWN
    }
}
