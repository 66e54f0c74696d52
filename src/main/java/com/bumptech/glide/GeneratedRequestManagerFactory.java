/*
 * Factory that Glide calls whenever it needs a request manager for a lifecycle; it returns the
 * app's GlideRequests.
 */
package com.bumptech.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import be.garvevel.mobile.managers.GlideRequests;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerRetriever;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/** Makes the app's GlideRequests the request manager Glide hands out (see GeneratedAppGlideModuleImpl). */
final class GeneratedRequestManagerFactory implements RequestManagerRetriever.RequestManagerFactory {
    @Override
    @NonNull
    public RequestManager build(@NonNull Glide glide, @NonNull Lifecycle lifecycle,
                                @NonNull RequestManagerTreeNode treeNode, @NonNull Context context) {
        // All four arguments pass straight through, so the GlideRequests keeps the same lifecycle
        // and tree binding.
        return new GlideRequests(glide, lifecycle, treeNode, context);
    }
}
