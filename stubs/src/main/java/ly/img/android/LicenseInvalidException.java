// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android;

/** A licence text that cannot be accepted. */
public class LicenseInvalidException extends Exception {
    public LicenseInvalidException(String message) {
        super(message);
    }
}
