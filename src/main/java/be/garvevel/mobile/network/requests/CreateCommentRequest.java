/*
 * Request body pairing comment text with an upload directory, built through its builder. Neither
 * field has an accessor, so the fields are only reachable by field-level reflection.
 */
package be.garvevel.mobile.network.requests;

public class CreateCommentRequest {

    private String text;
    private String uploadDir;

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Either field is null unless its with-method was called.
     */
    private CreateCommentRequest(Builder builder) {
        text = builder.text;
        uploadDir = builder.uploadDir;
    }


    public static final class Builder {
        private String text;
        private String uploadDir;

        private Builder() {
        }

        public CreateCommentRequest build() {
            return new CreateCommentRequest(this);
        }

        public Builder withText(String val) {
            text = val;
            return this;
        }

        public Builder withUploadDir(String val) {
            uploadDir = val;
            return this;
        }
    }
}
