/*
 * Holds the title, counter and icon views of one module row, filled in by ButterKnife from
 * itemView, together with a listener whose interface declares no callbacks.
 */
package be.garvevel.mobile.modules.menu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class ModuleViewHolder extends RecyclerView.ViewHolder {

    public final Listener listener;

    @BindView(R.id.module_title) public TextView title;
    @BindView(R.id.module_counter) public TextView counter;
    @BindView(R.id.module_icon) public ImageView icon;

    public ModuleViewHolder(View itemView, Listener listener) {
        super(itemView);
        // Binding must come before any use of the annotated fields, which stay null until it runs.
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public interface Listener {

    }
}
