/*
 * Rx success callback for the presences request of one project. It inflates the presences popup
 * and fills two sections, the project's day and the school year, the same way: one
 * GradePresenceAdapter per section, with rows pulled from the adapter and added straight into a
 * LinearLayout. It then opens an AlertDialog titled with the fragment's pupil. The fragment is
 * shared state: it must have shown the progress dialog and set mPupil before this runs. On
 * failure, ProjectPresencesErrorConsumer dismisses the same progress dialog instead.
 */
package be.garvevel.mobile.modules.gradebook;

import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.projects.Project;
import be.garvevel.mobile.modules.gradebook.adapters.GradePresenceAdapter;
import be.garvevel.mobile.modules.gradebook.responses.GetPresencesSchoolyearObject;
import be.garvevel.mobile.utils.ScreenUtils;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Shows a pupil's presences for one project in a dialog: the project's day at the top and the
 * whole school year below.
 */
public class ProjectPresencesDialogConsumer implements Consumer<GetPresencesSchoolyearObject> {
  /**
   * Keeps the fragment, which supplies context, strings, the progress dialog and the pupil, and
   * the project whose date picks the school year.
   */
  public ProjectPresencesDialogConsumer(final ProjectsFragment f, Project project) {
    fragment = f;
    this.project = project;
  }
  
  @Override
  public void accept(final GetPresencesSchoolyearObject s) throws Exception {
    // Hides the progress dialog shown while the presences were loading.
    fragment.dismissProgressDialog();
    LayoutInflater inflater = LayoutInflater.from(fragment.getContext());
    // Inflated without a parent because the view only gets a home later, through builder.setView.
    View view = inflater.inflate(R.layout.popup_gradebook_projects_presences, null);
    final LinearLayout linearPresences = view.findViewById(R.id.linear_presences);
    final View emptyPresencesThisDay = view.findViewById(R.id.empty_presences_this_day);
    ArrayList<GradePresence> presencesToday = new ArrayList<>();
    // Today holds at most one presence, so the day section shows either one row or the empty view.
    if (s.getToday() != null) {
      presencesToday.add(s.getToday());
    }
    // The adapter serves only as a row factory; its list here has 0 or 1 entries.
    final GradePresenceAdapter gradePresenceAdapterThisDay = new GradePresenceAdapter(fragment.getContext(), presencesToday, fragment);
    int countThisDay = gradePresenceAdapterThisDay.getCount();
    if (countThisDay == 0) {
      // 0 is VISIBLE and 8 is GONE: exactly one of the list and the empty view is shown.
      emptyPresencesThisDay.setVisibility(View.VISIBLE);
      linearPresences.setVisibility(View.GONE);
    } else {
      emptyPresencesThisDay.setVisibility(View.GONE);
      linearPresences.setVisibility(View.VISIBLE);
      for (int i = 0; i < countThisDay; i++) {
        // getView is called with no recycled view and no parent, and every row is added at once,
        // so long lists are all built up front.
        linearPresences.addView(gradePresenceAdapterThisDay.getView(i, null, null));
      }
    } 
    TextView presencesThisSchoolyear = view.findViewById(R.id.presences_this_schoolyear);
    // The school-year label is worked out from the project's date, read in yyyyMMdd format.
    String object = DateFormatters.getSchoolyearFromDate(project.getFormattedDate(), DateFormatters.yyyyMMdd);
    // The school-year label is passed as the format argument of the string resource.
    presencesThisSchoolyear.setText(fragment.getString(R.string.GRADEBOOK_PRESENCES_OF_SCHOOLYEAR, object));
    final LinearLayout linearPresencesSchoolyear = view.findViewById(R.id.linear_presences_schoolyear);
    final View emptyPresencesThisSchoolyear = view.findViewById(R.id.empty_presences_this_schoolyear);
    // The school-year list is handed over as received; if it is empty, the count is 0 and the
    // empty view shows instead.
    final GradePresenceAdapter gradePresenceAdapterSchoolyear = new GradePresenceAdapter(fragment.getContext(), s.getSchoolyear(), fragment);
    int countSchoolyear = gradePresenceAdapterSchoolyear.getCount();
    if (countSchoolyear == 0) {
      emptyPresencesThisSchoolyear.setVisibility(View.VISIBLE);
      linearPresencesSchoolyear.setVisibility(View.GONE);
    } else {
      emptyPresencesThisSchoolyear.setVisibility(View.GONE);
      linearPresencesSchoolyear.setVisibility(View.VISIBLE);
      for (int i = 0; i < countSchoolyear; i++) {
        linearPresencesSchoolyear.addView(gradePresenceAdapterSchoolyear.getView(i, null, null));
      }
    } 
    final AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getContext());
    builder.setView(view);
    // mPupil must be set on the fragment before accept runs, or the title cannot be read.
    builder.setTitle((fragment.mPupil).getFullname());
    Dialog dialog = builder.create();
    dialog.show();
    // Integer division halves the width: 1080 px gives 540, so the dialog is 540 by 540; an odd
    // width such as 1081 also gives 540.
    int size = (ScreenUtils.getScreenSizeInPixels(fragment.getActivity())).width / 2;
    // The dialog is made square, both sides half the screen width, after show() so the window
    // already exists.
    dialog.getWindow().setLayout(size, size);
  }
  
  public final ProjectsFragment fragment;
  
  public final Project project;
}
