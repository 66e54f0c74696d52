/*
 * Builds and shows an alert dialog that lists presence records per hour. The total absences go
 * into a header text. Each record's row is built by GradePresenceHourAdapter.getView and added
 * directly to a LinearLayout. When the list is empty, a placeholder view is shown instead.
 */
package be.garvevel.mobile.modules.gradebook.dialogs;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.GradePresenceHour;
import be.garvevel.mobile.modules.gradebook.adapters.GradePresenceHourAdapter;
import be.garvevel.mobile.utils.ScreenUtils;

import java.util.List;

public class PresencesDialogs {

    public static void showPresencesByHourDialog(Activity context, String totalAbsensces, List<GradePresenceHour> presencesPerHour, String title){
        LayoutInflater factory = LayoutInflater.from(context);
        final View popupView = factory
                .inflate(R.layout.popup_gradebook_presences,null);

        int count;
        final View emptyPresencesView = popupView.findViewById(R.id.empty_presences);
        final TextView totalAbsenceText = (TextView) popupView.findViewById(R.id.presences_this_schoolyear);
        final LinearLayout presencesContainer = (LinearLayout) popupView.findViewById(R.id.linear_presences);

        // The header is the total followed by a space and the localized label, so "12" becomes "12
        // " plus that label.
        totalAbsenceText.setText(totalAbsensces + " " + context.getString(R.string.GRADEBOOK_PRESENCES_PER_HOUR));

        GradePresenceHourAdapter presencesHourAdapter = new GradePresenceHourAdapter(context, presencesPerHour);
        count = presencesHourAdapter.getCount();
        if (count > 0) {
            emptyPresencesView.setVisibility(View.GONE);
            presencesContainer.setVisibility(View.VISIBLE);
            for (int i=0;i<count;i++){
                // No view to reuse and no parent are passed, and every row is built and added at
                // once instead of being scrolled in.
                View v = presencesHourAdapter.getView(i, null, null);
                presencesContainer.addView(v);
            }
        }else{
            emptyPresencesView.setVisibility(View.VISIBLE);
            presencesContainer.setVisibility(View.GONE);
        }

        AlertDialog.Builder alert = new AlertDialog.Builder(context);
        alert.setView(popupView);
        alert.setTitle(title);

        Dialog dialog = alert.create();
        // The window size below is changed only after show(), so it applies to the dialog as
        // displayed.
        dialog.show();
        // On wide screens the dialog is sized from half the screen width
        if (Application.getInstance().isWide()){
            int screenWidth = ScreenUtils.getScreenSizeInPixels(context).width;
            int width = screenWidth/2;
            // Height is also taken from the width, which gives a square. For example, a screen
            // 1600 px wide gives an 800 x 800 dialog.
            int height = screenWidth/2;
            dialog.getWindow().setLayout(width, height);
        }
    }
}
