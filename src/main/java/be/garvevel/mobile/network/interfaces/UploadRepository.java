/*
 * Obtains a server upload directory name, and uploads one attachment request into a given
 * directory.
 */
package be.garvevel.mobile.network.interfaces;

import be.garvevel.mobile.network.requests.CreateAttachmentRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface UploadRepository {

    Single<String> getUploadDirectory();

    Completable uploadAttachmentRequest(String uploadDir, CreateAttachmentRequest command);
}
