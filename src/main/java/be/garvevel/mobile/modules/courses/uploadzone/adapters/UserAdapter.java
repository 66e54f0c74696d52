/*
 * Lists upload-zone folders, one per user, grouped under sticky section headers by user class
 * name. getView shows the folder's child count, marked red when there are new children. It also
 * shows the title, the avatar and a subtitle for the current user's own folder or the shared
 * teacher folder. getHeaderView and getHeaderId are called by StickyListHeaders with the same
 * positions as the rows, so both read from the same entries list.
 */
package be.garvevel.mobile.modules.courses.uploadzone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.User;
import be.garvevel.mobile.model.courses.Item;
import be.garvevel.mobile.utils.AvatarHelper;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class UserAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    public LayoutInflater inflater;
    public List<Item> entries;
    public Context mContext;

    public UserAdapter(Context context, List<Item> entries) {
        mContext = context;
        inflater = LayoutInflater.from(this.mContext);
        this.entries = entries;
    }

    @Override
    public int getCount() {
        return entries.size();
    }

    @Override
    public Object getItem(int position) {
        return entries.get(position);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Views are looked up once for each inflated row and kept in the tag; after that they are
     * reused.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder v;
        if (convertView == null) {
            v = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_uploadzone_user, parent, false);
            v.avatar = (ImageView) convertView.findViewById(R.id.avatar);
            v.count = (TextView) convertView.findViewById(R.id.count);
            v.title = (TextView) convertView.findViewById(R.id.title);
            v.subTitle = (TextView) convertView.findViewById(R.id.sub_title);
            convertView.setTag(v);
        } else {
            v = (ViewHolder)convertView.getTag();
        }

        Item entry = entries.get(position);
        // The number is joined to an empty string so that setText receives a String. An int would
        // be taken as a string resource id.
        v.count.setText("" + entry.getNumberOfChildren());
        if (entry.isHasNewChildren()) {
            v.count.setBackgroundResource(R.drawable.oval_absents_red);
        } else {
            v.count.setBackgroundResource(R.drawable.oval_staal);
        }
        v.title.setText(entry.getTitle());
        // The subtitle is cleared first, because a recycled row may still show another folder's
        // label.
        v.subTitle.setText("");

        User currentAccount = Application.getInstance().appComponent.sessionManager().getSession().getAccount();

        if (currentAccount != null) {
            // The teacher check runs afterwards, so for a teacher folder that also belongs to the
            // current user, the teacher label replaces the own-folder label.
            if (currentAccount.compareUser(entry.getUserSsID(), entry.getUserID(), entry.getUserLT())) {
                v.subTitle.setText(mContext.getString(R.string.SMSC_UPLOADZONE_DETAIL_CURRENT_USER_FOLDER));
            }
        }

        if (entry.isTeacher()) {
            v.subTitle.setText(mContext.getString(R.string.SMSC_UPLOADZONE_DETAIL_SHARED_TEACHER_FOLDER));
        }

        AvatarHelper.setAvatarUrlPng(v.avatar,entry.getAvatarUrl());
        return convertView;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;

        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = inflater.inflate(R.layout.listitem_uploadzone_user_header, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder)convertView.getTag();
        }

        Item userItem = entries.get(position);
        holder.title.setText(userItem.getUserClassName());

        return convertView;
    }

    /**
     * Rows with the same class name get the same id. Adjacent rows with equal ids share one
     * header. Two different names whose hash codes collide would also fall under one header.
     */
    @Override
    public long getHeaderId(int position) {
        Item item = entries.get(position);
        return item.getUserClassName().hashCode();
    }

    public class ViewHolder {
        public TextView count;
        public TextView title;
        public TextView subTitle;
        public ImageView avatar;
    }

    public class HeaderViewHolder {
        public TextView title;
    }
}
