/*
 * Declares course item operations: listing items by type, parent or upload zone, deleting and
 * submitting files, and asking for a file destination. Every method but uploadFile returns an
 * RxJava Single; uploadFile returns nothing and hands its String result to a ServiceCallback.
 */
package be.garvevel.mobile.services.interfaces;

import android.net.Uri;

import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.model.courses.ItemType;
import be.garvevel.mobile.model.courses.UploadZoneType;
import be.garvevel.mobile.services.responses.ServiceCallback;

import io.reactivex.Single;

import java.io.File;
import java.util.List;

public interface CoursesRepository {

    Single<List<Item>> findAll(ItemType type, Long parentId, String sortBy, Long dueDate, boolean isShown, String orderBy, boolean isDescending);

    Single<List<Item>> findAll(Item parent, boolean filterByChecksum);

    Single<List<Item>> findAllUploadzone(Item item, boolean b);

    Single<Boolean> deleteFile(Item item);

    Single<Boolean> submitPresentedFile(Item item, String url, String type, UploadZoneType uploadZoneType, String target, boolean isNationalProjectsAttachment, String encrypted);

    Single<String> requestFileDestination();

    /**
     * Takes both a content Uri and a File, together with attachedID and the MIME type.
     */
    void uploadFile(Uri fileUri, String attachedID, File file, String mimeType, ServiceCallback<String> callback);
}
