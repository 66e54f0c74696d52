/*
 * Lists pupils, one row per Pupil, showing the full name, the avatar and a marker when the pupil
 * has new items. Row views are looked up once, cached in a ViewHolder stored as the tag and
 * re-bound on recycling. Because of that, the marker and divider visibilities are set on every
 * bind. The divider is hidden under the last row.
 */
package be.garvevel.mobile.modules.lvs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.lvs.Pupil;
import be.garvevel.mobile.utils.AvatarHelper;

import java.util.List;

public class PupilAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Kept by reference; the count and the last-row divider check read its size at bind time.
     */
    public List<Pupil> entries;

    public PupilAdapter(Context context, List<Pupil> entries) {
        this.inflater = LayoutInflater.from(context);
        this.entries = entries;
    }

    @Override public int getCount() {
        return entries.size();
    }

    @Override public Object getItem(int position) {
        return entries.get(position);
    }

    /**
     * The position doubles as the id, so ids follow list order.
     */
    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_lvs_pupil, parent, false);

            holder.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.newIndicator = convertView.findViewById(R.id.view_new_indicator);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        Pupil entry = entries.get(position);

        holder.title.setText(entry.getFullname());
        // Both branches set the marker, so a recycled row never keeps the previous pupil's
        // new-items state.
        if (entry.isHasNewItems()) {
            holder.newIndicator.setVisibility(View.VISIBLE);
        }
        else {
            holder.newIndicator.setVisibility(View.GONE);
        }

        // The avatar is reloaded from the pupil's URL on every bind.
        AvatarHelper.setAvatarUrlPng(holder.avatar, entry.getAvatarUrl());

        // Only the final row hides its divider. For example, with 3 pupils, position 2 hides it
        // and positions 0 and 1 show it.
        if (position + 1 == getCount()) {
            holder.divider.setVisibility(View.GONE);
        }
        else {
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public class ViewHolder {
        public ImageView avatar;
        public TextView title;
        public View newIndicator;
        public View divider;
    }
}
