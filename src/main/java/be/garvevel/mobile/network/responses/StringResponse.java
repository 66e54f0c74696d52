/*
 * onFailure carries no text or reason; only which method runs tells a cancel apart from success.
 */
package be.garvevel.mobile.network.responses;

/**
 * Receives the text a dialog asked for, or a notice that the dialog was cancelled.
 */
public abstract class StringResponse {
    public abstract void onSuccess(String text);

    public abstract void onFailure();
}
