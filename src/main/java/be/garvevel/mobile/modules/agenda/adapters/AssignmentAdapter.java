/*
 * Feeds a sticky-header list of assignments, grouped under a full date header in the same way as
 * agenda items: header id is the date's millisecond value, so only equal date values share a
 * header. Each row shows a type icon, courses and classes, description, classroom, start time and
 * note, test and task markers.
 */
package be.garvevel.mobile.modules.agenda.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.model.agenda.Assignment;

import java.util.List;

import org.joda.time.DateTime;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class AssignmentAdapter extends ArrayAdapter<Assignment> implements StickyListHeadersAdapter {

    public AssignmentAdapter(Context context, int resource, List<Assignment> items) {
        super(context, resource, items);
    }

    @Override
    public long getHeaderId(int i) {
        Assignment item = getItem(i);
        // Only assignments whose dates are the same instant fall under one header.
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

        Assignment item = getItem(i);

        // The header text uses the shared DateFormatters pattern in the locale from LanguageUtils.
        holder.title.setText(DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(getContext())).format(item.getDate()));

        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so every view lookup is
        // repeated for each row shown.
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_assignment, null);

        View note = convertView.findViewById(R.id.agenda_item_markers_note);
        View test = convertView.findViewById(R.id.agenda_item_markers_test);
        View task = convertView.findViewById(R.id.agenda_item_markers_task);

        ImageView type = (ImageView)convertView.findViewById(R.id.assignment_item_type);
        TextView courses = (TextView)convertView.findViewById(R.id.assignment_item_courses);
        TextView subject = (TextView)convertView.findViewById(R.id.assignment_item_subject);
        TextView classroom = (TextView)convertView.findViewById(R.id.assignment_item_info_classroom);
        TextView starttime = (TextView)convertView.findViewById(R.id.assignment_item_info_starttime);


        Assignment item = getItem(position);
        // The icon resource is chosen by the assignment itself.
        type.setImageResource(item.getTypeResourceId());
        courses.setText(item.getCoursesAndClasses());
        subject.setText(item.getDescription());
        classroom.setText(item.getClassroom());
        starttime.setText(item.getStartHour());
        note.setVisibility(item.hasNote() ? View.VISIBLE : View.GONE);
        test.setVisibility(item.hasTest() ? View.VISIBLE : View.GONE);
        task.setVisibility(item.hasTask() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    public static class HeaderViewHolder {
        public TextView title;
    }
}
