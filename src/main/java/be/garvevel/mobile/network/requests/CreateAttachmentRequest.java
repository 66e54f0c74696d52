/*
 * Immutable value assembled through its Builder; fields are copied at build time and only read
 * afterwards.
 */
package be.garvevel.mobile.network.requests;

import android.net.Uri;

import java.io.File;

/**
 * One file to upload as an attachment: either a local file (a recording or a picked file copied by
 * the app, which the upload deletes afterwards) or a content Uri (streamed through the content
 * resolver), with the name it is uploaded under.
 */
public class CreateAttachmentRequest {

    /**
     * build() enforces nothing, so a request may carry a uri, a file, both or neither, and readers
     * must check which one is non-null.
     */
    private final Uri uri;
    private final File file;
    private final String fileName;

    /**
     * Because the fields are copied here, later changes to the builder leave requests already
     * built untouched.
     */
    private CreateAttachmentRequest(Builder builder) {
        uri = builder.uri;
        file = builder.file;
        fileName = builder.fileName;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public Uri getUri() {
        return uri;
    }

    public File getFile() {
        return file;
    }

    public String getFileName() {
        return fileName;
    }

    public static final class Builder {
        private Uri uri;
        private File file;
        private String fileName;

        private Builder() {
        }

        public Builder withUri(Uri uri) {
            this.uri = uri;
            return this;
        }

        public Builder withFile(File file) {
            this.file = file;
            return this;
        }

        public Builder withFileName(String fileName) {
            this.fileName = fileName;
            return this;
        }

        /**
         * Each call makes a new request from the current builder state, so one builder can yield
         * several requests.
         */
        public CreateAttachmentRequest build() {
            return new CreateAttachmentRequest(this);
        }
    }
}
