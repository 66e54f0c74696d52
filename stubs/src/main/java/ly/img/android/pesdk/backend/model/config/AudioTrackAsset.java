// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;

/** An audio track that can be laid under a video, known by its id. */
public class AudioTrackAsset extends AbstractAsset {
    public AudioTrackAsset(String id) {
        super(id);
    }

    protected AudioTrackAsset(Parcel in) {
        super(in);
    }

    public static final Creator<AudioTrackAsset> CREATOR = new Creator<AudioTrackAsset>() {
        @Override
        public AudioTrackAsset createFromParcel(Parcel in) {
            return new AudioTrackAsset(in);
        }

        @Override
        public AudioTrackAsset[] newArray(int size) {
            return new AudioTrackAsset[size];
        }
    };
}
