package be.garvevel.mobile.modules.agenda.dashboard.today.ui;

import android.view.View;

public final class ToggleVisibilityWhenKt {
    /**
     * Maps false to GONE rather than INVISIBLE, so a hidden view takes no layout space.
     */
    public static final int setVisibleWhen(boolean visible) {
        return visible ? View.VISIBLE : View.GONE;
    }
}
