/*
 * Backs a list of checkable courses and records the user's choices in a map keyed by course id.
 * Each row is inflated fresh, with its checkbox ticked when the course is already in the map.
 * Toggling the checkbox, either directly or by tapping the row, adds or removes that course.
 * Because the map survives row re-creation, it is the record of what is chosen.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import be.albatroz.utils.Images;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Course;

import java.util.HashMap;
import java.util.List;

public class CourseAdapter extends BaseAdapter {

	public Context mContext;
	public List<Course> entries;
	/**
	 * Keyed by Course.getId(), so two courses with the same id occupy one slot and the later put
	 * replaces the earlier.
	 */
	public HashMap<Long, Course> selectedCourses = new HashMap<>();

	public CourseAdapter(Context context, List<Course> entries) {
		this.mContext = context;
		this.entries = entries;
	}

	public int getCount() {
		return entries.size();
	}

	public Object getItem(int position) {
		return entries.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View cell, ViewGroup parent) {
		final ViewHolder holder = new ViewHolder();

		// The recycled cell passed in is ignored, so each call builds a new row that starts
		// unticked and never stores its holder as a tag.
		cell = LayoutInflater.from(mContext).inflate(R.layout.gradebook_course_checkable, parent, false);
		holder.checkBox = (CheckBox) cell.findViewById(R.id.checkbox);
		holder.courseName = (TextView) cell.findViewById(R.id.course_name);
		holder.icon = (ImageView) cell.findViewById(R.id.icon);

		final Course item = entries.get(position);

		// Ticking happens before the change listener is attached, so restoring the state does not
		// write back into the map.
		if (selectedCourses.containsKey(item.getId())) {
			holder.checkBox.setChecked(true);
		}

		holder.courseName.setText(item.getName());

		// The icon field holds a Base64 string that is decoded into a bitmap here.
		holder.icon.setImageBitmap(Images.getBitmapFromBase64String(item.getIconUrl()));

		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					selectedCourses.put(item.getId(), item);
				} else {
					selectedCourses.remove(item.getId());
				}
			}
		});

		// Tapping anywhere on the row flips the checkbox, which in turn fires the listener above
		// and updates the map.
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.checkBox.setChecked(!holder.checkBox.isChecked());
			}
		});

		return cell;
	}

	public class ViewHolder {
		public CheckBox checkBox;
		public TextView courseName;
		public ImageView icon;
	}
}
