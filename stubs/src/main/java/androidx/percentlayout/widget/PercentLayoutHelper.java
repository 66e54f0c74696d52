// Stand-in for androidx.percentlayout (not served by the registry): the percent sizes of a child,
// applied to its layout params before the parent measures it.
package androidx.percentlayout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class PercentLayoutHelper {

    public interface PercentLayoutParams {
        PercentLayoutInfo getPercentLayoutInfo();
    }

    /** Fractions (0..1) of the parent's size; a negative value means "not set". */
    public static class PercentLayoutInfo {
        /**
         * Only width and height are kept, unlike the library's PercentLayoutInfo, which also holds
         * margin percents and an aspect ratio.
         */
        public float widthPercent = -1f;
        public float heightPercent = -1f;
        int preservedWidth = Integer.MIN_VALUE;
        int preservedHeight = Integer.MIN_VALUE;

        public void fillLayoutParams(ViewGroup.LayoutParams params, int widthHint, int heightHint) {
            preservedWidth = params.width;
            preservedHeight = params.height;
            if (widthPercent >= 0) {
                params.width = Math.round(widthHint * widthPercent);
            }
            if (heightPercent >= 0) {
                params.height = Math.round(heightHint * heightPercent);
            }
        }

        public void restoreLayoutParams(ViewGroup.LayoutParams params) {
            if (preservedWidth != Integer.MIN_VALUE) {
                params.width = preservedWidth;
            }
            if (preservedHeight != Integer.MIN_VALUE) {
                params.height = preservedHeight;
            }
        }
    }

    private final ViewGroup host;

    public PercentLayoutHelper(ViewGroup host) {
        this.host = host;
    }

    /** Reads app:layout_widthPercent / app:layout_heightPercent (fractions) from the child's attributes. */
    public static PercentLayoutInfo getPercentLayoutInfo(Context context, AttributeSet attrs) {
        PercentLayoutInfo info = new PercentLayoutInfo();
        if (attrs != null) {
            // Attributes are matched by local name in any namespace and parsed from their raw
            // text, unlike the library, which reads its declared fraction attributes through a
            // TypedArray.
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                String name = attrs.getAttributeName(i);
                if ("layout_widthPercent".equals(name)) {
                    info.widthPercent = parseFraction(attrs.getAttributeValue(i));
                } else if ("layout_heightPercent".equals(name)) {
                    info.heightPercent = parseFraction(attrs.getAttributeValue(i));
                }
            }
        }
        return info;
    }

    private static float parseFraction(String value) {
        if (value == null) {
            return -1f;
        }
        try {
            String v = value.trim();
            return v.endsWith("%") ? Float.parseFloat(v.substring(0, v.length() - 1)) / 100f : Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return -1f;
        }
    }

    public void adjustChildren(int widthMeasureSpec, int heightMeasureSpec) {
        int widthHint = View.MeasureSpec.getSize(widthMeasureSpec) - host.getPaddingLeft() - host.getPaddingRight();
        int heightHint = View.MeasureSpec.getSize(heightMeasureSpec) - host.getPaddingTop() - host.getPaddingBottom();
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) {
                    info.fillLayoutParams(params, widthHint, heightHint);
                }
            }
        }
    }

    public void restoreOriginalParams() {
        for (int i = 0; i < host.getChildCount(); i++) {
            ViewGroup.LayoutParams params = host.getChildAt(i).getLayoutParams();
            if (params instanceof PercentLayoutParams) {
                PercentLayoutInfo info = ((PercentLayoutParams) params).getPercentLayoutInfo();
                if (info != null) {
                    info.restoreLayoutParams(params);
                }
            }
        }
    }
}
