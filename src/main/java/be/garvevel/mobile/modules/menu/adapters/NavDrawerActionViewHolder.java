/*
 * Shows one NavDrawerAction as a clickable row: create inflates the row layout and builds the
 * holder, and bind copies the action's string and icon resources into the bound views and routes
 * clicks on the whole row to the listener with that action.
 */
package be.garvevel.mobile.modules.menu.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NavDrawerActionViewHolder extends RecyclerView.ViewHolder {

    public final Listener listener;

    @BindView(R.id.navdrawer_action_text) public TextView text;
    @BindView(R.id.navdrawer_action_icon) public ImageView icon;

    public NavDrawerActionViewHolder(View itemView, Listener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public static NavDrawerActionViewHolder create(ViewGroup parent, Listener listener) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is passed so
        // its layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_navdrawer_action, parent, false);
        return new NavDrawerActionViewHolder(view, listener);
    }

    public void bind(NavDrawerAction action) {
        text.setText(action.getStringResId());
        icon.setImageResource(action.getIconResId());

        // The click listener is replaced on every bind, so a recycled row reports the action it
        // now shows; a null listener throws on click.
        itemView.setOnClickListener(v -> listener.onClicked(action));
    }

    public interface Listener {
        void onClicked(NavDrawerAction action);
    }
}
