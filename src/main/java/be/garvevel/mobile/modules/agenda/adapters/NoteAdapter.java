/*
 * Feeds a sticky-header list of agenda notes grouped by note date. Each group header shows that
 * date formatted for the app locale. getView builds a new row on every call and fills it with the
 * courses and classes, the note text, the classroom, the start hour and three note, test and task
 * markers.
 */
package be.garvevel.mobile.modules.agenda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.model.agenda.Note;

import java.util.List;

import org.joda.time.DateTime;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class NoteAdapter extends ArrayAdapter<Note> implements StickyListHeadersAdapter {
    public static class HeaderViewHolder {
        public TextView title;
    }

    public NoteAdapter(Context context, int textViewResourceId, List<Note> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public long getHeaderId(int position) {
        Note item = getItem(position);
        // The id is the note date in milliseconds, so notes whose Date values are equal share one
        // header, while different times on the same day get separate headers.
        return new DateTime(item.getDate()).getMillis();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // A recycled header already carries its HeaderViewHolder as its tag, so the title view is
        // only looked up once per header view.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_item_header_grey, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.title.setText(DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(getContext())).format(getItem(position).getDate()));
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rowView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_note, null);
        View markerNote = rowView.findViewById(R.id.agenda_item_markers_note);
        View markerTest = rowView.findViewById(R.id.agenda_item_markers_test);
        View markerTask = rowView.findViewById(R.id.agenda_item_markers_task);
        TextView courses = (TextView) rowView.findViewById(R.id.assignment_item_courses);
        TextView subject = (TextView) rowView.findViewById(R.id.assignment_item_subject);
        TextView classroom = (TextView) rowView.findViewById(R.id.assignment_item_info_classroom);
        TextView startTime = (TextView) rowView.findViewById(R.id.assignment_item_info_starttime);
        Note item = getItem(position);
        String coursesAndClasses = item.getCoursesAndClasses();
        // A null or whitespace-only value shows the no_course text. For example, "  " trims to
        // length 0 and takes that branch.
        if (coursesAndClasses == null || coursesAndClasses.trim().length() <= 0) {
            courses.setText(R.string.no_course);
        } else {
            courses.setText(coursesAndClasses);
        }
        subject.setText(item.getNote());
        classroom.setText(item.getClassroom());
        startTime.setText(item.getStartHour());
        // GONE rather than INVISIBLE, so hidden markers take no space in the row.
        markerNote.setVisibility(item.hasNote() ? View.VISIBLE : View.GONE);
        markerTest.setVisibility(item.hasTest() ? View.VISIBLE : View.GONE);
        markerTask.setVisibility(item.hasTask() ? View.VISIBLE : View.GONE);
        return rowView;
    }
}
