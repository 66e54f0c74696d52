/*
 * Request body holding one item id, built through its builder. The private field has no accessor,
 * so only field-level reflection, such as a serializer reading fields, can see it.
 */
package be.garvevel.mobile.network.requests;

public class ChangeHelpdeskItemRequest {

    private String itemId;

    public static Builder newBuilder() {
        return new Builder();
    }

    private ChangeHelpdeskItemRequest(Builder builder) {
        itemId = builder.itemId;
    }


    public static final class Builder {
        private String itemId;

        private Builder() {
        }

        public ChangeHelpdeskItemRequest build() {
            return new ChangeHelpdeskItemRequest(this);
        }

        public Builder withItemId(String val) {
            itemId = val;
            return this;
        }
    }
}
