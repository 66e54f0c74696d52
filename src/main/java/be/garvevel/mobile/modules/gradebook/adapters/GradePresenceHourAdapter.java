/*
 * Shows one row per lesson hour, with the hour's short description as the symbol. When a presence
 * is recorded for that hour, the row also takes the code's colors, shows the code name with the
 * teacher's name, and adds the motivation. Rows are recycled through a ButterKnife-bound
 * ViewHolder.
 */
package be.garvevel.mobile.modules.gradebook.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.R;

import be.garvevel.mobile.model.gradebook.GradePresenceHour;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

public class GradePresenceHourAdapter extends BaseAdapter {

    public Context mContext;
    public List<GradePresenceHour> mEntries;

    public GradePresenceHourAdapter(Context context, List<GradePresenceHour> entries) {
        mContext = context;
        // The list is kept as given, not copied, so changes to it show after notifyDataSetChanged.
        mEntries = entries;
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Object getItem(int pos) {
        return mEntries.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {
        ViewHolder holder;

        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_grade_presence_hour, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        GradePresenceHour hour = mEntries.get(pos);
        holder.symbol.setText(hour.getShortdesc());
        // Black text on a white oval is set first, so a recycled row that showed a presence falls
        // back to it when this hour has none.
        holder.symbol.setTextColor(ContextCompat.getColor(mContext, R.color.black_262626));
        holder.symbol.setBackgroundResource(R.drawable.oval_absents_white);

        if (hour.getPresence() == null) {
            // With no presence, the title is cleared and the motivation hidden, again because the
            // row may be reused.
            holder.title.setText(null);
            holder.motivation.setVisibility(View.GONE);
        } else {
            holder.symbol.setTextColor(ContextCompat.getColor(mContext, hour.getPresence().getCode().getTextColor()));
            holder.symbol.setBackgroundResource(hour.getPresence().getCode().getBackgroundColor());
            // The title joins the code name and the teacher name from the presence history; for
            // example, code name A and teacher T give "A - T".
            holder.title.setText(hour.getPresence().getCode().getName() + " - " + hour.getPresence().getHistory().getTeacherName());
            holder.motivation.setText(hour.getPresence().getMotivation());
            holder.motivation.setVisibility(hour.getPresence().getMotivation() == null || hour.getPresence().getMotivation().isEmpty() ? View.GONE : View.VISIBLE);
        }

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.symbol)
        public TextView symbol;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.motivation)
        public TextView motivation;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
