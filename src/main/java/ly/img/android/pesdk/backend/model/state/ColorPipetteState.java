/*
 * Holds the colour pipette's position, its sampled colours and its bitmaps, along with the locks
 * that guard them. The layer is a ColorPipetteUILayer built from the settings handler, and
 * entering edit mode switches the canvas mode to 2. A TimeOut calls back into onTimeOut, which
 * copies color into smoothColor and dispatches COLOR, but only while this state is active or
 * selected.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import ly.img.android.pesdk.backend.layer.ColorPipetteUILayer;
import ly.img.android.pesdk.backend.layer.base.LayerI;
import ly.img.android.pesdk.utils.TimeOut;

/**
 * This class is used to setup the color pipette layer.
 *
 */

public class ColorPipetteState extends AbsUILayerState implements TimeOut.Callback<Enum<?>> {

    /**
     * Is dirty in that case the color has to be recalculated
     */
    public final AtomicBoolean isPipetteColorDirty = new AtomicBoolean(true);

    /**
     * -1 marks an unset position. setPosition clamps values to 0, and hasInitialPosition needs
     * both values above 0; so setPosition(-5, 30) stores (0, 30) and still counts as no initial
     * position.
     */
    public float positionX = -1;
    public float positionY = -1;

    /**
     * The current color
     */
    public
    @ColorInt
    int color = Color.TRANSPARENT;

    /**
     * The current color but updated later than color
     */
    public
    @ColorInt
    int smoothColor = Color.TRANSPARENT;

    /**
     * The current preview color - applies immediate
     */
    public
    @ColorInt
    int previewColor = Color.TRANSPARENT;


    /**
     * This lock locks changes on bufferBitmap
     */
    public final Lock bufferLock = new ReentrantLock();

    /**
     * This lock locks changes on preview
     */
    public final Lock previewLock = new ReentrantLock();

    /**
     * Preview bitmap
     */
    public Bitmap preview = null;


    /**
     * Buffer bitmap
     */
    public Bitmap bufferBitmap = null;

    /**
     * The timer that calls {@link #onTimeOut(Enum)}
     */
    public final TimeOut<Enum<?>> smoothTimer = new TimeOut<>(null);

    {
        // An instance initializer registers this state as the timer's callback, so it runs for
        // both constructors.
        smoothTimer.callbackHandler.add(this);
    }

    public ColorPipetteState() {
    }

    /**
     * Only the superclass data is read back; position, colours and bitmaps start at their
     * defaults.
     */
    public ColorPipetteState(Parcel in) {
        super(in);
    }

    /**
     * True, so only one pipette state of this kind is meant to exist.
     */
    @Override
    public boolean isSingleton() {
        return true;
    }

    @Nullable
    @Override
    public String getLayerToolId() {
        return null;
    }

    public boolean hasInitialPosition() {
        return positionX > 0 && positionY > 0;
    }

    @Nullable
    @Override
    public Integer layerCanvasMode() {
        // Applied to EditorShowState by internalSetInEditMode when edit mode turns on.
        return 2;
    }

    @Override
    public void onTimeOut(Enum<?> timeOut) {
        // Uses the layer list check, not the local flag; when the state is not active or selected,
        // smoothColor keeps its older value and no event fires.
        if (isInEditMode()) {
            smoothColor = color;
            dispatchEvent("ColorPipetteState.COLOR", false);
        }
    }

    public void setPosition(float positionX, float positionY) {
        this.positionX = Math.max(positionX, 0);
        this.positionY = Math.max(positionY, 0);
        // Uses the single-argument dispatchEvent overload, unlike the timeout path.
        dispatchEvent("ColorPipetteState.POSITION");
    }

    @NonNull
    @Override
    public LayerI createLayer() {
        // The layer receives this state's settings handler to look up shared state.
        return new ColorPipetteUILayer(getSettingsHandler());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Adds nothing to the superclass data.
        super.writeToParcel(dest, flags);
    }


    /**
     * Rebuilds instances through the Parcel constructor.
     */
    public static final Parcelable.Creator<ColorPipetteState> CREATOR = new Parcelable.Creator<ColorPipetteState>() {
        @Override
        public ColorPipetteState createFromParcel(Parcel in) {
            return new ColorPipetteState(in);
        }

        @Override
        public ColorPipetteState[] newArray(int size) {
            return new ColorPipetteState[size];
        }
    };

    /**
     * Always false, so pipette values never count as user changes.
     */
    @Override
    public boolean hasNonDefaults() {
        return false;
    }

}
