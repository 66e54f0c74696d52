/*
 * Holds the single header TextView of a drawer divider row, bound from itemView by ButterKnife
 * during construction; this class never sets its text.
 */
package be.garvevel.mobile.modules.menu.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class NavDrawerDividerViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.navdrawer_divider_text) public TextView text;

    public NavDrawerDividerViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
