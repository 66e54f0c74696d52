/*
 * Holds the colors used to draw position, rotation and bounding-box snap lines as shared static
 * fields, read from the SDK resources with the current context theme.
 */
package ly.img.android.pesdk.backend.model.state.layer;

import androidx.core.content.res.ResourcesCompat;

import ly.img.android.Sdk;

/**
 * Singleton to store the Snapping Layer Draw style in the top level
 */
@SuppressWarnings("CanBeFinal")
public final class SnappingStyle {
    /**
     * Each color is looked up once, when the class is first initialized, so a later theme change
     * shows only if a field is reassigned.
     */
    public static int posSnapLineColor = ResourcesCompat
            .getColor(Sdk.getResources(), 2131100127, Sdk.getContext().getTheme());
    public static int rotationSnapLineColor = ResourcesCompat
            .getColor(Sdk.getResources(), 2131100128, Sdk.getContext().getTheme());
    public static int boundingBoxSnapLineColor = ResourcesCompat
            .getColor(Sdk.getResources(), 2131100126, Sdk.getContext().getTheme());

    /**
     * No Construction
     */
    private SnappingStyle() {
    }
}
