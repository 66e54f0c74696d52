package be.garvevel.mobile.network.requests;

/**
 * Request body with one status string, built through its builder and mutable afterwards through
 * setStatus.
 */
public class ChangeTicketStatusRequest {

    private String status;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    private ChangeTicketStatusRequest(Builder builder) {
        // A status that was never set on the builder stays null.
        setStatus(builder.status);
    }


    public static final class Builder {
        private String status;

        private Builder() {
        }

        public ChangeTicketStatusRequest build() {
            return new ChangeTicketStatusRequest(this);
        }

        public Builder withStatus(String val) {
            status = val;
            return this;
        }
    }
}
