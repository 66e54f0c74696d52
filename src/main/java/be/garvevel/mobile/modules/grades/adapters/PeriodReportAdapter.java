/*
 * Lists periods and reports as text-and-icon rows under sticky headers, grouped by a header string
 * built from each entry's type. The owner fills mEntries and sets mListener. Each row shows the
 * entry's icon and text, with open periods in bold orange, and a tap reaches mListener as either a
 * period click or a report click. Header views are created and bound through the
 * StickyRecyclerHeadersAdapter callbacks, and getHeaderId decides which neighbouring rows share a
 * header.
 */
package be.garvevel.mobile.modules.grades.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.ITextIcon;
import be.garvevel.mobile.model.grades.Period;
import be.garvevel.mobile.model.lvs.Report;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class PeriodReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {

    /**
     * Must be set before a Period or Report row is tapped, since the click handler calls it
     * without a null check.
     */
    public Listener mListener;
    public List<ITextIcon> mEntries;

    public PeriodReportAdapter() {
        mEntries = new ArrayList<>();
    }

    /**
     * Rows whose header strings are equal get the same id, so they share one sticky header. An
     * entry that is neither a Period nor a Report gives an empty string and the id -1. Otherwise
     * the string's hash is folded to a non-negative value; for example, a hash of -42 becomes 42.
     */
    @Override
    public long getHeaderId(int titleString) {
        String s = getHeaderString(mEntries.get(titleString));
        if(s.isEmpty()) {
            return -1;
        } else {
            int hashCode = s.hashCode();
            return hashCode < 0 ? -hashCode : hashCode;
        }
    }

    /**
     * Builds a localized prefix, a space, and a label. Evaluation periods and other periods use
     * different prefixes followed by getLabelHeader. Reports use the reports prefix followed by
     * getSkoreClassName. Any other entry gives an empty string.
     */
    public final String getHeaderString(ITextIcon message) {
        if (message instanceof Period) {
            Period period = (Period) message;
            if (period.isEvaluationPeriod()) {
                return Application.getInstance().getString(R.string.LVS_EVALUATIONS) + " " + period.getLabelHeader();
            } else {
                return Application.getInstance().getString(R.string.LVS_PROJECT_EVALUATIONS) + " " + period.getLabelHeader();
            }
        } else if (message instanceof Report) {
            Report report = (Report) message;
            return Application.getInstance().getString(R.string.LVS_REPORTS) + " " + report.getSkoreClassName();
        }
        return "";
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder headerHolder, int psoition) {
        HeaderHolder holder = (HeaderHolder) headerHolder;
        final ITextIcon entry = mEntries.get(psoition);
        // The text comes from the same getHeaderString used by getHeaderId, so the header shown
        // always matches the grouping.
        holder.title.setText(getHeaderString(entry));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final Holder holder = (Holder) viewHolder;
        final ITextIcon entry = mEntries.get(position);

        holder.icon.setImageDrawable(entry.getIcon(Application.getInstance()));
        holder.text.setText(entry.getText());
        // Style and colour are reset to plain on every bind, before the open-period check. Without
        // this, a recycled holder could keep the bold orange look of an earlier open period.
        holder.text.setTextAppearance(R.style.Style_SmscBody);
        holder.text.setTextColor(ContextCompat.getColor(Application.getInstance(), R.color.black_262626));

        // Only a Period whose isOpen returns true is highlighted. Reports and closed periods keep
        // the plain style set above.
        if (entry instanceof Period && ((Period) entry).isOpen() == true) {
            holder.text.setTextAppearance(R.style.Style_SmscBody_Bold);
            holder.text.setTextColor(ContextCompat.getColor(Application.getInstance(), R.color.knaloranje));
        }

        // The listener captures this bind's entry. Rebinding a recycled holder installs a new
        // listener, so a tap always acts on the entry currently shown.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (entry instanceof Period) {
                    // The list fragment's listener hands the tap to its presenter.
                    mListener.onPeriodClick((Period) entry);
                } else if (entry instanceof Report) {
                    // The row's context is the hosting activity, possibly behind wrappers.
                    Context context = v.getContext();
                    // Peels ContextWrapper layers until an Activity is reached. The row must be
                    // hosted in an Activity, otherwise the cast below throws ClassCastException.
                    while (!(context instanceof Activity) && context instanceof ContextWrapper) {
                        context = ((ContextWrapper) context).getBaseContext();
                    }
                    mListener.onReportClick((Activity) context, (Report) entry);
                }
            }
        });

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // Every sticky header uses the same grey header layout, bound to a HeaderHolder.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_item_header_grey, viewGroup, false);
        return new HeaderHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int psoition) {
        // The int argument is the view type. It is ignored because every entry uses the same 24x24
        // text-and-icon layout.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.listitem_text_icon_24x24, viewGroup, false);
        return new Holder(view);
    }


    /**
     * Holder class for the entry objects
     */
    public static class Holder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon) public ImageView icon;
        @BindView(R.id.text) public TextView text;

        public Holder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title) public TextView title;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Receives row taps. A report tap also gets the hosting Activity, found by unwrapping the
     * row's context.
     */
    public interface Listener {
        void onPeriodClick(Period period);

        void onReportClick(Activity activity, Report report);
    }
}
