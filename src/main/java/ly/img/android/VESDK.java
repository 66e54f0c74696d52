package ly.img.android;

@SuppressWarnings({"ResultOfMethodCallIgnored", "UnusedReturnValue"})
public class VESDK {

    /**
     * @return whether the watermark should be visible
     */
    public static boolean hasWatermark() {
        // Delegates to the VESDK license held by LicenseManager.
        return Sdk.hasWatermark(Product.VESDK);
    }

}
