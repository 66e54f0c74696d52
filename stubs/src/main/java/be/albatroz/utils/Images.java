// Stand-in for be.albatroz.utils.Images, a helper library that is not served by any registry.
package be.albatroz.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public final class Images {

    private Images() {
    }

    /** Decodes a base64 image (a "data:...;base64," prefix is allowed); null when it is no image. */
    public static Bitmap getBitmapFromBase64String(String base64) {
        if (base64 == null) {
            return null;
        }
        int comma = base64.indexOf(',');
        String data = base64.startsWith("data:") && comma >= 0 ? base64.substring(comma + 1) : base64;
        try {
            byte[] bytes = Base64.decode(data, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
