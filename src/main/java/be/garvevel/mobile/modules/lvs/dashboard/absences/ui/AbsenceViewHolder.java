/*
 * A RecyclerView row holder for absences that only wraps the row's root view.
 */
package be.garvevel.mobile.modules.lvs.dashboard.absences.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class AbsenceViewHolder extends RecyclerView.ViewHolder {
    protected AbsenceViewHolder(View itemView) {
        super(itemView);
    }
}
