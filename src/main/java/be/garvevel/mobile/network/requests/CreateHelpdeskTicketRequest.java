/*
 * Request body for a new helpdesk ticket, with title, description, int priority, item and upload
 * directory. Values are collected on the builder and copied into a new instance by build(). The
 * builder's setters can be called in any order, and all five values stay readable through getters.
 */
package be.garvevel.mobile.network.requests;

public class CreateHelpdeskTicketRequest {

    private String title;
    private String description;
    /**
     * Defaults to 0 when withPriority is never called, since an int cannot be absent.
     */
    private int priority;
    private String item;
    private String uploadDir;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getDescription() {
        return description;
    }

    public String getItem() {
        return item;
    }

    public int getPriority() {
        return priority;
    }

    public String getTitle() {
        return title;
    }

    public String getUploadDir() {
        return uploadDir;
    }

    /**
     * The only setter, so uploadDir is the one field that can change after build(), for example
     * once a directory becomes known.
     */
    public void setUploadDir(String uploadDir) {
        this.uploadDir = uploadDir;
    }

    /**
     * Copies the builder's current values, so later with-calls on the same builder do not touch an
     * instance already built. Each build() yields a separate object.
     */
    private CreateHelpdeskTicketRequest(Builder builder) {
        title = builder.title;
        description = builder.description;
        priority = builder.priority;
        item = builder.item;
        uploadDir = builder.uploadDir;
    }


    public static final class Builder {
        private String title;
        private String description;
        private int priority;
        private String item;
        private String uploadDir;

        private Builder() {
        }

        public CreateHelpdeskTicketRequest build() {
            return new CreateHelpdeskTicketRequest(this);
        }

        public Builder withDescription(String val) {
            description = val;
            return this;
        }

        public Builder withItem(String val) {
            item = val;
            return this;
        }

        public Builder withPriority(int val) {
            priority = val;
            return this;
        }

        public Builder withTitle(String val) {
            title = val;
            return this;
        }

        public Builder withUploadDir(String val) {
            uploadDir = val;
            return this;
        }
    }
}
