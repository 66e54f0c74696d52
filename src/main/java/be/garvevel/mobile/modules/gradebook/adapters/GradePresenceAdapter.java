/*
 * Shows presence entries as a list with one row per day part. Each row holds the code's symbol and
 * colors, its name, an optional motivation and the date. The constructor flattens each
 * GradePresence into day parts, and a row click passes that row's day part to the Listener.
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

import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.GradePresenceDayPart;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class GradePresenceAdapter extends BaseAdapter {

    public Context mContext;
    public List<GradePresenceDayPart> mEntries;
    /**
     * Called on every row click without a null check, so a listener must be passed.
     */
    public Listener mListener;

    public GradePresenceAdapter(Context context, List<GradePresence> entries, Listener listener) {
        mContext = context;
        mListener = listener;
        mEntries = new ArrayList<>();
        // A full-day part stands for the whole entry and hides any morning or afternoon part;
        // otherwise the morning and afternoon parts are added in that order, and an entry with
        // none adds no row. Example: entries [full], [am, pm] and [pm only] give four rows.
        for (GradePresence entry : entries) {
            if (entry.getFull() != null) {
                mEntries.add(entry.getFull());
            } else {
                if (entry.getAm() != null) {
                    mEntries.add(entry.getAm());
                }
                if (entry.getPm() != null) {
                    mEntries.add(entry.getPm());
                }
            }
        }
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_grade_presence, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        final GradePresenceDayPart presence = mEntries.get(pos);
        holder.symbol.setText(presence.getCode().getCode());
        holder.symbol.setTextColor(ContextCompat.getColor(mContext, presence.getCode().getTextColor()));
        holder.symbol.setBackgroundResource(presence.getCode().getBackgroundColor());
        holder.title.setText(presence.getCode().getName());
        holder.motivation.setText(presence.getMotivation());
        // The motivation line is hidden when null or empty, and shown again on a recycled row
        // whose entry has one.
        holder.motivation.setVisibility(presence.getMotivation() == null || presence.getMotivation().isEmpty() ? View.GONE : View.VISIBLE);
        holder.date.setText(presence.getDateString());

        // The click listener is set again on each call, so a recycled row always reports its
        // current day part.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mListener.onShow(presence);
            }
        });

        return convertView;
    }

    public static class ViewHolder {
        @BindView(R.id.symbol)
        public TextView symbol;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.motivation)
        public TextView motivation;
        @BindView(R.id.date_editor)
        public TextView date;

        /**
         * ButterKnife.bind fills the annotated fields through
         * GradePresenceAdapter$ViewHolder_ViewBinding.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface Listener {
        void onShow(GradePresenceDayPart gradePresenceDayPart);
    }
}
