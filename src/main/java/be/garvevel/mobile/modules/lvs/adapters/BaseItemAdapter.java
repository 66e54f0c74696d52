/*
 * Feeds a sticky-header list with mixed BaseItem entries (Item, Absent, Eval, Report, Message).
 * Every row uses one shared layout, and the entry's concrete type decides which views are shown
 * and what they hold. Row views are cached in a ViewHolder stored as the view's tag, so recycled
 * rows are re-bound rather than re-inflated. Because of that recycling, getView first resets the
 * optional views, and each type branch then sets the visibilities it relies on. Headers are
 * effectively blank: every position has header id 0 and an empty header View. Eval score icons
 * load asynchronously through the application-wide ImageDownloader.
 */
package be.garvevel.mobile.modules.lvs.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.managers.interfaces.ImageDownloader;
import be.garvevel.mobile.model.lvs.Absent;
import be.garvevel.mobile.model.lvs.BaseItem;
import be.garvevel.mobile.model.lvs.Category;
import be.garvevel.mobile.model.lvs.Eval;
import be.garvevel.mobile.model.lvs.Item;
import be.garvevel.mobile.model.lvs.Message;
import be.garvevel.mobile.model.lvs.Report;
import be.garvevel.mobile.modules.presence.ViewHelper;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class BaseItemAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    /**
     * Taken from the application component in the constructor and used only to load Eval icon URLs
     * into the skore icon.
     */
    public ImageDownloader imageDownloader;
    public Context mContext;
    public LayoutInflater mInflater;
    /**
     * The caller's list is kept by reference, so later changes to it show up in getCount and
     * getView.
     */
    public List<BaseItem> mEntries;

    public BaseItemAdapter(Context context, List<BaseItem> entries) {
        super();
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mEntries = entries;
        imageDownloader = Application.getInstance().appComponent.imageDownloader();
    }

    @Override public int getCount() {
        return mEntries.size();
    }

    @Override public Object getItem(int position) {
        return mEntries.get(position);
    }

    @Override public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order rather than the entries
        // themselves.
        return position;
    }

    /**
     * Whether a row can be clicked is decided by each entry's isClickable.
     */
    @Override public boolean isEnabled(int position) {
        return mEntries.get(position).isClickable();
    }

    /**
     * Returns a bare View for every position; together with getHeaderId always being 0, all rows
     * sit under one empty header.
     */
    @Override public View getHeaderView(int position, View convertView, ViewGroup parent) {
        return new View(mContext);
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only when no recycled row is supplied; otherwise the
        // holder comes from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.listitem_lvs_base_item, parent, false);

            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.dateEditor = (TextView) convertView.findViewById(R.id.date_editor);
            holder.icon = (ImageView) convertView.findViewById(R.id.icon);
            holder.iconInfo = (ImageView) convertView.findViewById(R.id.icon_info);

            holder.skoreIcon = (ImageView) convertView.findViewById(R.id.skore_icon);

            holder.code = (TextView) convertView.findViewById(R.id.code);
            holder.symbol = (TextView) convertView.findViewById(R.id.symbol);

            holder.subTitle = (TextView) convertView.findViewById(R.id.sub_title);
            holder.description = (TextView) convertView.findViewById(R.id.description);

            holder.txtPrivate = (TextView) convertView.findViewById(R.id.txt_private);
            holder.txtFollowing = (TextView) convertView.findViewById(R.id.txt_following);

            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        BaseItem entry = mEntries.get(position);

        // A recycled row may still show badges, a symbol or a skore icon from an entry of another
        // type, so these are reset on every bind and the branches below turn on only what they
        // need.
        holder.txtPrivate.setVisibility(View.GONE);
        holder.txtFollowing.setVisibility(View.GONE);

        holder.symbol.setVisibility(View.GONE);
        holder.skoreIcon.setVisibility(View.GONE);
        holder.icon.setVisibility(View.VISIBLE);

        if (entry instanceof Item) {
            // Item rows show the info icon, the item's own icon, the creator in the date field and
            // the private and following badges when set.
            Item item = (Item) entry;
            holder.iconInfo.setVisibility(View.VISIBLE);
            holder.code.setVisibility(View.GONE);
            holder.subTitle.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.GONE);
            holder.icon.setImageDrawable(item.getIconDrawable(mContext));

            holder.title.setText(item.getName());
            // A missing category hides the subtitle instead of leaving stale text from a recycled
            // row.
            Category category = item.getCategory();
            if (category != null) {
                holder.subTitle.setText(category.getName());
            }
            else {
                holder.subTitle.setVisibility(View.GONE);
            }

            holder.dateEditor.setText(item.getCreator());
            if (item.isPrivate()) {
                holder.txtPrivate.setVisibility(View.VISIBLE);
            }
            if (item.isFollowing()) {
                holder.txtFollowing.setVisibility(View.VISIBLE);
            }
        }
        else if (entry instanceof Absent) {
            // Absent rows replace the icon with a circular symbol that shows the absence code.
            // Text and circle colours are resource ids on the entry, resolved through
            // ContextCompat.
            Absent absent = (Absent) entry;
            holder.iconInfo.setVisibility(View.GONE);
            holder.code.setVisibility(View.GONE);
            holder.subTitle.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.GONE);
            holder.symbol.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);

            holder.code.setTextColor(ContextCompat.getColor(mContext, R.color.black_262626));
            holder.symbol.setText(absent.getCode());
            holder.symbol.setTextColor(ContextCompat.getColor(mContext, absent.getTextColor()));
            holder.symbol.setBackground(ViewHelper.Companion.drawCircle(ContextCompat.getColor(mContext, absent.getDashboardBackgroundColor())));

            holder.title.setText(absent.getDescription());
            holder.subTitle.setText(absent.getInfo());

            holder.dateEditor.setText(absent.getCreateDate());
            // The subtitle is hidden after binding if the info text came out empty. For example,
            // an info of "" or null leaves length 0 and the view becomes GONE.
            if (holder.subTitle.getText().length() == 0) {
                holder.subTitle.setVisibility(View.GONE);
            }
        }
        else if (entry instanceof Eval) {
            // Eval rows show either a downloaded score icon or the score as coloured text, never
            // both.
            Eval eval = (Eval) entry;
            holder.iconInfo.setVisibility(View.GONE);
            holder.subTitle.setVisibility(View.VISIBLE);
            holder.description.setVisibility(View.VISIBLE);

            holder.icon.setImageDrawable(eval.getIconDrawable(mContext));

            String iconUrl = eval.getIconUrl();
            if (iconUrl != null) {
                // The old drawable is cleared first, so a recycled row does not show another
                // eval's icon while the download is running.
                holder.skoreIcon.setImageDrawable(null);
                holder.skoreIcon.setVisibility(View.VISIBLE);
                holder.code.setVisibility(View.GONE);
                imageDownloader.downloadURLIntoImageView(iconUrl, holder.skoreIcon);
            }
            else {
                // With no icon URL, the score is shown as text in the colour the eval derives from
                // the context.
                holder.skoreIcon.setVisibility(View.GONE);
                holder.code.setVisibility(View.VISIBLE);
                holder.code.setText(eval.getScore());
                holder.code.setTextColor(eval.getScoreColor(mContext));
            }
            holder.title.setText(eval.getTitle());
            holder.subTitle.setText(eval.getCourseName());
            if (eval.getEvalInfo() != null) {
                holder.description.setText(eval.getEvalInfo().getInfo());
            }
            else {
                // The description is cleared explicitly so a recycled row's text cannot remain;
                // the length check below then hides it.
                holder.description.setText(null);
            }
            holder.dateEditor.setText(eval.getDateAsString());
            // The description is hidden when there is no eval info or its text is empty.
            if (holder.description.getText().length() == 0) {
                holder.description.setVisibility(View.GONE);
            }
        }
        else if (entry instanceof Report) {
            // Report rows use a fixed certificate drawable and show only the name and report date;
            // subtitle and description are hidden.
            Report report = (Report) entry;
            holder.iconInfo.setVisibility(View.VISIBLE);
            holder.code.setVisibility(View.GONE);
            holder.subTitle.setVisibility(View.GONE);
            holder.description.setVisibility(View.GONE);
            holder.icon.setImageResource(R.drawable.document_certificate);
            holder.title.setText(report.getName());
            holder.dateEditor.setText(report.getReportDate());
        }
        else if (entry instanceof Message) {
            // Message rows show the subject, the private badge when set, and an editor/date line.
            Message message = (Message) entry;
            holder.iconInfo.setVisibility(View.VISIBLE);
            holder.code.setVisibility(View.GONE);
            holder.subTitle.setVisibility(View.GONE);
            holder.description.setVisibility(View.GONE);
            holder.icon.setImageDrawable(message.getIconDrawable(mContext));
            holder.title.setText(message.getSubject());
            //noinspection deprecation
            holder.dateEditor.setText(Html.fromHtml(message.getEditorDate()));
            if (message.isPrivate()) {
                holder.txtPrivate.setVisibility(View.VISIBLE);
            }
        }

        // The divider is hidden under the last row and shown on all others, and it is set both
        // ways because views are recycled. With 5 entries, position 4 hides it and positions 0 to
        // 3 show it.
        if (position + 1 == getCount()) {
            holder.divider.setVisibility(View.GONE);
        }
        else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    /**
     * Every position returns the same id, so the sticky list treats the whole list as one header
     * group.
     */
    @Override public long getHeaderId(int position) {
        return 0;
    }

    /**
     * Caches the looked-up child views of one row layout so rebinding skips findViewById.
     */
    public class ViewHolder {
        public ImageView icon;
        public TextView code;
        public TextView symbol;
        public TextView title;
        public TextView dateEditor;
        public TextView subTitle;
        public TextView description;
        public ImageView iconInfo;
        public ImageView skoreIcon;
        public TextView txtPrivate;
        public TextView txtFollowing;
        public View divider;
    }
}
