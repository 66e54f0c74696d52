/*
 * Binds gradebook values to Android views: a cell's morning and afternoon presence markers, and a
 * project grade shown either as a coloured number or as a rating symbol or icon. The methods are
 * static and only write into the views they are handed, resolving colours through the application
 * context.
 */
package be.garvevel.mobile.modules.gradebook.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.model.gradebook.projects.ProjectGrade;
import be.garvevel.mobile.model.gradebook.projects.Rating;

import java.util.Map;

public class ViewHelper {
    /**
     * Each half-day view takes its presence code's colour only when the code exists and is meant
     * for the grid; otherwise it turns grey and INVISIBLE, keeping its space. A null presence
     * hides both. Every path sets colour and visibility, so no earlier state of the views
     * survives.
     */
    public static void setPresencesAmPmView(GradePresence presence, View amView, View pmView) {
        boolean amSet = false, pmSet = false;
        if (presence != null) {
            if (presence.getAm() != null && presence.getAm().getCode() != null && presence.getAm().getCode().showInSkoreGrid()) {
                amView.setBackgroundColor(ContextCompat.getColor(Application.getInstance(), presence.getAm().getCode().getSkoreBackgroundColor()));
                amView.setVisibility(View.VISIBLE);
                amSet = true;
            }
            if (presence.getPm() != null && presence.getPm().getCode() != null && presence.getPm().getCode().showInSkoreGrid()) {
                pmView.setBackgroundColor(ContextCompat.getColor(Application.getInstance(), presence.getPm().getCode().getSkoreBackgroundColor()));
                pmView.setVisibility(View.VISIBLE);
                pmSet = true;
            }
        }

        if (!amSet) {
            amView.setBackgroundColor(ContextCompat.getColor(Application.getInstance(), R.color.absents_grey_back));
            amView.setVisibility(View.INVISIBLE);
        }
        if (!pmSet) {
            pmView.setBackgroundColor(ContextCompat.getColor(Application.getInstance(), R.color.absents_grey_back));
            pmView.setVisibility(View.INVISIBLE);
        }
    }


    /* SKORE */
    public static void setProjectGradeAsDigitView(Project project, ProjectGrade grade, ImageView icon, TextView symbol) {
        // A numeric grade never uses the icon, and a null grade hides the text as well.
        icon.setVisibility(View.GONE);
        if (grade.getGrade() == null) {
            symbol.setVisibility(View.GONE);
        } else {
            symbol.setVisibility(View.VISIBLE);
            symbol.setText(grade.getGradeString());
            // Black when the grade is at least half the project maximum, red below: 10 of 10 is
            // black, 3 of 10 is red.
            if ((grade.getGrade() / project.getMax()) >= 0.5) {
                symbol.setTextColor(ContextCompat.getColor(Application.getInstance(), R.color.black_262626));
            } else {
                symbol.setTextColor(ContextCompat.getColor(Application.getInstance(), R.color.red));
            }
        }
    }

    /**
     * A null rating id, or one missing from the map, hides both views. A rating without an icon
     * shows its symbol. Otherwise the icon URL at size 48 is loaded into the image view, and the
     * bundled icon drawable is used if starting the load throws.
     */
    public static void setProjectGradeAsRatingView(ProjectGrade grade, Map ratings, ImageView icon, TextView symbol) {
        Rating rating = (grade.getRatingId() != null) ? (Rating) ratings.get(grade.getRatingId()) : null;
        if (rating == null) {
            symbol.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        } else {
            if (rating.getIcon() == null) {
                symbol.setText(rating.getSymbol());
                symbol.setVisibility(View.VISIBLE);
                icon.setVisibility(View.GONE);
            } else {
                try {
                    Application.getInstance().appComponent.imageDownloader().downloadURLIntoImageView(rating.getIconUrl(48), icon);
                } catch (Exception ignored) {
                    icon.setImageResource(R.drawable.icon);
                }

                symbol.setVisibility(View.GONE);
                icon.setVisibility(View.VISIBLE);
            }
        }
    }
}
