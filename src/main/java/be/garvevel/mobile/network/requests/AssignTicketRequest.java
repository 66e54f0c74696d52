/*
 * Request body carrying a single agent id, built with newBuilder().withAgentId(...).build(). The
 * builder is the only way to construct it, and the setter allows changes after building.
 */
package be.garvevel.mobile.network.requests;

public class AssignTicketRequest {

    private String agentId;

    public static Builder newBuilder() {
        return new Builder();
    }

    public String getAgentId() {
        return agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    /**
     * Goes through the setter, so any logic added to setAgentId also runs at construction. An
     * agent id that was never set stays null.
     */
    private AssignTicketRequest(Builder builder) {
        setAgentId(builder.agentId);
    }


    public static final class Builder {
        private String agentId;

        private Builder() {
        }

        public AssignTicketRequest build() {
            return new AssignTicketRequest(this);
        }

        public Builder withAgentId(String val) {
            agentId = val;
            return this;
        }
    }
}
