package be.garvevel.mobile

import be.garvevel.mobile.services.utils.OkHttpUtils

/**
 * The HTTP status a failed call ended with, as the error texts of SMSCResponseHandler are chosen by
 * it.
 */
fun Throwable.statusCode(): Int = OkHttpUtils.getStatusCodeFromThrowable(this)
