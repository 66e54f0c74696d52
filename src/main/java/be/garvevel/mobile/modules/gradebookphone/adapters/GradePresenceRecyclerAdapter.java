/*
 * Lists GradePresenceDayPart entries from the public mEntries list, one row each, and turns a tap
 * on a row into a presenter call. Each bound row shows the presence code as a coloured symbol, the
 * code name as the title, the motivation when there is one, and the entry's date string. Taps
 * reach the presences presenter through the fragment held by mListener.
 */
package be.garvevel.mobile.modules.gradebookphone.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.GradePresenceDayPart;
import be.garvevel.mobile.modules.account.adapters.ViewInflater;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresencesContract$Presenter;
import be.garvevel.mobile.modules.gradebookphone.ui.presences.GradePresencesFragmentListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hannesdorfmann.mosby3.mvp.MvpFragment;

import java.util.ArrayList;
import java.util.List;

public class GradePresenceRecyclerAdapter extends RecyclerView.Adapter {

    @NonNull
    public List<GradePresenceDayPart> mEntries = new ArrayList<>();
    /**
     * Although it is typed as the empty Listener interface, the click handler casts it to
     * GradePresencesFragmentListener and reads its fragment's presenter. It therefore has to be
     * that type and be set before any row is tapped.
     */
    public GradePresenceRecyclerAdapter.Listener mListener;

    public interface Listener {

    }

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        GradePresenceDayPart entry = mEntries.get(position);
        holder.symbol.setText(entry.getCode().getCode());
        // The colours are taken from the entry's code on every bind. This overwrites whatever a
        // recycled holder showed before.
        holder.symbol.setTextColor(ContextCompat.getColor(Application.getInstance(),entry.getCode().getTextColor()));
        holder.symbol.setBackgroundResource(entry.getCode().getBackgroundColor());
        holder.title.setText(entry.getCode().getName());
        holder.motivation.setText(entry.getMotivation());
        // GONE for a null or empty motivation lets the row shrink instead of leaving an empty
        // line.
        holder.motivation.setVisibility(entry.getMotivation() == null || entry.getMotivation().isEmpty() ? View.GONE : View.VISIBLE);
        holder.date.setText(entry.getDateString());

        // A new listener replaces the old one on every bind and captures entry. A recycled row's
        // tap therefore always loads the entry bound to it last.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is the presences fragment's callback; the click goes to its presenter
                MvpFragment fragment = ((GradePresencesFragmentListener) mListener).fragment;
                ((GradePresencesContract$Presenter) fragment.getPresenter()).loadPresenceDayPart(entry);
            }
        });
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = ViewInflater.inflateLayout(parent, R.layout.listitem_grade_presence, parent, false);
        return new Holder(item);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.symbol)
        public TextView symbol;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.motivation)
        public TextView motivation;
        @BindView(R.id.date_editor)
        public TextView date;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
