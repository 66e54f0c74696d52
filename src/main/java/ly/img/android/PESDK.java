package ly.img.android;

public class PESDK {

    /**
     * @return whether the watermark should be visible
     */
    public static boolean hasWatermark() {
        // Delegates to the PESDK license held by LicenseManager.
        return Sdk.hasWatermark(Product.PESDK);
    }

}
