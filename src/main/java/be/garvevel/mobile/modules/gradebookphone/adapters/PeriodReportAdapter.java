/*
 * Shows a mixed list of Period and Report objects under sticky section headers and forwards taps
 * to mListener. getHeaderString gives each item a section label (evaluations, project evaluations
 * or reports), and getHeaderId turns that label into the header id. Adjacent items with the same
 * label share one header, so mEntries has to be ordered by section for each section to appear
 * once. Both item types use one row layout and Holder, and binding picks icon, lock, title and
 * date by the entry's runtime type.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Report;
import be.garvevel.mobile.modules.account.adapters.ViewInflater;
import be.garvevel.mobile.modules.gradebookphone.ui.periods.PeriodsContract$Presenter;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.ArrayList;
import java.util.List;

public class PeriodReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter {

    @NonNull
    public List<Object> mEntries = new ArrayList<>();
    public Listener mListener;

    public interface Listener {
        void onReportClicked(@NonNull Report report);

        void onPeriodClicked(@NonNull Period period);
    }

    /**
     * Evaluation periods and other periods get different labels, reports get the reports label,
     * and anything else gets an empty string, which getHeaderId turns into no header.
     */
    public final String getHeaderString(@NonNull Object item) {
        if (item instanceof Period) {
            Period period = (Period) item;
            if(period.isEvaluationPeriod())
                return Application.getInstance().getString(R.string.LVS_EVALUATIONS);
            else
                return Application.getInstance().getString(R.string.LVS_PROJECT_EVALUATIONS);
        } else if (item instanceof Report) {
            return Application.getInstance().getString(R.string.LVS_REPORTS);
        } else {
            return "";
        }
    }

    @Override
    public long getHeaderId(int position) {
        String header = getHeaderString(mEntries.get(position));
        // -1 marks an item that has no section header.
        if(header.isEmpty()) return -1;
        int hashCode = header.hashCode();
        // Negative hash codes are flipped, so a hash of -5 gives id 5. Equal labels always give
        // equal ids, which is what merges adjacent items into one section.
        if (hashCode < 0) hashCode = -hashCode;
        return hashCode;

    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        final View view = ViewInflater.inflateLayout(parent, R.layout.listitem_item_header_grey, parent, false);
        return new PeriodReportAdapter.HeaderHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The label is computed again from the same item whose label produced the header id, so
        // the text matches that id.
        Object item = mEntries.get(position);
        PeriodReportAdapter.HeaderHolder headerHolder = (PeriodReportAdapter.HeaderHolder) holder;
        headerHolder.title.setText(getHeaderString(item));
    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Holder viewHolder = (Holder) holder;
        final Object entry = mEntries.get(position);

        if (entry instanceof Period) {
            final Period period = (Period) entry;
            if(period.isEvaluationPeriod())
                viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(Application.getInstance(),R.drawable.document_plain_pulse_blue));
            else
                viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(Application.getInstance(),R.drawable.document_plain_pulse_green));
            // The lock is shown only for a period that is not open; the report branch does the
            // same.
            viewHolder.lock.setVisibility(period.isOpen() ? View.GONE : View.VISIBLE);
            viewHolder.title.setText(period.getFullname());
            viewHolder.date.setText(period.getDate());
        } else if (entry instanceof Report) {
            Report report = (Report) entry;
            viewHolder.icon.setImageDrawable(ContextCompat.getDrawable(Application.getInstance(),R.drawable.document_certificate));
            viewHolder.lock.setVisibility(report.isOpen() ? View.GONE : View.VISIBLE);
            viewHolder.title.setText(report.getName());
            // A report's print date is placed inside the OPEN_TILL string resource instead of
            // being shown bare.
            viewHolder.date.setText(viewHolder.date.getContext().getString(R.string.OPEN_TILL, report.getPrintDate()));
        }

        // The listener is replaced on every bind and captures entry, so a recycled row reports the
        // item bound last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The periods fragment's listener passes the tap on to its presenter.
                if (entry instanceof Period) {
                    mListener.onPeriodClicked((Period) entry);
                } else if (entry instanceof Report) {
                    mListener.onReportClicked((Report) entry);
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ViewInflater.inflateLayout(parent, R.layout.listitem_gradebook_period_report, parent, false));
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.icon)
        public ImageView icon;
        @BindView(R.id.lock)
        public ImageView lock;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.date)
        public TextView date;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    public static class HeaderHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title)
        public TextView title;

        public HeaderHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
