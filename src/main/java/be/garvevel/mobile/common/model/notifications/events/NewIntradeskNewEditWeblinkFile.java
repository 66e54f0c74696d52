/*
 * A Gson target for the parent folder of a changed intradesk item: its id and title as strings,
 * plus visible and confidential flags. The flags are primitives, so a push without them reads both
 * as false.
 */
package be.garvevel.mobile.common.model.notifications.events;

import com.google.gson.annotations.SerializedName;

/**
 * A file or weblink was created or edited in an intradesk folder: the folder to open.
 */
public class NewIntradeskNewEditWeblinkFile {
    @SerializedName("parentFolderId")
    private String parentFolderId;

    @SerializedName("parentTitle")
    private String parentTitle;

    @SerializedName("parentVisible")
    private boolean parentVisible;

    @SerializedName("parentConfidential")
    private boolean parentConfidential;

    public NewIntradeskNewEditWeblinkFile() {}

    public String getParentFolderId() {
        return parentFolderId;
    }

    public String getParentTitle() {
        return parentTitle;
    }

    public boolean isParentVisible() {
        return parentVisible;
    }

    public boolean isParentConfidential() {
        return parentConfidential;
    }
}
