/*
 * Feeds a sticky-header list of agenda items. Each item's header id is the millisecond value of
 * its date, so only items with the exact same date value share a header, which shows that date in
 * full in the app locale. Rows reuse recycled views through a ViewHolder kept in the view tag and
 * show an hour badge in the item's colours, the title, subject, classrooms, start time and note,
 * test, task and start markers.
 */
package be.garvevel.mobile.modules.agenda.adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.model.agenda.AgendaItem;

import java.text.SimpleDateFormat;
import java.util.List;

import org.joda.time.DateTime;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AgendaItemAdapter extends ArrayAdapter<AgendaItem> implements StickyListHeadersAdapter {

    public AgendaItemAdapter(Context context, int resource, List<AgendaItem> items) {
        super(context, resource, items);
    }

    @Override
    public long getHeaderId(int i) {
        AgendaItem item = getItem(i);
        // Two items with an identical Date share one header; items on the same day but at
        // different times get separate headers.
        return new DateTime(item.getDate()).getMillis();
    }

    @Override
    public View getHeaderView(int i, View convertView, ViewGroup viewGroup) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            convertView = inflater.inflate(R.layout.listitem_item_header_grey, viewGroup, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }

        AgendaItem item = getItem(i);

        // Pattern gives weekday name, day number, month name and year in the locale from
        // LanguageUtils; a new formatter is made for each header.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE d MMMM yyyy", LanguageUtils.getLocale(getContext()));

        holder.title.setText(sdf.format(item.getDate()));

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // The ViewHolder constructor puts itself in the view tag, which is what lets the else
            // branch read it back from a recycled view.
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_agenda, null);
            holder = new ViewHolder(convertView);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        AgendaItem item = getItem(position);

        holder.hour.setText(item.getHourShortDesc().trim());
        // Badge background and text colour come from the item's colour; Color.parseColor throws
        // IllegalArgumentException on a string it cannot parse.
        holder.hour.setBackgroundResource(item.getColor().getOvalResId());
        holder.hour.setTextColor(Color.parseColor(item.getColor().getText()));

        holder.courses.setText(item.getTitle());

        String subject = item.getSubject();
        // A null subject sets empty text so a recycled row does not keep the previous item's
        // subject.
        if (subject != null) {
            holder.subject.setText(subject);
        } else {
            holder.subject.setText("");
        }

        String classrooms = item.getClassrooms();
        holder.classroom.setText(classrooms);
        holder.starttime.setText(item.getStartHour());

        // Every marker is set to VISIBLE or GONE each time, so recycled rows never keep markers
        // from another item.
        holder.note.setVisibility(item.hasNote() ? View.VISIBLE : View.GONE);
        holder.test.setVisibility(item.hasTest() ? View.VISIBLE : View.GONE);
        holder.task.setVisibility(item.hasTask() ? View.VISIBLE : View.GONE);

        holder.start.setVisibility(item.hasTaskStart() ? View.VISIBLE : View.GONE);
        holder.start.setVisibility(item.hasTaskStart() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    /**
     * Looks up the row's views once and attaches itself to the view so later bindings can skip
     * findViewById.
     */
    public static class ViewHolder {
        public TextView hour;
        public TextView courses;
        public TextView subject;
        public TextView classroom;
        public TextView starttime;

        public View     note;
        public View     test;
        public View     task;
        public View     start;

        public ViewHolder(View v) {
            hour = (TextView) v.findViewById(R.id.agenda_item_hour);
            courses = (TextView) v.findViewById(R.id.agenda_item_courses);
            subject = (TextView) v.findViewById(R.id.agenda_item_subject);
            classroom = (TextView) v.findViewById(R.id.agenda_item_info_classroom);
            starttime = (TextView) v.findViewById(R.id.agenda_item_info_starttime);
            note = v.findViewById(R.id.agenda_item_markers_note);
            test = v.findViewById(R.id.agenda_item_markers_test);
            task = v.findViewById(R.id.agenda_item_markers_task);
            start = v.findViewById(R.id.agenda_item_markers_start);
            v.setTag(this);
        }
    }

    /**
     * Holds the header title view; it is stored in the header's tag when the header is inflated.
     */
    public static class HeaderViewHolder {
        public TextView title;
    }
}
