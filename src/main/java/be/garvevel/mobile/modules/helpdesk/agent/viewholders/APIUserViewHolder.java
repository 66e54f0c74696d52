/*
 * Holds the avatar and name views of one agent row, so that an adapter can fill them on each bind
 * without looking them up again; both are found once, when the row is created.
 */
package be.garvevel.mobile.modules.helpdesk.agent.viewholders;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

/**
 * One agent row of the agent picker: the avatar and the name.
 */
public class APIUserViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public TextView nameTextView;

    public APIUserViewHolder(View view) {
        super(view);
        // findViewById returns null when the layout lacks the id, and the field then stays null.
        imageView = view.findViewById(R.id.imageView);
        nameTextView = view.findViewById(R.id.nameTextView);
    }
}
