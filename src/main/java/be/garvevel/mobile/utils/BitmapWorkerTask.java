/*
 * Decodes a Base64-encoded image string into a Bitmap on a background thread, then sets the Bitmap
 * on the target ImageView on the UI thread.
 */
package be.garvevel.mobile.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.widget.ImageView;

import be.albatroz.utils.Images;

import java.lang.ref.WeakReference;

public class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
    /**
     * Held weakly so a pending task does not keep a discarded ImageView alive; onPostExecute skips
     * the update once the view is gone.
     */
    public final WeakReference<ImageView> imageViewReference;

    public BitmapWorkerTask(ImageView imageView) {
        this.imageViewReference = new WeakReference<>(imageView);
    }

    @Override
    public Bitmap doInBackground(String... strArr) {
        // Only the first argument is decoded; any others are ignored.
        return Images.getBitmapFromBase64String(strArr[0]);
    }

    @Override
    public void onPostExecute(Bitmap bitmap) {
        ImageView imageView;
        WeakReference<ImageView> weakReference = this.imageViewReference;
        if (weakReference != null && bitmap != null && (imageView = weakReference.get()) != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
