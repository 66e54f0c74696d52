/*
 * Lists project categories, styling each row's text size and color from its Category and hiding
 * the divider on course and title rows. The list passed in is kept as is, not copied, so the
 * caller's changes to it show after the adapter is refreshed. mContext is kept because
 * Category.getTextColor needs it.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.projects.Category;

import java.util.List;

public class ProjectCategoryAdapter extends BaseAdapter{

	public Context mContext;
	public LayoutInflater inflater;
	public List<Category> entries;

	public ProjectCategoryAdapter(Context context, List<Category> input) {
		this.mContext = context;
		inflater = LayoutInflater.from(this.mContext);
		entries = input;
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
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		View view;
		if(convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.listitem_gradebook_project_category, parent, false);
			holder.title = (TextView) view.findViewById(R.id.title);
			holder.divider = view.findViewById(R.id.divider);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		Category category = entries.get(position);
		holder.title.setText(category.getText());
		// The single-argument setTextSize reads the value as scaled pixels (sp).
		holder.title.setTextSize(category.getTextSize());
		holder.title.setTextColor(category.getTextColor(mContext));
		// Both branches set the divider, because a recycled row may come from a category of the
		// other kind; INVISIBLE keeps the row height the same.
		if (category.isCourse() || category.isTitle()) {
			holder.divider.setVisibility(View.INVISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
		}
		return view;
	}

	public class ViewHolder {
		public TextView title;
		public View divider;
	}
}
