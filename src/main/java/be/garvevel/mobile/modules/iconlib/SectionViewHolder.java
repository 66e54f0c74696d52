package be.garvevel.mobile.modules.iconlib;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.account.adapters.AccountViewHolder$$ExternalSyntheticOutline0;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final boolean isNl;

    public SectionViewHolder(ViewGroup viewGroup, boolean isNl) {
        // Inflated with attachToRoot false so the RecyclerView adds the header itself. isNl is
        // only stored here.
        super(AccountViewHolder$$ExternalSyntheticOutline0.inflateLayout(viewGroup, R.layout.view_iconlib_subtitle, viewGroup, false));
        this.isNl = isNl;
    }
}
