/*
 * Holds the one TextView of the app-version row; ButterKnife fills it from itemView in the
 * constructor, and this class never sets its text.
 */
package be.garvevel.mobile.modules.menu.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NavDrawerAppVersionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txt_version) public TextView text;

    public NavDrawerAppVersionViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
