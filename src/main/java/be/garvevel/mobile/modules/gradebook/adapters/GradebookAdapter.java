/*
 * Feeds a ListView from a mixed list of IGradebook entries using two row layouts. Shared
 * gradebooks show an avatar, user name, class/course text and a writable icon, and every other
 * entry shows an icon and text. isEnabled decides which rows can be clicked. getView reuses a
 * recycled row only when its tag holds a holder of the matching kind. Each row is indented by its
 * entry's indent level, in multiples of the item_padding dimension.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Clazz;
import be.garvevel.mobile.model.gradebook.Group;
import be.garvevel.mobile.model.gradebook.SharedGradebook;
import be.garvevel.mobile.utils.AvatarHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class GradebookAdapter extends BaseAdapter {

    // Fields
    // -----------------------------------------------------------------------------------------------------------------

    public Context mContext;
    public LayoutInflater mInflater;
    /**
     * Held by reference, so the adapter shows whatever the caller's list contains at the time of
     * each getCount or getView call.
     */
    public List<IGradebook> mEntries;
    /**
     * Pixel size of R.dimen.item_padding, read once in the constructor; it is the unit used for
     * row indentation.
     */
    public int padding;

    // Constructors
    // -----------------------------------------------------------------------------------------------------------------

    public GradebookAdapter(Context context, List<IGradebook> items) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mEntries = items;
        padding = context.getResources().getDimensionPixelSize(R.dimen.item_padding);
    }

    // Interfaces
    // -----------------------------------------------------------------------------------------------------------------

    public interface IGradebook {
        /**
         * getView treats 0 from getDrawableResourceId as no icon in plain rows, and uses
         * getIndentLevel for the left padding.
         */
        int getDrawableResourceId();

        String getText();

        String getHeaderTitle(Context c);

        int getIndentLevel();
    }

    // ListView handling
    // -----------------------------------------------------------------------------------------------------------------

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an entry's id changes when it moves in the list.
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        IGradebook gradebook = mEntries.get(position);
        // Only shared gradebooks, classes and groups can be selected; any other IGradebook kind is
        // shown but disabled.
        return gradebook instanceof SharedGradebook || gradebook instanceof Clazz || gradebook instanceof Group;
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Returned as false because isEnabled differs from row to row.
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IGradebook item = mEntries.get(position);

        View view;
        ViewHolder holder;
        SharedViewHolder sharedHolder;

        if (item instanceof SharedGradebook){
            // A recycled view is reused only when its tag is a SharedViewHolder; a plain row
            // passed in is replaced by a fresh inflation.
            if (convertView == null || !(convertView.getTag() instanceof SharedViewHolder)) {
                view = LayoutInflater.from(mContext).inflate(R.layout.listitem_gradebook_shared_gradebook, parent, false);
                sharedHolder = new SharedViewHolder(view);
                view.setTag(sharedHolder);
            } else {
                view = convertView;
                sharedHolder = (SharedViewHolder) view.getTag();
            }

            SharedGradebook sharedGradebook = (SharedGradebook) item;
            AvatarHelper.setAvatarUrlPng(sharedHolder.avatar, sharedGradebook.getAvatarUrl());
            sharedHolder.name.setText(sharedGradebook.getUsername());
            sharedHolder.classCourse.setText(sharedGradebook.getClasscourse());
            sharedHolder.imageWritable.setImageDrawable(ContextCompat.getDrawable(mContext, item.getDrawableResourceId()));
            // Left padding adds two paddings per indent level, and right padding stays one
            // padding. For example, padding 16 px at level 1 gives 16 + 16*2 = 48 px on the left.
            view.setPadding(padding + padding * (2 * item.getIndentLevel()), 0, padding, 0);
        } else {
            // The mirror test: a recycled shared row is never reused for a plain entry.
            if (convertView == null || convertView.getTag() instanceof SharedViewHolder) {
                view = mInflater.inflate(R.layout.listitem_gradebook, parent, false);
                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }

            // A 0 id means no icon, and clearing the image also removes any icon a recycled row
            // still shows.
            if (item.getDrawableResourceId() == 0) {
                holder.imgIcon.setImageDrawable(null);
            } else {
                holder.imgIcon.setImageDrawable(ContextCompat.getDrawable(mContext, item.getDrawableResourceId()));
            }

            holder.txtText.setText(item.getText());
            // Uses the same indent rule as shared rows, but with no right padding.
            view.setPadding(padding + (padding * (2 * item.getIndentLevel())), 0, 0, 0);
        }

        return view;
    }

    // ViewHolder
    // -----------------------------------------------------------------------------------------------------------------

    public class ViewHolder {

        @BindView(R.id.icon)
        public ImageView imgIcon;

        @BindView(R.id.text)
        public TextView txtText;

        public ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

    /**
     * Holds the avatar, name, class/course and writable-icon views of a shared-gradebook row,
     * bound from its view the same way.
     */
    public class SharedViewHolder {

        @BindView(R.id.avatar)
        public CircleImageView avatar;

        @BindView(R.id.text_name)
        public TextView name;

        @BindView(R.id.text_class_course)
        public TextView classCourse;

        @BindView(R.id.image_writable)
        public ImageView imageWritable;

        public SharedViewHolder(View v) {
            ButterKnife.bind(this, v);
        }
    }

}
