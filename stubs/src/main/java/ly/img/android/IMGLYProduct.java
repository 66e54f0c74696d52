// Stand-in for a class of the img.ly PhotoEditor SDK 9.1.1, which no registry serves; written from
// its callers in this tree (only the members they use), not from the maker's source.
package ly.img.android;

import android.content.Context;

/** The product a settings list or state handler belongs to; features are answered by its licence. */
public enum IMGLYProduct {
    UNKNOWN(null),
    PESDK(Product.PESDK),
    VESDK(Product.VESDK);

    public final Product product;

    IMGLYProduct(Product product) {
        this.product = product;
    }

    /** A feature is available only when the licence of this product grants it. */
    public boolean hasFeature(Feature feature) {
        if (product == null) return false;
        License license = LicenseManager.getInstance().getLicense(product);
        return license != null && license.hasFeature(feature);
    }

    /** Without a licence that lifts it, the product's pictures carry the watermark. */
    public boolean hasWatermark() {
        if (product == null) return true;
        License license = LicenseManager.getInstance().getLicense(product);
        return license == null || license.hasWatermark;
    }

    /** The product of the editor a view lives in; the app only embeds the photo editor. */
    public static IMGLYProduct getProductOfContext(Context context) {
        return PESDK;
    }
}
