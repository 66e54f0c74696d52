/*
 * Holds the title, counter and icon of a settings row, bound by ButterKnife from itemView, plus a
 * listener whose interface has no methods.
 */
package be.garvevel.mobile.modules.menu.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NavDrawerSettingViewHolder extends RecyclerView.ViewHolder {

    public final Listener listener;

    /**
     * These ids match ModuleViewHolder's, so both holders can bind to rows built from the same
     * layout structure.
     */
    @BindView(R.id.module_title) public TextView title;
    @BindView(R.id.module_counter) public TextView counter;
    @BindView(R.id.module_icon) public ImageView icon;

    public NavDrawerSettingViewHolder(View itemView, Listener listener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.listener = listener;
    }

    public interface Listener {

    }
}
