package be.garvevel.mobile.network.requests;

/**
 * Request body with a single int priority, built with newBuilder().withPriority(...).build().
 */
public class ChangeTicketPriorityRequest {

    private int priority;

    public static Builder newBuilder() {
        return new Builder();
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    private ChangeTicketPriorityRequest(Builder builder) {
        setPriority(builder.priority);
    }


    public static final class Builder {
        /**
         * Because this is a primitive, skipping withPriority sends 0 rather than leaving the value
         * absent.
         */
        private int priority;

        private Builder() {
        }

        public ChangeTicketPriorityRequest build() {
            return new ChangeTicketPriorityRequest(this);
        }

        public Builder withPriority(int val) {
            priority = val;
            return this;
        }
    }
}
