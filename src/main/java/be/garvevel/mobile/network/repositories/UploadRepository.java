/*
 * Contract for document uploads, declared as Kotlin suspend functions as they appear from Java.
 * Each method takes a trailing Continuation, and its Object return is either the result or the
 * coroutine-suspended marker.
 */
package be.garvevel.mobile.network.repositories;

import be.garvevel.mobile.network.services.FileInfo;
import be.garvevel.mobile.network.services.MyDocFile;
import be.garvevel.mobile.network.services.UploadDirectoryResponse;

import java.util.List;

import kotlin.coroutines.Continuation;

import okhttp3.ResponseBody;

public interface UploadRepository {
    Object getUploadDirectory(Continuation<? super UploadDirectoryResponse> $completion);

    Object uploadFile(String uploadDir, FileInfo file, Continuation<? super ResponseBody> $completion);

    Object getMyDocFiles(MyDocFile folder, Continuation<? super List<MyDocFile>> $completion);

    /**
     * Resolves to a Boolean through the continuation rather than returning one directly.
     */
    Object startUpload(List<MyDocFile> documentFiles, String webartName, Continuation<? super Boolean> $completion);
}
