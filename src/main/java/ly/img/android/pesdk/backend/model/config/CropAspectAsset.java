package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import be.garvevel.mobile.R;

import java.math.BigDecimal;
import java.math.MathContext;

import ly.img.android.e;

/**
 * An {@link AbstractAsset} that describes a crop aspect ratio.
 */
@SuppressWarnings({"unused", "WeakerAccess", "CanBeFinal"})
public class CropAspectAsset extends AbstractAsset {

    /**
     * The free crop option. It has no aspect ratio, so {@link #isFreeCrop()} returns {@code true}.
     */
    public static final CropAspectAsset FREE_CROP = new CropAspectAsset();

    /**
     * The default mask color for all {@link ly.img.android.pesdk.backend.model.config.CropAspectAsset}s
     */
    @ColorInt
    public static final int DEFAULT_CROP_MASK_COLOR = e.c().getColor(R.color.imgly_background_color);
    /**
     * New Instances for this object by a {@link android.os.Parcel}.
     */
    public static final Parcelable.Creator<CropAspectAsset> CREATOR = new Parcelable.Creator<CropAspectAsset>() {
        @Override
        public CropAspectAsset createFromParcel(Parcel in) {
            return new CropAspectAsset(in);
        }

        @Override
        public CropAspectAsset[] newArray(int size) {
            return new CropAspectAsset[size];
        }
    };
    /**
     * Aspect ratio of the crop. If aspect is null {@link #isFreeCrop()} would be {@code true}
     */
    @Nullable
    private final BigDecimal aspect;
    /**
     * The crop width
     */
    public final int cropWidth;
    /**
     * The crop height
     */
    public final int cropHeight;
    /**
     * True if the crop result should have a fixed size.
     */
    public final boolean hasFixedSize;
    /**
     * True if the crop mask should be exported.
     */
    public final boolean shouldExportCropMask;
    /**
     * The color of the crop mask
     */
    @ColorInt
    public final int cropMaskColor;
    /**
     * The corner radius of the crop mask
     */
    public final float cropMaskCornerRadius;
    /**
     * True if the crop is masked.
     */
    public final boolean isMaskedCrop;

    // This builds the shared FREE_CROP instance. A null aspect marks it as free, and -1 sizes mean
    // there is no target resolution.
    private CropAspectAsset() {
        super("imgly_crop_free");
        aspect = null;
        // -1 is the "no size" value for a free crop. Callers should check isFreeCrop() before
        // using these sizes.
        cropWidth = -1;
        cropHeight = -1;
        hasFixedSize = false;
        shouldExportCropMask = false;
        cropMaskColor = DEFAULT_CROP_MASK_COLOR;
        // The mask defaults are the same as in the public constructor, so free and fixed crops
        // only differ in aspect and size.
        cropMaskCornerRadius = 0.5f;
        isMaskedCrop = false;
    }

    /**
     * Create a new Asset by name aspect ratio
     *
     * @param name         The new name
     * @param aspectX      The x side
     * @param aspectY      The y side
     * @param hasFixedSize true if the aspect has a fixed target resolution size
     */
    public CropAspectAsset(String name, int aspectX, int aspectY, boolean hasFixedSize) {
        // An aspectY of 0 makes the BigDecimal divide below throw ArithmeticException, so the
        // asset is never created.
        super(name);
        // we always get a BigDecimal when we pass two ints
        //noinspection ConstantConditions
        this.aspect = new BigDecimal(aspectX)
                .divide(new BigDecimal(aspectY), MathContext.DECIMAL32);
        // The raw sides are kept next to the rounded ratio. With hasFixedSize they are the target
        // resolution, for example 1920 by 1080.
        this.cropWidth = aspectX;
        this.cropHeight = aspectY;
        this.hasFixedSize = hasFixedSize;
        // Assets built here are never masked and never export a mask. Only the Parcel constructor
        // can restore other values for these flags.
        this.isMaskedCrop = false;
        this.shouldExportCropMask = false;
        this.cropMaskColor = DEFAULT_CROP_MASK_COLOR;
        this.cropMaskCornerRadius = 0.5f;
    }

    /**
     * The ratio of the asset. If {@link #isFreeCrop()} is {@code true} the asset
     * doesn't have a valid ratio because it represents a free crop option in the ui.
     * In that case the function will always return the ratio 0. If this asset refers to an
     * exact ratio it will return the value of {@link #aspect}
     *
     * @return Return the asset ratio
     */
    public BigDecimal getAspect() {
        // A free crop reports ZERO instead of null, so callers can do arithmetic without a null
        // check. Use isFreeCrop() to tell the two apart.
        return aspect == null ? BigDecimal.ZERO : aspect;
    }

    @Override
    public int hashCode() {
        // Only the aspect and the two sides feed the hash. Assets that differ only in name, flags
        // or mask settings get the same hash.
        int result = aspect != null ? aspect.hashCode() : 0;
        result = 31 * result + cropWidth;
        result = 31 * result + cropHeight;
        return result;
    }

    /**
     * This function returns always true if {@link #aspect} is null Value from this flag represents
     * a free crop option in the ui.
     */
    public boolean isFreeCrop() {
        return aspect == null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // The aspect goes through Java serialization, so a null aspect (free crop) survives the
        // round trip and stays free.
        dest.writeSerializable(aspect);
        dest.writeInt(cropWidth);
        dest.writeInt(cropHeight);
        // Booleans are stored as one byte each. The reader treats any non-zero byte as true.
        dest.writeByte(hasFixedSize ? (byte) 0x01 : (byte) 0x00);
        dest.writeByte(shouldExportCropMask ? (byte) 0x01 : (byte) 0x00);
        dest.writeInt(cropMaskColor);
        dest.writeFloat(cropMaskCornerRadius);
        dest.writeByte(isMaskedCrop ? (byte) 0x01 : (byte) 0x00);
    }

    public CropAspectAsset(Parcel in) {
        // The fields are read in exactly the order writeToParcel writes them. Adding a field means
        // changing both methods at the same point.
        super(in);
        // This can be null for a free crop, which restores isFreeCrop() as true.
        this.aspect = (BigDecimal) in.readSerializable();
        this.cropWidth = in.readInt();
        this.cropHeight = in.readInt();
        this.hasFixedSize = in.readByte() != 0x00;
        this.shouldExportCropMask = in.readByte() != 0x00;
        this.cropMaskColor = in.readInt();
        this.cropMaskCornerRadius = in.readFloat();
        this.isMaskedCrop = in.readByte() != 0x00;
    }
}
