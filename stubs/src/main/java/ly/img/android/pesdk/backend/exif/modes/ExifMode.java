// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android.pesdk.backend.exif.modes;

import java.io.Serializable;

/** What happens to the source image's Exif data on export. */
public abstract class ExifMode implements Serializable {
    /** Whether the Exif data of the source is written into the exported file. */
    public abstract boolean copiesExif();
}
