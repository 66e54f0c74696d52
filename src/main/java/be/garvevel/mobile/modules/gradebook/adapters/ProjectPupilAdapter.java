/*
 * Lists pupils with avatar and class-number full name, grouped under sticky headers by class name
 * for a StickyListHeaders list. getHeaderId turns each pupil's class name into a header id, so
 * neighbouring pupils of the same class share one header. getHeaderView shows the class name of
 * the pupil at that position. Because headers follow neighbouring positions, pupils need to be
 * ordered by class for each class to form one group. Rows and headers each reuse views through
 * their own holder kept in the view tag.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.projects.Pupil;
import be.garvevel.mobile.utils.AvatarHelper;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ProjectPupilAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    public LayoutInflater inflater;
    public List<Pupil>    entries;

    public ProjectPupilAdapter(Context context, List<Pupil> objects) {
        inflater = LayoutInflater.from(context);
        entries = objects;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int i) {
        return entries.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listitem_avatar_title, viewGroup, false);
            holder.avatar = view.findViewById(R.id.avatar);
            holder.title = view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        Pupil entry = entries.get(position);

        holder.title.setText(entry.getClassNumberFullName());
        // AvatarHelper loads the avatar image from the pupil's URL into the image view.
        AvatarHelper.setAvatarUrlPng(holder.avatar, entry.getAvatarUrl());

        return view;
    }

    @Override
    public View getHeaderView(int position, View view, ViewGroup viewGroup) {
        final HeaderViewHolder holder;
        if (view == null) {
            holder = new HeaderViewHolder();
            view = inflater.inflate(R.layout.listitem_item_header_grey, viewGroup, false);
            holder.title = view.findViewById(R.id.title);
            view.setTag(holder);
        } else {
            holder = (HeaderViewHolder) view.getTag();
        }

        // The header shows the class name of the pupil at this position, which is the first pupil
        // of its group.
        holder.title.setText(entries.get(position).getClassName());

        return view;
    }

    @Override
    public long getHeaderId(int position) {
        // The class name must not be null. Two different names with equal hash codes would share
        // one header id, so neighbouring pupils from both classes would fall under one header.
        return entries.get(position).getClassName().hashCode();
    }

    public class ViewHolder {
        public ImageView avatar;
        public TextView  title;
    }

    public class HeaderViewHolder {
        public TextView title;
    }
}
