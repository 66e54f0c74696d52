package be.garvevel.mobile.modules.planner.detail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MoreButtonViewItem extends PlannedElementDetailView {
    /**
     * Holds the click action for the button. This class stores it and never calls it.
     */
    public final Function0<Unit> onClickListener;

    public MoreButtonViewItem(Function0<Unit> onClickListener) {
        super(null);
        this.onClickListener = onClickListener;
    }
}
