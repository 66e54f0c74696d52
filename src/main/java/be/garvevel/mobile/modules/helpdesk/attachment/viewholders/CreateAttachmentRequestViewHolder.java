/*
 * Holds one row of a pending attachment and forwards taps on its delete icon to whatever
 * DeleteListener is set at that moment. The click handler is installed once, in the constructor,
 * while the adapter replaces the listener on every bind, so a recycled row always reports through
 * its latest callback.
 */
package be.garvevel.mobile.modules.helpdesk.attachment.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

/**
 * One attachment waiting to be sent with a new ticket or comment: its icon, its name and a delete
 * button that hands the row to its DeleteListener.
 */
public class CreateAttachmentRequestViewHolder extends RecyclerView.ViewHolder {

    public ImageView iconImageView;

    public TextView filenameTextView;

    public ImageView deleteImageView;

    public DeleteListener deleteListener;

    /**
     * Told when the row's delete button is tapped.
     */
    public interface DeleteListener {
        void onDeleteTapped();
    }

    public CreateAttachmentRequestViewHolder(View view) {
        super(view);
        iconImageView = view.findViewById(R.id.iconImageView);
        filenameTextView = view.findViewById(R.id.filenameTextView);
        deleteImageView = view.findViewById(R.id.deleteImageView);
        deleteImageView.setOnClickListener(v -> {
            // Before the first bind no listener is set, and a tap does nothing.
            if (deleteListener != null) {
                deleteListener.onDeleteTapped();
            }
        });
    }
}
