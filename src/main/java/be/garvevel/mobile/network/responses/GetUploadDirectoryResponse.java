/*
 * Holds only uploadDir, which has no setter and is read through its getter.
 */
package be.garvevel.mobile.network.responses;

/**
 * The upload directory the server handed out; files are then posted into it.
 */
public class GetUploadDirectoryResponse {

    private String uploadDir;

    public String getUploadDir() {
        return uploadDir;
    }
}
