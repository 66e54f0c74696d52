/*
 * The status is exposed both as a public final field and through getCode; the message reads like
 * "HTTP 404".
 */
package be.garvevel.mobile.services.exceptions;

/**
 * A reply of the platform outside the 2xx range, carrying its HTTP status code.
 */
public class SmscHttpException extends Exception {

    public final int code;

    public SmscHttpException(int code) {
        super("HTTP " + code);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
