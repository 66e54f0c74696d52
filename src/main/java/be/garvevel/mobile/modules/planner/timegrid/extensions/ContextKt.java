/*
 * Computes the weekly view item height in pixels: the weekly_view_row_height dimension times the
 * config multiplier, e.g. 60 px × 1.5 gives 90 px.
 */
package be.garvevel.mobile.modules.planner.timegrid.extensions;

import android.content.Context;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.planner.timegrid.helpers.Config;

public final class ContextKt {
    public static final float getWeeklyViewItemHeight(Context $this$weeklyViewItemHeight, Config config) {
        float weeklyViewRowHeight = $this$weeklyViewItemHeight.getResources().getDimension(R.dimen.weekly_view_row_height);
        return weeklyViewRowHeight * config.getWeeklyViewItemHeightMultiplier();
    }
}
