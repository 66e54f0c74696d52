/*
 * Lists Rating entries for choosing one, showing each rating's symbol, its optional description
 * and icon, and a check mark on the row whose symbol equals the selected rating's symbol. Rows
 * reuse recycled views through a ViewHolder kept in the view's tag, so getView sets every changing
 * part on each call. Icons are loaded by the app's ImageDownloader.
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

public class EvaluationRatingAdapter extends BaseAdapter {

    public List<Rating> entries;
    public LayoutInflater inflater;
    public ImageDownloader imageDownloader;
    /**
     * Rating that gets the check mark; null leaves every row unchecked. Matching is by symbol, not
     * by object identity.
     */
    public Rating mSelectedRating;

    public EvaluationRatingAdapter(Context context, List<Rating> ratings, Rating selectedRating) {
        inflater = LayoutInflater.from(context);
        this.entries = ratings;
        mSelectedRating = selectedRating;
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.listitem_gradebook_project_rating, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.seperator = (TextView) convertView.findViewById(R.id.txt_separator);
            holder.divider = convertView.findViewById(R.id.divider);
            holder.symbol = (TextView) convertView.findViewById(R.id.txt_symbol);
            holder.icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.check = (ImageView) convertView.findViewById(R.id.img_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Rating rating = entries.get(position);

        // The icon URL is requested at size 48; null means no icon, and the image view is then
        // removed from the layout with GONE.
        String iconUrl = rating.getIconUrl(48);
        if (iconUrl != null) {
            holder.icon.setVisibility(View.VISIBLE);
            imageDownloader.downloadURLIntoImageView(iconUrl, holder.icon);
        } else {
            holder.icon.setVisibility(View.GONE);
        }

        holder.symbol.setText(rating.getSymbol());
        // A null or empty description clears the title, since a recycled row may still hold an old
        // one, and hides the separator.
        if (rating.getDescription() != null && !rating.getDescription().isEmpty()) {
            holder.title.setText(rating.getDescription());
            holder.seperator.setVisibility(View.VISIBLE);
        } else {
            holder.title.setText("");
            holder.seperator.setVisibility(View.GONE);
        }

        // The check uses INVISIBLE rather than GONE, so it keeps its space in the row whether
        // checked or not.
        if (mSelectedRating != null && mSelectedRating.getSymbol().equals(rating.getSymbol())) {
            holder.check.setVisibility(View.VISIBLE);
        } else {
            holder.check.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }


    /**
     * Views of one row, looked up once when the row is inflated and then reused through the tag.
     */
    public class ViewHolder {
        public TextView symbol;
        public TextView seperator;
        public TextView title;
        public ImageView icon;
        public ImageView check;
        public View divider;
    }
}
