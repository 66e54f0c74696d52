/*
 * Pairs one helpdesk filter with its tickets. The result is built once through the nested Builder
 * and is read-only afterwards. Later with calls on the same builder do not change a result that is
 * already built, though the list object is shared with it.
 */
package be.garvevel.mobile.model.helpdesk;

import java.util.List;

public class HelpdeskFilterResult {
    private HelpdeskFilter helpdeskFilter;

    private List<HelpdeskTicket> helpdeskTickets;

    /**
     * A new builder starts with both values null, and any value left unset stays null in the
     * result.
     */
    public static Builder newBuilder() {
        return new Builder();
    }

    public HelpdeskFilter getHelpdeskFilter() {
        return helpdeskFilter;
    }

    public List<HelpdeskTicket> getHelpdeskTickets() {
        return helpdeskTickets;
    }

    private HelpdeskFilterResult(Builder builder) {
        helpdeskFilter = builder.helpdeskFilter;
        helpdeskTickets = builder.helpdeskTickets;
    }

    public static final class Builder {
        private HelpdeskFilter helpdeskFilter;
        private List<HelpdeskTicket> helpdeskTickets;

        private Builder() {
        }

        public HelpdeskFilterResult build() {
            return new HelpdeskFilterResult(this);
        }

        public Builder withHelpdeskFilter(HelpdeskFilter val) {
            helpdeskFilter = val;
            return this;
        }

        public Builder withHelpdeskTickets(List<HelpdeskTicket> val) {
            helpdeskTickets = val;
            return this;
        }
    }
}
