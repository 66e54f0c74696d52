/*
 * Lists assignment types, each row showing a book icon picked from the type's kind plus its
 * description; a new row is inflated for every position.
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
import be.garvevel.mobile.model.agenda.At;

import java.util.List;

public class AssignmentTypeAdapter extends ArrayAdapter<At> {

    public AssignmentTypeAdapter(Context context, int resource, List<At> items) {
        super(context, resource, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_assignment_type, null);
        At assignmentType = getItem(position);
        TextView subject = (TextView) convertView.findViewById(R.id.assignment_item_subject);
        ImageView type = (ImageView) convertView.findViewById(R.id.assignment_item_type);

        // test gives red, task yellow, taskOrTest red and yellow, and any other kind green; a null
        // type throws NullPointerException on the switch.
        switch (assignmentType.getType()) {
            case test:
                type.setImageResource(R.drawable.book_red);
                break;
            case task:
                type.setImageResource(R.drawable.book_yellow);
                break;
            case taskOrTest:
                type.setImageResource(R.drawable.book_red_yellow);
                break;
            default:
                type.setImageResource(R.drawable.book_green);

        }
        subject.setText(assignmentType.getDescription());
        return convertView;
    }

}
