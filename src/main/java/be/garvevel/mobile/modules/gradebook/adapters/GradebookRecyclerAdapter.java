/*
 * Shows gradebook entries in a RecyclerView, with rows grouped under sticky headers by each
 * entry's header title. getItemViewType picks a layout by whether the entry is a SharedGradebook,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder fills it and indents it by
 * the entry's indent level. Rows for SharedGradebook, Clazz and Group entries are clickable and
 * hand the entry to mListener. Other rows get no listener and a plain background. mEntries is read
 * directly by every method, so its order decides both the row order and the header grouping.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Clazz;
import be.garvevel.mobile.model.gradebook.Group;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.utils.AvatarHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class GradebookRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {
	
	/**
	 * View type codes shared by getItemViewType and onCreateViewHolder; any other value makes
	 * onCreateViewHolder return null.
	 */
	public final static int NORMAL = 0;
	public final static int SHAREDGRADEBOOK = 1;
	/**
	 * Base padding in pixels, read once from R.dimen.item_padding; it is also the step added per
	 * indent level.
	 */
	public final int padding;
    /**
     * Not set in this class; it must be assigned before a clickable row is tapped, since the click
     * handler calls it without a null check.
     */
    public Listener mListener;

	public Context mContext;
	public List<GradebookAdapter.IGradebook> mEntries = new ArrayList<>();
	
	public GradebookRecyclerAdapter(Context context) {
		mContext = context;
		padding = mContext.getResources().getDimensionPixelSize(R.dimen.item_padding);
	}
	
	@Override
	public int getItemCount() {
		return mEntries.size();
	}

	@Override
	public int getItemViewType(int position) {
		GradebookAdapter.IGradebook entry = mEntries.get(position);
		if(entry instanceof SharedGradebook)
			return SHAREDGRADEBOOK;
		return NORMAL;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		final GradebookAdapter.IGradebook entry = mEntries.get(position);
		if(holder instanceof Holder) {
			Holder viewHolder = (Holder) holder;
			// A zero resource id means no icon, and the image is cleared so that a recycled row
			// does not keep an earlier entry's icon.
			if(entry.getDrawableResourceId() != 0) {
			    Drawable drawable = ContextCompat.getDrawable(mContext, entry.getDrawableResourceId());
                viewHolder.imgIcon.setImageDrawable(drawable);
            }
			else
				viewHolder.imgIcon.setImageDrawable(null);
			viewHolder.txtText.setText(entry.getText());
			// The left padding grows by two steps per indent level: with padding 16 px and indent
			// level 2, it is 16 + 4 * 16 = 80 px.
			viewHolder.itemView.setPadding(padding + (entry.getIndentLevel() * 2) * padding, 0, 0, 0);
		} else if(holder instanceof SharedViewHolder) {
			SharedViewHolder viewHolder = (SharedViewHolder) holder;
			// The cast holds because SharedViewHolder is only created for SHAREDGRADEBOOK, which
			// getItemViewType returns only for SharedGradebook entries.
			SharedGradebook shared = (SharedGradebook)entry;

			AvatarHelper.setAvatarUrlPng(viewHolder.avatar, shared.getAvatarUrl());
			viewHolder.name.setText(shared.getUsername());
			viewHolder.classCourse.setText(shared.getClasscourse());
            Drawable drawable = ContextCompat.getDrawable(mContext, entry.getDrawableResourceId());
            viewHolder.imageWritable.setImageDrawable(drawable);
			// Same indent rule as the normal row, but the shared row also keeps one padding step
			// on the right.
			viewHolder.itemView.setPadding(padding + (entry.getIndentLevel() * 2) * padding, 0, padding, 0);
		}
		
		// Both branches reset the background and the listener, because recycled holders would
		// otherwise keep a click target from an earlier entry.
		if(entry instanceof SharedGradebook || entry instanceof Clazz || entry instanceof Group) {
            holder.itemView.setBackgroundResource(R.drawable.bg_item);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The entry is captured when the row is bound, so a tap opens whatever entry
					// the row showed at that time.
					if(entry instanceof SharedGradebook) {
						mListener.openSharedGradebook((SharedGradebook) entry);
					} else if(entry instanceof Clazz) {
						mListener.openClass((Clazz)entry);
					} else if(entry instanceof Group) {
                        mListener.openGroup((Group)entry);
					}
				}
			});
		} else {
			holder.itemView.setOnClickListener(null);
			holder.itemView.setBackgroundColor(ContextCompat.getColor(mContext,R.color.bg_item_normal_state));
		}
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		switch (viewType) {
		case NORMAL:
			final View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gradebook, parent, false);
			return new Holder(item);
		case SHAREDGRADEBOOK:
			final View item2 = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_gradebook_shared_gradebook, parent, false);
			return new SharedViewHolder(item2);
		}
		return null;
	}

	@Override
	public long getHeaderId(int position) {
		// header ids are derived from the header title and kept non-negative
		int hash = mEntries.get(position).getHeaderTitle(mContext).hashCode();
		return hash < 0 ? -hash : hash;
	}

	@Override
	public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
		final View item = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_item_header_grey, parent, false);
		return new HeaderHolder(item);
	}

	@Override
	public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
		// The cast holds because onCreateHeaderViewHolder only makes HeaderHolder instances.
		HeaderHolder viewHolder = (HeaderHolder)holder;
		viewHolder.title.setText(mEntries.get(position).getHeaderTitle(mContext));
	}

	public static class HeaderHolder extends RecyclerView.ViewHolder {
		@BindView(R.id.title) public TextView title;
		public HeaderHolder(View view) {
			super(view);
			ButterKnife.bind(this, view);
		}
	}
    public static class SharedViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.avatar) public CircleImageView avatar;
        @BindView(R.id.text_name) public TextView name;
        @BindView(R.id.text_class_course) public TextView classCourse;
        @BindView(R.id.image_writable) public ImageView imageWritable;
        public SharedViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon) public ImageView imgIcon;
        @BindView(R.id.text) public TextView txtText;
        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
	/**
	 * Callbacks for tapped rows, one per clickable entry type, chosen by the entry's class in
	 * onBindViewHolder.
	 */
	public interface Listener {
		void openSharedGradebook(SharedGradebook sharedGradebook);

		void openClass(Clazz clazz);

		void openGroup(Group group);
	}
}
