// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.decoder;

import ly.img.android.pesdk.backend.model.ImageSize;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.core.content.res.ResourcesCompat;

import java.io.InputStream;

import ly.img.android.Sdk;

/** An image given by a resource id or a Uri; decodes it into a Bitmap on demand. */
public class ImageSource implements Parcelable {
    private static Resources.Theme theme;

    private final int resourceId;
    private final Uri uri;

    protected ImageSource(int resourceId, Uri uri) {
        this.resourceId = resourceId;
        this.uri = uri;
    }

    public static ImageSource create(int resourceId) {
        return new ImageSource(resourceId, null);
    }

    public static ImageSource create(Uri uri) {
        return new ImageSource(0, uri);
    }

    /** The theme vector drawables are inflated with. */
    public static void setTheme(Resources.Theme newTheme) {
        theme = newTheme;
    }

    /** The theme of the given style, on the application's resources. */
    public static void setTheme(int themeResId) {
        Resources.Theme newTheme = ly.img.android.Sdk.getResources().newTheme();
        newTheme.applyStyle(themeResId, true);
        theme = newTheme;
    }

    /** Whether this is a picture the platform can decode. */
    public boolean isSupportedImage() {
        ImageSize size = getSize();
        return size.width > 0 && size.height > 0;
    }

    /** The size of the picture, read from its header; zero when it cannot be read. */
    public ly.img.android.pesdk.backend.model.ImageSize getSize() {
        if (resourceId != 0) {
            Bitmap bitmap = getBitmap();
            return bitmap == null ? ImageSize.ZERO : new ImageSize(bitmap.getWidth(), bitmap.getHeight());
        }
        if (uri == null) return ImageSize.ZERO;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = Sdk.getContext().getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (Exception e) {
            return ImageSize.ZERO;
        }
        return options.outWidth > 0 ? new ImageSize(options.outWidth, options.outHeight) : ImageSize.ZERO;
    }

    /** The file format of the picture, read from its header. */
    public ImageFileFormat getImageFormat() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        if (resourceId != 0) {
            BitmapFactory.decodeResource(Sdk.getResources(), resourceId, options);
        } else if (uri != null) {
            try (InputStream in = Sdk.getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            } catch (Exception e) {
                return ImageFileFormat.UNSUPPORTED;
            }
        }
        return ImageFileFormat.fromMimeType(options.outMimeType);
    }

    public int getResourceId() {
        return resourceId;
    }

    public Uri getUri() {
        return uri;
    }

    public Drawable getDrawable() {
        if (resourceId != 0) {
            return ResourcesCompat.getDrawable(Sdk.getResources(), resourceId, theme);
        }
        Bitmap bitmap = getBitmap();
        return bitmap == null ? null : new BitmapDrawable(Sdk.getResources(), bitmap);
    }

    /** The decoded image, or null when it cannot be read. */
    public Bitmap getBitmap() {
        try {
            if (resourceId != 0) {
                Drawable drawable = ResourcesCompat.getDrawable(Sdk.getResources(), resourceId, theme);
                if (drawable == null) return null;
                if (drawable instanceof BitmapDrawable) return ((BitmapDrawable) drawable).getBitmap();
                int w = Math.max(1, drawable.getIntrinsicWidth());
                int h = Math.max(1, drawable.getIntrinsicHeight());
                Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                drawable.setBounds(0, 0, w, h);
                drawable.draw(canvas);
                return bitmap;
            }
            if (uri != null) {
                ContentResolver resolver = Sdk.getContext().getContentResolver();
                try (InputStream in = resolver.openInputStream(uri)) {
                    return BitmapFactory.decodeStream(in);
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageSource)) return false;
        ImageSource that = (ImageSource) o;
        return resourceId == that.resourceId && (uri == null ? that.uri == null : uri.equals(that.uri));
    }

    @Override
    public int hashCode() {
        return 31 * resourceId + (uri == null ? 0 : uri.hashCode());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(resourceId);
        dest.writeParcelable(uri, flags);
    }

    protected ImageSource(Parcel in) {
        resourceId = in.readInt();
        uri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<ImageSource> CREATOR = new Creator<ImageSource>() {
        @Override
        public ImageSource createFromParcel(Parcel in) {
            return new ImageSource(in);
        }

        @Override
        public ImageSource[] newArray(int size) {
            return new ImageSource[size];
        }
    };
}
