/*
 * Gson model of a form submission result: a success flag plus a list of per-field errors. Each
 * error can be converted to a FormFieldError.
 */
package be.garvevel.mobile.network.responses;

import be.garvevel.mobile.model.form.FormFieldError;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AccountSubmitFormResponse {

    @SerializedName("errors")
    public List<Error> errors;

    @SerializedName("success")
    public boolean success;

    public List<Error> getErrors() {
        return errors;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class Error {

        @SerializedName("id")
        public String id;

        @SerializedName("message")
        public String message;

        public String getId() {
            return id;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Passes id and message through unchanged, so a null in either carries over.
         */
        public FormFieldError toFormFieldError() {
            return new FormFieldError(id, message);
        }
    }
}
