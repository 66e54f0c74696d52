/*
 * Base view holder for multi-layout rows. It keeps the bound item and exposes, through
 * clickableView, the view that receives clicks.
 */
package be.garvevel.mobile.multilayout.adapter;

import android.view.View;

import be.garvevel.mobile.multilayout.SMSCMultiLayoutItem;

import com.bignerdranch.android.multiselector.MultiSelector;
import com.bignerdranch.android.multiselector.SwappingHolder;

public abstract class SMSCMultiLayoutBaseViewHolder extends SwappingHolder {
    public SMSCMultiLayoutItem item;

    public SMSCMultiLayoutBaseViewHolder(View itemView) {
        // Each holder gets its own new MultiSelector, so selection state is not shared between
        // rows.
        super(itemView, new MultiSelector());
    }

    public void setItem(SMSCMultiLayoutItem item) {
        this.item = item;
    }

    public abstract View clickableView();
}
