/*
 * Shows a list of post boxes as rows, each with an icon picked from the box's background key, a
 * label, an optional counter badge and a left indent that grows with the box's nesting level.
 * Callers fill mEntries and set mListener directly, and a tap on a row passes its PostBox to the
 * listener. The level also serves as the view type, which PostBoxListDivider reads back to indent
 * its divider lines to match.
 */
package be.garvevel.mobile.modules.messages.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import be.albatroz.utils.Android;
import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.messages.PostBox;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class PostBoxAdapter extends RecyclerView.Adapter<PostBoxAdapter.Holder> {

    /**
     * Each callback reads this list directly by position, and the adapter sends no change
     * notifications when the list is replaced or edited.
     */
    public List<PostBox> mEntries = new ArrayList<>();
    public Listener      mListener;

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Using the level as view type keeps rows of different levels in separate recycling pools.
        // onCreateViewHolder ignores the type, so every level still inflates the same layout.
        return mEntries.get(position).getLevel();
    }

    @Override
    public void onBindViewHolder(final Holder holder, final int position) {

        final PostBox postBox = mEntries.get(position);

        // A new listener is set on every bind, so a recycled row reports the box it shows now
        // rather than the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View ignore) {
                // mListener is read at click time, so it may be set or changed after rows are
                // bound.
                if (mListener != null) mListener.onShow(postBox);
            }
        });

        // The badge shows only for a counter above zero. A null child, a null counter or a zero
        // hides it with GONE, and the visibility is set in both branches because recycled rows
        // keep their earlier state.
        if (postBox.getHasChild() != null
            && postBox.getHasChild().getCounter() != null
            && postBox.getHasChild().getCounter() > 0) {
            holder.count.setVisibility(View.VISIBLE);
            holder.count.setText(postBox.getHasChild().getCounter().toString());
        } else {
            holder.count.setVisibility(View.GONE);
        }

        switch (postBox.getBackground()) {
            case "pencil":
                holder.icon.setImageResource(R.drawable.pencil3);
                break;
            case "bg_folder_green":
                holder.icon.setImageResource(R.drawable.folder_green);
                break;
            case "bg_folder":
                holder.icon.setImageResource(R.drawable.folder_yellow);
                break;
            case "bg_flag_green":
                holder.icon.setImageResource(R.drawable.flag_green);
                break;
            case "bg_flag_red":
                holder.icon.setImageResource(R.drawable.flag_red);
                break;
            case "bg_flag_blue":
                holder.icon.setImageResource(R.drawable.flag_blue);
                break;
            case "bg_flag_yellow":
                holder.icon.setImageResource(R.drawable.flag_yellow);
                break;
            case "bg_mailbox_full":
                holder.icon.setImageResource(R.drawable.inbox_blue);
                break;
            case "bg_mail_out":
                holder.icon.setImageResource(R.drawable.arrow_swoosh_right_top_green);
                break;
            case "bg_garbage":
                holder.icon.setImageResource(R.drawable.garbage);
                break;
            // Unknown keys are reported to the crash logger and fall back to the yellow folder
            // icon, the same one used for bg_folder.
            default:
                Application.getInstance().appComponent.crashLogger().logResourceDrawableKey(postBox.getBackground());
                holder.icon.setImageResource(R.drawable.folder_yellow);
                break;
        }
        holder.label.setText(postBox.getLabel());
        // 15dp per level in pixels. At density 2.0 this is 30px, so level 2 gets 60px of left
        // padding and level 0 gets none. Top, right and bottom padding are reset to 0.
        int xPx = (int) Android.dpToPx(15.0F);
        int padding = postBox.getLevel() * xPx;
        holder.contentHolder.setPadding(padding, 0, 0, 0);
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.listitem_postbox, parent, false);

        return new Holder(view);
    }

    /**
     * Receives the PostBox of the tapped row.
     */
    public interface Listener {
        void onShow(PostBox postBox);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.postbox_item_icon) public ImageView icon;

        @BindView(R.id.postbox_item_label) public TextView label;

        @BindView(R.id.postbox_item_count) public TextView count;

        @BindView(R.id.view_class_content) public View contentHolder;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
