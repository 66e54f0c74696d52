/*
 * Lists options, each row showing the option text and its description, with a check mark when the
 * option text appears in mSelectedOptions. The options are copied into a new list at construction.
 * The selected list is kept as passed, so changes made to it by the caller show on the next
 * redraw. Rows reuse convertView and a ViewHolder held in the view's tag.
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
import be.garvevel.mobile.model.gradebook.Option;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class OptionAdapter extends BaseAdapter{

	public LayoutInflater inflater;
	public List<Option> entries;
	/**
	 * Matched against Option.getOption() strings, not Option objects.
	 */
	public List<String> mSelectedOptions;

	public OptionAdapter(Context context, Collection<Option> input, List<String> selectedOptions) {
		inflater = LayoutInflater.from(context);
		entries = new ArrayList<>(input);
		mSelectedOptions = selectedOptions;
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
		// A new row is inflated only when no view is offered for reuse; the holder is then stored
		// as the view's tag for later calls.
		if(convertView == null) {
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.listitem_gradebook_project_meta_option, parent, false);
			holder.txtOption = (TextView) view.findViewById(R.id.txt_option);
			holder.txtDescription = (TextView) view.findViewById(R.id.txt_description);
			holder.check = (ImageView) view.findViewById(R.id.img_check);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
			view = convertView;
		}
		Option option = entries.get(position);
		holder.txtOption.setText(option.getOption());
		holder.txtDescription.setText(option.getDescr());

		// INVISIBLE rather than GONE keeps the check's space, so the text lines up the same on
		// checked and unchecked rows.
		if (mSelectedOptions.contains(option.getOption())) {
			holder.check.setVisibility(View.VISIBLE);
		}
		else
			holder.check.setVisibility(View.INVISIBLE);
		return view;
	}
	public class ViewHolder {
		public TextView txtOption;
		public TextView txtDescription;
		public ImageView check;
	}
}
