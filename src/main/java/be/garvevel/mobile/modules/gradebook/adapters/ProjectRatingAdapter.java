/*
 * Binds a list of Rating objects to rows of a list widget, one row per rating. Recycled rows are
 * reused through a ViewHolder kept in the row's tag. The constructor keeps the list and the
 * selected rating id, and fetches the image downloader from the application component. getView
 * then sets the icon, symbol, title, rubric text and check mark for each rating, and shows the
 * check only when the rating's id equals the selected id.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.model.gradebook.projects.Rating;

import java.util.List;

public class ProjectRatingAdapter extends BaseAdapter {
	public LayoutInflater inflater;
	public List<Rating> entries;
	public ImageDownloader imageDownloader;
    /**
     * When this is null, no row shows the check mark.
     */
    public Integer mSelectedRatingId;

    public ProjectRatingAdapter(Context c,  List<Rating> list,  Integer selectedRating) {
		this.inflater = LayoutInflater.from(c);
		this.entries = list;
        this.mSelectedRatingId = selectedRating;
        this.imageDownloader = Application.getInstance().appComponent.imageDownloader();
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
		// The id is just the position, so ids do not follow a rating if entries is reordered.
		return position;
	}

	public class ViewHolder {
		public TextView title;
        public TextView description;
        public TextView seperator;
        public View divider;
        public TextView symbol;
		public ImageView icon;
        public ImageView check;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// findViewById runs only when a row is first inflated. A recycled row keeps the previous
		// rating's state, so every branch below must set both the text and the visibility of its
		// view.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listitem_gradebook_project_rating,parent, false);
			holder.title = (TextView) convertView.findViewById(R.id.title);
			holder.description = (TextView) convertView.findViewById(R.id.description);
            holder.seperator = (TextView) convertView.findViewById(R.id.txt_separator);
            holder.divider = convertView.findViewById(R.id.divider);
			holder.symbol = (TextView) convertView.findViewById(R.id.txt_symbol);
			holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.check = (ImageView) convertView.findViewById(R.id.img_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
        final Rating r = entries.get(position);

        if (r.getIcon() != null) {
            try {
                // Requests the icon URL for size 48. If the download call throws, the app logo is
                // shown instead, and the icon is made visible either way.
                imageDownloader.downloadURLIntoImageView(r.getIconUrl(48),holder.icon);
            } catch (Exception e) {
                holder.icon.setImageResource(R.drawable.logo_garvevel);
            }
            holder.icon.setVisibility(View.VISIBLE);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        if(r.getSymbol() != null && !r.getSymbol().isEmpty()){
            holder.symbol.setText(r.getSymbol());
            holder.symbol.setVisibility(View.VISIBLE);
        }else{
            holder.symbol.setVisibility(View.GONE);
        }

        if(r.getDescription() != null && !r.getDescription().isEmpty()){
            holder.title.setText(r.getDescription());
            holder.seperator.setVisibility(View.VISIBLE);
        }else{
            // The title is cleared rather than hidden so a recycled row loses its old text. The
            // separator is shown only when there is a description.
            holder.title.setText("");
            holder.seperator.setVisibility(View.GONE);
        }

        if(r.getRubricsDescription() != null && !r.getRubricsDescription().isEmpty()){
            holder.description.setText(r.getRubricsDescription());
            holder.description.setVisibility(View.VISIBLE);
        }else{
            holder.description.setText("");
            holder.description.setVisibility(View.GONE);
        }

        if(mSelectedRatingId != null && mSelectedRatingId.equals(r.getId())){
            holder.check.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the check mark's space, so checked and unchecked
            // rows line up.
            holder.check.setVisibility(View.INVISIBLE);
        }
		return convertView;
	}
}
