// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.decoder;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import ly.img.android.Sdk;
import ly.img.android.pesdk.backend.model.ImageSize;

/** A video file: read only for what the editor asks of it (is it a video, how long, how large). */
public class VideoSource {
    public enum SOURCE_TYPE {
        EMPTY, URI
    }

    public final SOURCE_TYPE sourceType;
    private final Uri uri;
    private boolean supported;
    private long durationInNanoseconds = -1;
    private int frameRate = 0;
    private ImageSize size = ImageSize.ZERO;

    private VideoSource(Uri uri) {
        this.uri = uri;
        this.sourceType = uri == null ? SOURCE_TYPE.EMPTY : SOURCE_TYPE.URI;
        if (uri == null) return;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(Sdk.getContext(), uri);
            supported = "yes".equals(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_VIDEO));
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (duration != null) durationInNanoseconds = Long.parseLong(duration) * 1_000_000L;
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            if (width != null && height != null) size = new ImageSize(Integer.parseInt(width), Integer.parseInt(height));
            String rate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE);
            if (rate != null) frameRate = Math.round(Float.parseFloat(rate));
        } catch (RuntimeException e) {
            supported = false;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // nothing held
            }
        }
    }

    public static VideoSource create(Uri uri) {
        return new VideoSource(uri);
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isSupportedVideoContainer() {
        return supported;
    }

    public long getDurationInNanoseconds() {
        return durationInNanoseconds;
    }

    public int getFrameRate() {
        return frameRate;
    }

    public ImageSize getSize() {
        return size;
    }
}
