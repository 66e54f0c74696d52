// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android;

import java.util.Collections;
import java.util.EnumSet;
import java.util.Set;

/**
 * A licence of one product. The licence check stays in force: this stand-in has no way to verify a
 * licence (the maker's key and licence server are not available), so every licence text is refused
 * and a product without a valid licence grants no feature and carries the watermark.
 */
public class License {
    public final Product product;
    public boolean hasWatermark = true;
    public String[] domains = new String[0];
    public String apiToken = "";
    private final Set<Feature> features;

    /** The unlicensed state of a product. */
    public License(Product product) {
        this.product = product;
        this.features = Collections.unmodifiableSet(EnumSet.noneOf(Feature.class));
    }

    /** A licence given as text (from a resource or read from a key); never accepted. */
    public License(String licenseText, boolean fromResource) {
        this.product = null;
        throw new AuthorizationException("The licence could not be verified.");
    }

    /** Reads a licence key; no key can be verified here, so every key is refused. */
    public static String readLicense(String licenseKey) throws java.io.IOException, LicenseInvalidException {
        throw new LicenseInvalidException("The licence key could not be verified.");
    }

    public boolean hasFeature(Feature feature) {
        return features.contains(feature);
    }
}
