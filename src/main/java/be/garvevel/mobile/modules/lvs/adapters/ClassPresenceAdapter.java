/*
 * Shows class presence records as one row per LvsPresencePupil, grouped under sticky date headers.
 * getHeaderId hashes the entry's date string, so neighbouring entries with the same date share a
 * header. getHeaderView turns that string into a formatted date in the user's locale. Each row
 * shows the pupil's name and avatar plus one inflated sub-view per presence record, rebuilt on
 * every bind. Every position is disabled, so rows are display-only.
 */
package be.garvevel.mobile.modules.lvs.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.model.lvs.LvsPresence;
import be.garvevel.mobile.model.lvs.LvsPresencePupil;
import be.garvevel.mobile.modules.presence.ViewHelper;
import be.garvevel.mobile.utils.AvatarHelper;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class ClassPresenceAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    public Context mContext;
    public LayoutInflater inflater;
    public List<LvsPresencePupil> entries;

    public ClassPresenceAdapter(Context context, List<LvsPresencePupil> entries) {
        this.mContext = context;
        this.inflater = LayoutInflater.from(mContext);
        this.entries = entries;
    }

    @Override public int getCount() {
        return entries.size();
    }

    @Override public Object getItem(int position) {
        return entries.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    /**
     * No row responds to clicks; areAllItemsEnabled reports the same.
     */
    @Override public boolean isEnabled(int position) {
        return false;
    }

    @Override public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * The grouping key is the raw date string, which must be non-null; getHeaderView parses that
     * same string for display.
     */
    @Override public long getHeaderId(int position) {
        return entries.get(position).getDate().hashCode();
    }

    @Override public View getHeaderView(int position, View convertView, ViewGroup parent) {
        LvsPresencePupil item = entries.get(position);
        // The header is inflated fresh on every call; convertView is not reused.
        convertView = inflater.inflate(R.layout.listitem_item_header_grey, parent, false);
        TextView textHeader = (TextView) convertView.findViewById(R.id.title);
        try {
            // The date is parsed with DateFormatters.yyyyMMdd and reformatted with the
            // EEEEdMMMMyyyy formatter, using the locale LanguageUtils picks for the parent's
            // context.
            textHeader.setText(DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(parent.getContext()))
                    .format(DateFormatters.yyyyMMdd.parse(item.getDate())));
        } catch (ParseException e) {
            // If the string does not parse, the raw date text is shown instead.
            textHeader.setText(item.getDate());
        }
        return convertView;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_lvs_class_presence_pupil, parent, false);

            holder.avatar = (CircleImageView) convertView.findViewById(R.id.avatar);
            holder.name = (TextView) convertView.findViewById(R.id.name);
            holder.presences = (LinearLayout) convertView.findViewById(R.id.presences);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        LvsPresencePupil entry = entries.get(position);

        holder.name.setText(entry.getPupil());
        AvatarHelper.setAvatarUrlPng(holder.avatar, entry.getAvatarUrl());

        // Clears the presence views from a recycled row before adding new ones; without this, a
        // reused row would pile up another pupil's records.
        holder.presences.removeAllViews();
        // Each presence gets its own inflated view, so a pupil with 3 records gets 3 child views.
        // The motivation is shown only when the record says it is visible.
        for (LvsPresence pres : entry.getPresences()) {
            View view = inflater.inflate(R.layout.listitem_lvs_class_presence, parent, false);
            TextView motivation = (TextView) view.findViewById(R.id.motivation);
            TextView symbol = (TextView) view.findViewById(R.id.symbol);
            TextView codeInfo = (TextView) view.findViewById(R.id.code_info);

            motivation.setText(pres.getMotivation());
            motivation.setVisibility(pres.isMotivationVisible() ? View.VISIBLE : View.GONE);
            codeInfo.setText(pres.getCodeInfo());
            symbol.setText(pres.getCode());
            // Text and circle colours are colour resource ids on the record, resolved through
            // ContextCompat; the symbol's background is a circle drawn in the background colour.
            symbol.setTextColor(ContextCompat.getColor(mContext, pres.getTextColor()));

            symbol.setBackground(ViewHelper.Companion.drawCircle(ContextCompat.getColor(mContext, pres.getDashboardBackgroundColor())));
            holder.presences.addView(view);
        }
        return convertView;
    }

    public class ViewHolder {
        public CircleImageView avatar;
        public TextView name;
        public LinearLayout presences;
    }
}
