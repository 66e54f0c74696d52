/*
 * A popup for entering or editing one pupil's grade on an evaluation, either as a number on a
 * calculator view or by picking a rating symbol, together with a comment, option codes and the
 * pupil's presences. The constructor inflates and wires the layout but shows nothing. Each
 * onReceiveGrade call fills the views from a Bundle holding the grade, pupil and evaluation, and
 * only the first call creates the dialog and places it beside the tapped cell. userPressedEnter
 * writes the edited values back into the Grade and sends it through the receiver given to the
 * constructor. When the period is closed, editing controls are hidden or disabled.
 */
package be.garvevel.mobile.modules.gradebook.dialogs;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import be.albatroz.utils.Android;
import be.garvevel.mobile.Application;
import be.garvevel.mobile.R;
import be.garvevel.mobile.common.DateFormatters;
import be.garvevel.mobile.common.interfaces.SchedulerProvider;
import be.garvevel.mobile.model.gradebook.Evaluation;
import be.garvevel.mobile.model.gradebook.Grade;
import be.garvevel.mobile.model.gradebook.GradePresence;
import be.garvevel.mobile.model.gradebook.GradePresenceDayPart;
import be.garvevel.mobile.model.gradebook.Option;
import be.garvevel.mobile.model.gradebook.Period;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.projects.Rating;
import be.garvevel.mobile.modules.gradebook.GradeReceiver;
import be.garvevel.mobile.modules.gradebook.IGradeReceiver;
import be.garvevel.mobile.modules.gradebook.adapters.EvaluationRatingAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.GradePresenceAdapter;
import be.garvevel.mobile.modules.gradebook.adapters.OptionAdapter;
import be.garvevel.mobile.modules.gradebook.responses.GetPresencesSchoolyearObject;
import be.garvevel.mobile.services.interfaces.GradebookRepository;
import be.garvevel.mobile.services.responses.SuccessCallback;
import be.garvevel.mobile.utils.AvatarHelper;
import be.garvevel.mobile.utils.ScreenUtils;
import be.garvevel.widget.calculator.CalculatorView;
import be.garvevel.widget.dialogs.DialogHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import timber.log.Timber;

public class EvaluationGradeKeyboardDialog implements IGradeReceiver, GradePresenceAdapter.Listener {
  /**
   * Destination for edited grades: userPressedEnter sends each result on it with result code 1.
   */
  public GradeReceiver receiver;
  public Activity context;
  public AlertDialog dialog;

  public Button btnOk;
  public Button btnCancel;
  public Button btnDelete;
  public TextView pupilNameTextView;
  public ImageView avatarView;
  public EditText commentTextView;
  public View extraCodes;
  public LinearLayout linearMetaOptions;
  public CalculatorView mCalculator;
  public LinearLayout linearRatings;
  public View presencesEmptyView;
  public TextView presencesThisSchoolyear;
  public LinearLayout presencesThisDayLinearLayout;
  public AlertDialog.Builder builder;
  /**
   * Horizontal centre of the tapped grid cell in pixels, used only when the dialog is first shown,
   * to place it beside that cell.
   */
  public int cellCenterX;

  /**
   * Receiver whose mReceiver is this object, so grades and pupils delivered through it end up in
   * onReceiveGrade.
   */
  public GradeReceiver mGradeAndPupilReceiver;

  public Grade grade;
  public Pupil pupil;
  public Evaluation evaluation;

  public final GradebookRepository gradebookService =
      Application.getInstance().appComponent.gradebookRepository();
  public final SchedulerProvider schedulerProvider =
      Application.getInstance().appComponent.schedulerProvider();
  /**
   * Set by the first onReceiveGrade call, so the dialog is created and positioned once; later
   * calls only refill the open dialog's views.
   */
  public boolean dialogShown = false;
  /**
   * Single progress dialog shared by both presence loads; it is null whenever none is showing.
   */
  public ProgressDialog pDialog;

