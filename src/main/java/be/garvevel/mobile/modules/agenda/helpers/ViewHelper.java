/*
 * Builds the agenda block view by inflating its layout and collecting its child views into a
 * holder object, which then swaps between content and a progress indicator.
 */
package be.garvevel.mobile.modules.agenda.helpers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import be.garvevel.mobile.R;

public class ViewHelper {

    public static AgendaBlockView getAgendaBlockView(LayoutInflater inflater) {
        AgendaBlockView agendaBlockView = new AgendaBlockView();
        // Inflated without a parent, so the caller must attach rootView to a container, and layout
        // attributes on the layout's root are not applied as layout params.
        agendaBlockView.rootView = inflater.inflate(R.layout.agenda_block_edit, null);
        agendaBlockView.progress = agendaBlockView.rootView.findViewById(R.id.agenda_block_progress_bar);
        agendaBlockView.content = agendaBlockView.rootView.findViewById(R.id.agenda_block);
        agendaBlockView.viewColorLeft = agendaBlockView.rootView.findViewById(R.id.agenda_block_left_color);
        agendaBlockView.txtTitle = agendaBlockView.rootView.findViewById(R.id.agenda_block_title);
        agendaBlockView.txtContent = agendaBlockView.rootView.findViewById(R.id.agenda_block_content);
        agendaBlockView.txtEdit = agendaBlockView.rootView.findViewById(R.id.agenda_block_edit);
        return agendaBlockView;
    }

    public static class AgendaBlockView {
        public View rootView;
        public View progress;
        public View content;
        public View viewColorLeft;
        public TextView txtTitle;
        public TextView txtContent;
        public TextView txtEdit;

        /**
         * Both toggles do nothing unless both views were found; showProgress hides content, and
         * hideProgress restores it and hides the progress view.
         */
        public void showProgress() {
            if (content != null && progress != null) {
                content.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
        }

        public void hideProgress() {
            if (content != null && progress != null) {
                content.setVisibility(View.VISIBLE);
                progress.setVisibility(View.GONE);
            }
        }

    }
}
