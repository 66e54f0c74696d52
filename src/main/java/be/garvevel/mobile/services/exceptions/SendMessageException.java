/*
 * Carries the details of a rejected message send as an exception whose fields Gson fills from the
 * matching JSON keys, so callers can read the recipient count, the limit, the status code and an
 * error code.
 */
package be.garvevel.mobile.services.exceptions;

import com.google.gson.annotations.SerializedName;

public class SendMessageException extends Exception {

    public static final String ERROR_LIMIT_RECEIVERS_EXCEEDED = "LIMIT_RECEIVERS_EXCEEDED";
    @SerializedName("amountRecipients")
    public int amountRecipients;
    @SerializedName("error")
    public String error;
    @SerializedName("limit")
    public int limit;
    @SerializedName("statusCode")
    public int statusCode;

    public int getAmountRecipients() {
        return amountRecipients;
    }

    public String getError() {
        return error;
    }

    public int getLimit() {
        return limit;
    }

    public int getStatusCode() {
        return statusCode;
    }

    /**
     * True only for a non-null error equal to the receiver-limit code; the null check keeps a body
     * without an error key from throwing here.
     */
    public boolean isLimitReceiversExceededError() {
        return error != null && error.equals(ERROR_LIMIT_RECEIVERS_EXCEEDED);
    }
}
