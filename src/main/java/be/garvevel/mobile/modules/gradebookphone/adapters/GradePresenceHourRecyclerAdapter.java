/*
 * Shows one row for each GradePresenceHour in the public mEntries list, which the adapter reads
 * live, so changes reach the screen only after a notify call. onCreateViewHolder inflates the row
 * and the Holder binds its three TextViews. onBindViewHolder then draws a round symbol with the
 * hour's short description. When the hour carries a presence, it recolours the symbol by the
 * presence code and fills in the title and motivation.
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
import be.garvevel.mobile.model.gradebook.GradePresenceHour;
import be.garvevel.mobile.modules.account.adapters.ViewInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class GradePresenceHourRecyclerAdapter extends RecyclerView.Adapter {

    @NonNull
    public List<GradePresenceHour> mEntries = new ArrayList<>();

    @Override
    public int getItemCount() {
        return mEntries.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        Holder holder = (Holder) viewHolder;
        GradePresenceHour entry = mEntries.get(position);
        holder.symbol.setText(entry.getShortdesc());
        // Black text on a white oval is set first because holders are recycled. Without this, an
        // hour with no presence would keep the colours of the row the holder showed before.
        holder.symbol.setTextColor(ContextCompat.getColor(Application.getInstance(),R.color.black_262626));
        holder.symbol.setBackgroundResource(R.drawable.oval_absents_white);

        // With no presence, the title is cleared and the motivation hidden, and the early return
        // skips the code colours and texts below.
        if(entry.getPresence() == null){
            holder.title.setText(null);
            holder.motivation.setVisibility(View.GONE);
            return;
        }

        holder.symbol.setTextColor(ContextCompat.getColor(Application.getInstance(),entry.getPresence().getCode().getTextColor()));
        holder.symbol.setBackgroundResource(entry.getPresence().getCode().getBackgroundColor());

        // The title joins the code name and the teacher name from the presence history with " - ",
        // for example "Absent - Smith".
        holder.title.setText(entry.getPresence().getCode().getName() + " - " + entry.getPresence().getHistory().getTeacherName());
        holder.motivation.setText(entry.getPresence().getMotivation());
        // The motivation line shows only for a non-null, non-empty value, so an empty string
        // collapses the line with GONE instead of leaving a blank gap.
        holder.motivation.setVisibility(entry.getPresence().getMotivation() == null ||
                entry.getPresence().getMotivation().isEmpty() ? View.GONE : View.VISIBLE);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View item = ViewInflater.inflateLayout(parent, R.layout.listitem_grade_presence_hour, parent, false);
        return new Holder(item);
    }

    public static class Holder extends RecyclerView.ViewHolder {

        @BindView(R.id.symbol)
        public TextView symbol;
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.motivation)
        public TextView motivation;

        public Holder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

}
