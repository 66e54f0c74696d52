/*
 * Shows a section heading in the icon library list. The subtitle layout is inflated without being
 * attached to the parent, and its text is set to the section's Dutch or French tag.
 */
package be.garvevel.mobile.modules.iconlib;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.iconlib.data.IconSection;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public final boolean isNl;

    public SectionViewHolder(ViewGroup viewGroup, boolean isNl) {
        // The layout's root must be a TextView, because bind casts itemView to one.
        super(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_iconlib_subtitle, viewGroup, false));
        this.isNl = isNl;
    }

    /** Shows the section's label in the app's language (Dutch, else French). */
    public final void bind(IconSection section) {
        ((TextView) itemView).setText(isNl ? section.getTags().getNl() : section.getTags().getFr());
    }
}
