/*
 * Row holder for one attachment in a list, showing its icon and file name; the constructor binds
 * both views from the row layout, so the fields are usable as soon as the holder exists.
 */
package be.garvevel.mobile.modules.helpdesk.detail.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class AttachmentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.iconImageView)
    public ImageView iconImageView;

    @BindView(R.id.filenameTextView)
    public TextView filenameTextView;

    public AttachmentViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
