/*
 * Lists cumulative columns with a checkbox each, grouped under sticky headers by period name. The
 * selection lives on each CumulColumn entry itself: the checkbox is set from isSelected when a row
 * is built and written back through setSelected on every change. Rows are always inflated fresh,
 * while header views are reused through a tagged holder. Neighbouring entries with the same period
 * name share one header.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.CumulColumn;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CumulColumnAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	public LayoutInflater inflater;
	public List<CumulColumn> entries;

	public CumulColumnAdapter(Context context, List<CumulColumn> entries) {
		inflater = LayoutInflater.from(context);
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
		// Rows ignore the recycled view and are rebuilt on every call, so no stale listener from
		// an earlier entry can remain on the checkbox.
		cell = inflater.inflate(R.layout.listitem_gradebook_cumul_column, parent, false);
		holder.checkBox = (CheckBox) cell.findViewById(R.id.checkbox);
		holder.title = (TextView) cell.findViewById(R.id.title);
		holder.subTitle = (TextView) cell.findViewById(R.id.sub_title);

		final CumulColumn entry = entries.get(position);

		// Set before the listener is attached, so restoring the state does not call setSelected
		// again.
		holder.checkBox.setChecked(entry.isSelected());
		// Short name and date are joined by one space, and a null in either shows as the text
		// "null".
		holder.title.setText(entry.getShort() + " " + entry.getDate());
		holder.subTitle.setText(entry.getCoursename());
		holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				entry.setSelected(isChecked);
			}
		});

		// A tap on the row flips the checkbox, which triggers the listener and so updates the
		// entry.
		cell.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.checkBox.setChecked(!holder.checkBox.isChecked());
			}
		});
		return cell;
	}

	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		HeaderViewHolder holder;

		// Unlike rows, headers are recycled: the holder is stored as the tag on first inflation
		// and read back from convertView afterwards.
		if (convertView == null) {
			holder = new HeaderViewHolder();

			convertView = inflater.inflate(R.layout.listitem_item_header_grey, parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			convertView.setTag(holder);
		} else {
			holder = (HeaderViewHolder) convertView.getTag();
		}

		holder.title.setText(entries.get(position).getPeriodname());

		return convertView;
	}

	public long getHeaderId(int position) {
		// The header id is the period name's hashCode, so consecutive rows with equal names fall
		// under one header; a null period name throws a NullPointerException here.
		return entries.get(position).getPeriodname().hashCode();
	}

	public class ViewHolder {
		public CheckBox checkBox;
		public TextView title;
		public TextView subTitle;
	}

	public class HeaderViewHolder {
		public TextView title;
	}
}
