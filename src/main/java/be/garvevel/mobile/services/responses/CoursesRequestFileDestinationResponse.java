/*
 * Reply carrying a single string, the file destination sent back by the service, read through its
 * getter.
 */
package be.garvevel.mobile.services.responses;

import com.google.gson.annotations.SerializedName;

public class CoursesRequestFileDestinationResponse {

    @SerializedName("fileDestination")
    public String fileDestination;

    public String getFileDestination() {
        return fileDestination;
    }
}
