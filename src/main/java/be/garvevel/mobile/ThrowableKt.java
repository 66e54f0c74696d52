/*
 * Returns the HTTP status code of a Retrofit HttpException, or -1 for any other throwable,
 * including null.
 */
package be.garvevel.mobile;

import retrofit2.HttpException;

public final class ThrowableKt {
  public static final int statusCode(Throwable throwable) {
    if (throwable instanceof HttpException) {
      return ((HttpException) throwable).code();
    } else {
      return -1;
    }
  }
}
