/*
 * Holds the string read from the signature key of a getSignature reply.
 */
package be.garvevel.mobile.services.responses;

import com.google.gson.annotations.SerializedName;

public class MessagesSignatureResponse {
    @SerializedName("signature")
    public String signature;

    public String getSignature() {
        return signature;
    }
}
