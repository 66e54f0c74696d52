/*
 * A failure delivers only a status code, never the exception or the reply body.
 */
package be.garvevel.mobile.services.responses;

/**
 * Receives the result of a call, or the HTTP status code (-1 without a reply) when it failed.
 */
public interface ServiceCallback<T> {
    void onSuccess(T result);

    void onFailure(int statusCode);
}
