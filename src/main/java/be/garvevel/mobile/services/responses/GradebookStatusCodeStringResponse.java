/*
 * Set once in the constructor and never changed. Parsing the raw body, and deciding whether the
 * status counts as success, are left to the reader.
 */
package be.garvevel.mobile.services.responses;

/**
 * A gradebook reply kept as is: its HTTP status code and its raw body.
 */
public class GradebookStatusCodeStringResponse {
    private final int statusCode;
    private final String response;

    public GradebookStatusCodeStringResponse(int statusCode, String response) {
        this.statusCode = statusCode;
        this.response = response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponse() {
        return response;
    }
}
