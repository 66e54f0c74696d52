/*
 * Feeds a sticky-header list of materials, each row tied to an agenda item. getHeaderId and
 * getHeaderView both read the agenda item date at a position: the date's milliseconds become the
 * group id, and the same date, formatted for the app locale, becomes the header text. getView
 * fills each row with the material icon, the agenda item's courses as title and the material title
 * as subtitle.
 */
package be.garvevel.mobile.modules.agenda.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.LanguageUtils;
import be.garvevel.mobile.model.agenda.Material;
import be.garvevel.mobile.model.agenda.MaterialInfo;
import be.garvevel.mobile.utils.IconHelper;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import org.joda.time.DateTime;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class MaterialInfoAdapter extends ArrayAdapter<MaterialInfo> implements StickyListHeadersAdapter {
    /**
     * Caches the title view of a header row; it is kept as the header view's tag so that recycled
     * headers skip findViewById.
     */
    public static class HeaderViewHolder {
        public TextView title;
    }

    /**
     * The fields are filled by ButterKnife.bind from the annotated ids. The constructor also
     * stores the holder as the view's tag, which getView reads back on reuse.
     */
    public static class ViewHolder {
        @BindView(R.id.material_icon)
        public ImageView icon;
        @BindView(R.id.material_sub_title)
        public TextView subTitle;
        @BindView(R.id.material_title)
        public TextView title;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
            view.setTag(this);
        }
    }

    public MaterialInfoAdapter(Context context, int textViewResourceId, List<MaterialInfo> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public long getHeaderId(int position) {
        MaterialInfo item = getItem(position);
        // Two items with the same Date value, for example both at midnight of one day, get equal
        // ids and share a header. An item at another time of the same day gets a different id.
        return new DateTime(item.getAgendaItem().getDate()).getMillis();
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        // A recycled header already holds its HeaderViewHolder in the tag, so only a new view
        // needs inflating and a lookup.
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_item_header_grey, parent, false);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        holder.title.setText(DateFormatters.EEEEdMMMMyyyy(LanguageUtils.getLocale(getContext())).format(getItem(position).getAgendaItem().getDate()));
        return convertView;
    }

    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        ViewHolder viewHolder;
        // A recycled view whose tag is not a ViewHolder is thrown away and a new row is inflated,
        // instead of failing the cast below.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.listitem_material_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        MaterialInfo materialInfo = getItem(position);
        Material material = materialInfo.getMaterial();
        // A null or empty icon path falls back to a bundled drawable picked by material type. The
        // same fallback is used below when loading from the URL returns null.
        if (material.getIcon() == null || material.getIcon().length() <= 0) {
            viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(getContext(), IconHelper.getResourceIdByModule(material.getType())));
        } else {
            // The icon path is appended directly to the session domain URL, with no separator
            // added between them.
            Drawable iconDrawable = IconHelper.getIconByUrl(getContext(), Application.getInstance().appComponent.sessionManager().getSession().getDomainUrl() + material.getIcon());
            if (iconDrawable != null) {
                viewHolder.icon.setImageDrawable(iconDrawable);
            } else {
                viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(getContext(), IconHelper.getResourceIdByModule(material.getType())));
            }
        }
        viewHolder.title.setText(materialInfo.getAgendaItem().getCourses());
        viewHolder.subTitle.setText(material.getTitle());
        return convertView;
    }
}
