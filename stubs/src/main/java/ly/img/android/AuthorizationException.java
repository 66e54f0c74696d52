// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android;

/** Thrown when no valid licence can be read. */
public class AuthorizationException extends RuntimeException {
    public AuthorizationException(String message) {
        super(message);
    }

    public AuthorizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
