/*
 * Lists meta options, showing each option's text and description. A check image marks every option
 * that MetaOption.hasOption finds in the selected list. The selected list is held by reference, so
 * rows follow changes to it once the list redraws. Rows reuse recycled views through a ViewHolder
 * kept in the view tag.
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
import be.garvevel.mobile.model.gradebook.projects.MetaOption;

import java.util.List;

public class ProjectMetaOptionAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    public List<MetaOption> entries;
    /**
     * Shared with the caller. Marks are read from it at bind time, not copied.
     */
    public List<MetaOption> mSelectedOptions;

    public ProjectMetaOptionAdapter(Context context
            , List<MetaOption> objects
            , List<MetaOption> selectedOptions) {
        inflater = LayoutInflater.from(context);
        entries = objects;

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
        // The position doubles as the id, so ids are not stable across reordering.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listitem_gradebook_project_meta_option, viewGroup, false);
            holder.txtOption = view.findViewById(R.id.txt_option);
            holder.txtDescription = view.findViewById(R.id.txt_description);
            holder.check = view.findViewById(R.id.img_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MetaOption entry = entries.get(position);

        holder.txtOption.setText(entry.getOption());
        holder.txtDescription.setText(entry.getDescription());

        // Membership is left to MetaOption.hasOption, not to list contains. INVISIBLE keeps the
        // check's width, so the text columns line up.
        if (MetaOption.hasOption(mSelectedOptions, entry)) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    public class ViewHolder {
        public TextView txtOption;
        public TextView txtDescription;
        public ImageView check;
    }
}
