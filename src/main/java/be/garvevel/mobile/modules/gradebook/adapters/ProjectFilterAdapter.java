/*
 * Backs an Android list of template filters: each row shows a filter's title and a check image.
 * The row is checked when its filter's id equals the current filter's id. Rows reuse recycled
 * views through a ViewHolder kept in the view tag. A null current filter leaves every row
 * unchecked.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.projects.TemplateFilter;

import java.util.List;

public class ProjectFilterAdapter extends BaseAdapter {
    public LayoutInflater inflater;
    /**
     * Kept as passed, so the caller's list and this adapter share one instance.
     */
    public List<TemplateFilter> entries;

    @Nullable
    public TemplateFilter mCurrentFilter;

    public ProjectFilterAdapter(Context context
            , List<TemplateFilter> objects
            , @Nullable
            TemplateFilter currentFilter) {
        inflater = LayoutInflater.from(context);
        entries = objects;

        mCurrentFilter = currentFilter;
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
        // The position doubles as the id, so ids move when the list is reordered.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;
        // A fresh row is inflated and given a holder here. A recycled row brings its holder in its
        // tag, which saves repeating the findViewById lookups.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.listitem_gradebook_project_filter, viewGroup, false);
            holder.title = view.findViewById(R.id.title);
            holder.check = view.findViewById(R.id.img_check);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        TemplateFilter entry = entries.get(position);

        holder.title.setText(entry.getTitle());

        // Matching is by id rather than by object, so an equal filter from another list still
        // shows the check. INVISIBLE keeps the check's space, so titles stay aligned.
        holder.check.setVisibility((
                mCurrentFilter != null
                        && mCurrentFilter.getId().equals(entry.getId())) ? View.VISIBLE : View.INVISIBLE);

        return view;
    }

    public class ViewHolder {
        public TextView title;
        public ImageView check;
    }
}
