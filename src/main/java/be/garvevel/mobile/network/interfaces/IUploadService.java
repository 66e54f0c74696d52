/*
 * Uploads an attachment in two steps: first fetch an upload directory, then send the attachment
 * request into that directory.
 */
package be.garvevel.mobile.network.interfaces;

import be.garvevel.mobile.network.requests.CreateAttachmentRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

public interface IUploadService {
    Single<String> getUploadDirectory();
    Completable uploadAttachmentRequest(final String uploadDirectory, final CreateAttachmentRequest attachmentRequest);
}
