package be.garvevel.mobile.model.helpdesk;

/**
 * Holds a standard text body together with the id of the item it belongs to. The id is read
 * through the nested MiniDbItem, which must be non-null.
 */
public class HelpdeskItemStandardText {
    private String content;
    private MiniDbItem miniDbItem;

    public String getContent() {
        return content;
    }

    public String getItemId() {
        return miniDbItem.getId();
    }

    public class MiniDbItem {
        private String id;

        public String getId() {
            return id;
        }
    }
}
