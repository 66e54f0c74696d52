/*
 * Reply holding the ID of a saved gradebook project, 0 if the key is missing.
 */
package be.garvevel.mobile.services.responses;

import com.google.gson.annotations.SerializedName;

public class GradebookSaveProjectResponse {

    @SerializedName("id")
    public long id;

    public long getId() {
        return id;
    }
}
