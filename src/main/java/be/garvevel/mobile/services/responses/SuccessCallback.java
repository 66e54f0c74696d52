/*
 * Unlike ServiceCallback it has no failure method, so implementers get no word of errors.
 */
package be.garvevel.mobile.services.responses;

/**
 * Receives the result of a call that only reports success.
 */
public interface SuccessCallback<T> {
    void onSuccess(T result);
}
