/*
 * Binds a list of Template objects to rows that show each template's title and its creator's full
 * name. Rows are reused through a ViewHolder stored in the row's tag.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.projects.Template;

import java.util.List;

public class ProjectTemplateAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public List<Template> entries;

	public ProjectTemplateAdapter(Context c,  List<Template> list) {
		this.inflater = LayoutInflater.from(c);
		this.entries = list;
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
		// The id is the position, not a template id.
		return position;
	}

	public class ViewHolder {
		public TextView title;
		public TextView subTitle;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Views are looked up only for newly inflated rows. Recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listitem_gradebook_project_template,parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.subTitle = (TextView) convertView.findViewById(R.id.sub_title);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

        final Template template = entries.get(position);
        holder.title.setText(template.getTitle());

		// Each template must have a non-null creator, since its full name is read directly.
		holder.subTitle.setText(template.getCreator().getFullname());
		return convertView;
	}
}