  /**
   * Option strings (Option.getOption values) currently ticked; userPressedEnter copies them into
   * the grade's items.
   */
  public List<String> optionsSelected = new ArrayList<>();
  /**
   * Every available option, in the insertion order of the map passed to the constructor.
   */
  public List<Option> optionsAllItems = new ArrayList<>();
  /**
   * Rating chosen on screen for a rating evaluation; null means no rating, which clears the
   * grade's rating and icon on save.
   */
  public Rating mSelectedRating;

  /**
   * Decides whether editing is allowed: it controls the OK and delete buttons, option and rating
   * clicks, the comment field and calculator input.
   */
  public final Period mCurrentPeriod;

  /**
   * Called from the dialog's dismiss listener, so it fires whichever path closes the dialog.
   */
  public interface Listener {
    void onDismiss();
  }

  public EvaluationGradeKeyboardDialog(
      Activity context,
      GradeReceiver receiver,
      int cellCenterX,
      LinkedHashMap<String, Option> options,
      Period period,
      Listener listener) {
    this.mCurrentPeriod = period;
    this.context = context;
    // The Handler binds to the looper of the thread running the constructor, so grades sent
    // through this receiver are handled on that thread.
    mGradeAndPupilReceiver = new GradeReceiver(new Handler());
    mGradeAndPupilReceiver.mReceiver = this;

    optionsAllItems.addAll(options.values());

    this.receiver = receiver;
    View view =
        LayoutInflater.from(this.context)
            .inflate(R.layout.popup_gradebook_keyboard_grade_new, null, false);
    view.findViewById(R.id.linear_layout_presences).setVisibility(View.VISIBLE);
    view.findViewById(R.id.bottom_buttons).setVisibility(View.VISIBLE);
    btnOk = view.findViewById(R.id.btn_ok);
    btnCancel = view.findViewById(R.id.btn_cancel);
    btnDelete = view.findViewById(R.id.btn_delete);
    pupilNameTextView = view.findViewById(R.id.txt_pupil_name);
    pupilNameTextView.setVisibility(View.VISIBLE);
    commentTextView = view.findViewById(R.id.edit_text_comment);
    avatarView = view.findViewById(R.id.avatar);
    extraCodes = view.findViewById(R.id.extra_codes);
    linearMetaOptions = view.findViewById(R.id.linear_extra_codes);

    presencesEmptyView = view.findViewById(R.id.empty_presences_this_day);
    presencesThisSchoolyear = view.findViewById(R.id.presences_this_schoolyear);
    presencesThisDayLinearLayout = view.findViewById(R.id.presences_this_day_linear_layout);

    TextView txtViewDescription = view.findViewById(R.id.txt_description);
    txtViewDescription.setText(this.context.getText(R.string.evaluation_comment));

    // Must come after mCurrentPeriod, extraCodes and linearMetaOptions are set, because
    // setOptionsView uses all three; optionsSelected is still empty, so nothing is ticked yet.
    setOptionsView();

    mCalculator = view.findViewById(R.id.calculator_view);
    linearRatings = view.findViewById(R.id.linear_ratings);

    // Next and previous both save the current grade; they differ only in the ARG_NEXT flag sent
    // with it.
    view.findViewById(R.id.btn_next)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                userPressedEnter(true);
              }
            });

    view.findViewById(R.id.btn_previous)
        .setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                userPressedEnter(false);
              }
            });

    builder = new AlertDialog.Builder(this.context);
    builder.setView(view);

    btnCancel.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            dismiss();
          }
        });

    // With a closed period OK is hidden, and because the dialog is not cancelable, Cancel is left
    // as the way to close it.
    btnOk.setVisibility(period.isOpen() ? View.VISIBLE : View.GONE);
    btnOk.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Saves, then closes; if userPressedEnter returns early without sending, the dialog
            // still closes.
            userPressedEnter(true);
            dismiss();
          }
        });
    builder.setOnDismissListener(
        new DialogInterface.OnDismissListener() {
          @Override
          public void onDismiss(DialogInterface dialog) {
            listener.onDismiss();
          }
        });
    // Back presses and outside touches do not close the popup; only the dismiss() calls do.
    builder.setCancelable(false);
    this.cellCenterX = cellCenterX;
  }

  /**
   * Does nothing before the first onReceiveGrade call, since the dialog is created there.
   */
  public void dismiss() {
    if (dialog != null) dialog.dismiss();
  }

  public void dismissProgressDialog() {
    if (pDialog != null && pDialog.isShowing()) {
      pDialog.dismiss();
    }
    // Cleared so the next showProgressDialog builds a fresh dialog instead of updating a dismissed
    // one.
    pDialog = null;
  }

  @Override
  public void onReceiveGrade(int resultCode, Bundle resultData) {
    Grade grade = (Grade) resultData.get("gradeIn");
    pupil = (Pupil) resultData.get("PupilIn");
    evaluation = (Evaluation) resultData.get("EvaluationIn");

    boolean isPeriodOpen = mCurrentPeriod.isOpen();

    commentTextView.setEnabled(isPeriodOpen);

    // Rating evaluations hide the calculator; the rating row is emptied here and rebuilt by
    // setRatingViews further down.
    if (evaluation.isRatingType()) {
      mCalculator.setVisibility(View.GONE);
      linearRatings.removeAllViews();
      linearRatings.setVisibility(View.VISIBLE);
      linearRatings.setEnabled(isPeriodOpen);
    } else {
      mCalculator.setVisibility(View.VISIBLE);
      linearRatings.setVisibility(View.GONE);
      mCalculator.setTitle(evaluation.getTitle());
      mCalculator.setMaximum(evaluation.getMax());
      // Reset before loading the value so a previous pupil's input does not carry over when the
      // grade is null.
      mCalculator.reset();

      if (grade != null) {
        mCalculator.setInputValue(grade.getGrade());
      }
      // The calculator's own enter key saves and moves to the next cell, like btn_next, but leaves
      // the dialog open.
      mCalculator.setListener(
          new SuccessCallback<Float>() {
            @Override
            public void onSuccess(Float value) {
              userPressedEnter(true);
            }
          });
      if (!isPeriodOpen) {
        mCalculator.disableInput();
      }
    }

    pupilNameTextView.setText(pupil.getFullName());
    AvatarHelper.setAvatarUrlPng(avatarView, pupil.getAvatarUrl());
    this.grade = grade;

    if (evaluation.isRatingType()) {
      // Looks up the stored symbol among the scale symbols, e.g. a stored symbol found second in
      // the scale selects that Rating object for highlighting.
      if (grade.getRating() != null) {
        // Matches the stored symbol against the scale. If nothing matches, mSelectedRating stays
        // null.
        mSelectedRating = null;
        for (Rating getScaleSymbol : evaluation.getScaleSymbols()) {
          if (getScaleSymbol.getSymbol().equals(grade.getRating())) {
            mSelectedRating = getScaleSymbol;
            break;
          }
        }
      } else {
        mSelectedRating = null;
      }
      setRatingViews();
    }

    commentTextView.setText(grade.getInfo());

    // Replaces the ticked options with this grade's items before redrawing, so ticks from the
    // previous grade do not remain.
    optionsSelected.clear();

    for (String info : grade.getItems()) {
      optionsSelected.add(info);
    }

    setOptionsView();

    // The "this day" list holds at most one entry, the grade's own presence, so count below is 0
    // or 1.
    List<GradePresence> presenceToUse = new ArrayList<>();
    if (this.grade.getPresence() != null) {
      presenceToUse.add(this.grade.getPresence());
    }

    presencesThisDayLinearLayout.removeAllViews();
    // This object is the adapter's listener, so a tapped day part reaches onShow, which loads its
    // hour blocks.
    GradePresenceAdapter adapter = new GradePresenceAdapter(context, presenceToUse, this);
    int count = adapter.getCount();

    if (count == 0) {
      presencesThisDayLinearLayout.setVisibility(View.GONE);
      presencesEmptyView.setVisibility(View.VISIBLE);
    } else {
      presencesThisDayLinearLayout.setVisibility(View.VISIBLE);
      presencesEmptyView.setVisibility(View.GONE);
      for (int i = 0; i < count; i++) {
        // Rows are built without recycling and added straight to the LinearLayout, which was
        // emptied just above.
        View v = adapter.getView(i, null, null);
        presencesThisDayLinearLayout.addView(v);
      }
    }

    presencesThisSchoolyear.setVisibility(View.VISIBLE);
    presencesThisSchoolyear.setText(
        context.getString(
            R.string.GRADEBOOK_PRESENCES_OF_SCHOOLYEAR,
            DateFormatters.getSchoolyearFromDate(
                evaluation.getDate(), DateFormatters.yyyyMMdd)));
    // Tapping the school-year label loads the pupil's presences for the evaluation date and shows
    // them in a second dialog titled with the pupil's name.
    presencesThisSchoolyear.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            showProgressDialog(
                null, context.getString(R.string.GRADEBOOK_LOADING_PRESENCES), false);
            // The response passes through schedulerProvider's singleTransformIoToUi before the
            // callbacks, which touch views.
            gradebookService
                .getPresencesDetailsByPupilAndDate(
                    pupil.getPupilId(), evaluation.getDate())
                .compose(schedulerProvider.singleTransformIoToUi())
                .subscribe(
                    new Consumer<GetPresencesSchoolyearObject>() {
                      @Override
                      public void accept(GetPresencesSchoolyearObject data) throws Exception {
                        List<GradePresence> presenceToUse = data.getSchoolyear();
                        View v =
                            LayoutInflater.from(context)
                                .inflate(R.layout.popup_gradebook_presences, null);
                        TextView pupilNameTextView =
                            v.findViewById(R.id.presences_this_schoolyear);
                        LinearLayout linearLayout = v.findViewById(R.id.linear_presences);
                        View emptyV = v.findViewById(R.id.empty_presences);
                        pupilNameTextView.setText(
                            context.getString(
                                R.string.GRADEBOOK_PRESENCES_OF_SCHOOLYEAR,
                                DateFormatters.getSchoolyearFromDate(
                                    evaluation.getDate(), DateFormatters.yyyyMMdd)));

                        GradePresenceAdapter adapter =
                            new GradePresenceAdapter(context, presenceToUse, EvaluationGradeKeyboardDialog.this);
                        int count = adapter.getCount();
                        if (count > 0) {
                          emptyV.setVisibility(View.GONE);
                          linearLayout.setVisibility(View.VISIBLE);
                          for (int i = 0; i < count; i++) {
                            View v2 = adapter.getView(i, null, null);
                            linearLayout.addView(v2);
                          }
                        } else {
                          emptyV.setVisibility(View.VISIBLE);
                          linearLayout.setVisibility(View.GONE);
                        }
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                        alertDialog.setView(v);
                        alertDialog.setTitle(pupil.getFullName());

                        AlertDialog dialog = alertDialog.create();
                        dialog.show();

                        // The second dialog is a square half the screen width on each side, e.g.
                        // 640 by 640 pixels on a 1280-pixel-wide screen.
                        int iScreenSize = ScreenUtils.getScreenSizeInPixels(context).width / 2;
                        dialog.getWindow().setLayout(iScreenSize, iScreenSize);

                        // On success the progress dialog closes after the presences dialog is
                        // shown; on failure the error is only logged and the progress dialog
                        // closed.
                        dismissProgressDialog();
                      }
                    },
                    new Consumer<Throwable>() {
                      @Override
                      public void accept(Throwable error) throws Exception {
                        Timber.e(error);
                        dismissProgressDialog();
                      }
                    });
          }
        });

    // Button wiring, creation and positioning happen once; the delete setup therefore follows the
    // type of the first evaluation received.
    if (!dialogShown) {
      dialogShown = true;
      if (evaluation.isRatingType()) {
        // Delete is offered only for rating evaluations in an open period.
        btnDelete.setVisibility(mCurrentPeriod.isOpen() ? View.VISIBLE : View.GONE);
        btnDelete.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                DialogHelper.areYouSureDialog(
                    context,
                    null,
                    null,
                    new DialogHelper.SimpleDialogCallbacks() {
                      @Override
                      public void onPositiveClick(DialogInterface dialog) {
                        // Clears the state userPressedEnter reads: a null rating clears the
                        // grade's rating and icon, the comment becomes empty and both item lists
                        // are emptied.
                        mSelectedRating = null;
                        commentTextView.setText(null);
                        EvaluationGradeKeyboardDialog.this.grade.getItems().clear();
                        optionsSelected.clear();

                        userPressedEnter(true);
                        dismiss();
                      }

                      @Override
                      public void onNegativeClick(DialogInterface dialog) {}

                      @Override
                      public void onNeutralClick(DialogInterface dialog) {}
                    });
              }
            });
      } else {
        btnDelete.setVisibility(View.GONE);
        btnDelete.setOnClickListener(null);
      }

      // Popup width from resources, used both for the window width and for the placement below.
      int iPopupWidth = context.getResources().getDimensionPixelSize(R.dimen.gradebook_popup_grade_width);
      dialog = builder.create();
      dialog.show();

      WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
      // Copying the current attributes first keeps every other window setting and overrides only
      // the width.
      layoutParams.copyFrom(dialog.getWindow().getAttributes());
      layoutParams.width = iPopupWidth;
      dialog.getWindow().setAttributes(layoutParams);

      Window window = dialog.getWindow();
      WindowManager.LayoutParams params = window.getAttributes();

      // With LEFT gravity, params.x is an offset from the left edge of the screen.
      params.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
      int screenWidth = Android.getDisplayWidth(context);

      // Place the popup right of the cell, or left of it when it would run off screen
      int cellWidth = context.getResources().getDimensionPixelSize(R.dimen.gradebook_cell_width);
      // Right of the cell unless it overflows, e.g. centre 900, cell width 100, popup 400, screen
      // 1280: left is 950, 950 + 400 = 1350 > 1280, so left becomes 900 - 50 - 400 = 450.
      int left = cellCenterX + (cellWidth / 2);
      if (left + iPopupWidth > screenWidth) {
        left = cellCenterX - (cellWidth / 2) - iPopupWidth;
      }

      params.x = left;
      // Removes the dimming so the grade grid behind the popup stays fully visible.
      params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
      params.dimAmount = 0.0f;
      window.setAttributes(params);
    }
  }

  @Override
  public void onShow(final GradePresenceDayPart part) {
    final String dateStr = part.getPresenceDate();
    showProgressDialog(null, context.getString(R.string.GRADEBOOK_LOADING_PRESENCES), false);

    gradebookService
        .getPresenceHourBlocksByPupilAndDate(pupil.getPupilId(), dateStr)
        .compose(schedulerProvider.singleTransformIoToUi())
        .subscribe(
            new Consumer<List>() {
              @Override
              public void accept(List hourBlocks) throws Exception {
                dismissProgressDialog();
                PresencesDialogs.showPresencesByHourDialog(
                    context, dateStr, hourBlocks, pupil.getFullName());
              }
            },
            new Consumer<Throwable>() {
              @Override
              public void accept(Throwable error) throws Exception {
                Timber.e(error);
                dismissProgressDialog();
              }
            });
  }

  /**
   * Rebuilds every option view from scratch; a click toggles that option's string in
   * optionsSelected and redraws, so ticks always reflect the list.
   */
  public final void setOptionsView() {
    if (optionsAllItems.isEmpty()) {
      extraCodes.setVisibility(View.GONE);
    } else {
      extraCodes.setVisibility(View.VISIBLE);
    }
    linearMetaOptions.removeAllViews();
    OptionAdapter adapter = new OptionAdapter(context, optionsAllItems, optionsSelected);
    for (int i = 0; i < adapter.getCount(); i++) {
      final Option info = (Option) adapter.getItem(i);
      View view = adapter.getView(i, null, null);
      if (mCurrentPeriod.isOpen()) {
        view.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                // Toggles only once a grade has been loaded, but the list is redrawn either way.
                if (grade != null) {
                  if (!optionsSelected.contains(info.getOption())) {
                    optionsSelected.add(info.getOption());
                  } else {
                    // remove(Object) drops the first equal string; the contains check prevents
                    // duplicates, so that is the only one.
                    optionsSelected.remove(info.getOption());
                  }
                }
                setOptionsView();
              }
            });
      }

      linearMetaOptions.addView(view);
    }
  }

  /**
   * Rebuilds the rating row with the current selection highlighted; a click only changes
   * mSelectedRating and redraws, and nothing is saved until userPressedEnter.
   */
  public final void setRatingViews() {
    final List<Rating> ratings = evaluation.getScaleSymbols();

    linearRatings.removeAllViews();
    EvaluationRatingAdapter adapter = new EvaluationRatingAdapter(context, ratings, mSelectedRating);
    for (int i = 0; i < adapter.getCount(); i++) {
      // Taken from the same list given to the adapter, at the same index, so the click selects the
      // rating that view shows.
      final Rating rating = ratings.get(i);
      View v = adapter.getView(i, null, null);
      if (mCurrentPeriod.isOpen()) {
        v.setOnClickListener(
            new View.OnClickListener() {
              @Override
              public void onClick(View view) {
                mSelectedRating = rating;
                setRatingViews();
              }
            });
      }

      linearRatings.addView(v);
    }
  }

  /**
   * Keeps at most one progress dialog: if one exists, only its message is replaced; with a null
   * context nothing is shown.
   */
  public void showProgressDialog(String title, String message, boolean cancelable) {
    if (pDialog == null) {
      if (context != null) {
        pDialog = new ProgressDialog(context);
        pDialog.setTitle(null);
        pDialog.setMessage(message);
        pDialog.setIndeterminate(false);
        pDialog.setCancelable(cancelable);
        pDialog.show();
      }
    } else {
      pDialog.setTitle(null);
      pDialog.setMessage(message);
    }
  }

  /**
   * Copies the on-screen state into the grade and sends it with the direction flag; without a
   * loaded grade nothing is sent.
   */
  public final void userPressedEnter(boolean next) {
    if (grade == null) return;
    if (evaluation.isRatingType()) {
      if (mSelectedRating == null) {
        grade.setRating(null);
        grade.setIcon(null);

      } else {
        grade.setRating(mSelectedRating.getSymbol());
        grade.setIcon(mSelectedRating.getIcon());
      }
      // The low flag is derived from the stored symbol, so no rating or an unmatched symbol gives
      // false.
      Rating gradeRating = grade.getRatingObject(evaluation.getScaleSymbols());
      grade.setLow(gradeRating != null && gradeRating.isLow());

    } else {
      // In an open period nothing is saved while the calculator's enter container is disabled; in
      // a closed period the calculator's result is written regardless.
      if (mCurrentPeriod.isOpen() && !mCalculator.mBtnEnterContainer.isEnabled()) return;
      grade.setGrade(mCalculator.getResult());
    }
    grade.setInfo(commentTextView.getText().toString());
    // Cleared and refilled so the grade's items equal optionsSelected, in selection order.
    grade.getItems().clear();
    grade.getItems().addAll(optionsSelected);
    Bundle result = new Bundle();
    // Same "gradeIn" key that onReceiveGrade reads.
    result.putSerializable("gradeIn", grade);
    result.putBoolean("ARG_NEXT", next);

    receiver.send(1, result);
  }
}
