/*
 * Shows an undimmed dialog, pinned to the left, for editing one pupil's report comment and an
 * optional symbol. The constructor inflates the layout, wires the buttons and key handling, and
 * shows the dialog at once. The fields stay empty until onReceiveGrade fills them from a Bundle.
 * Enter, from the button or the keyboard, goes through userPressedEnter. It copies the edited text
 * back into the shared reportCell, checks the comment length against maxLength and sends the cell
 * on through mGradeReceiverToFrament with result code 1. onReceiveGrade has to run before Enter is
 * pressed, because userPressedEnter writes into reportCell.
 */
package be.garvevel.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import be.garvevel.mobile.R;
import be.garvevel.mobile.model.gradebook.Pupil;
import be.garvevel.mobile.model.gradebook.ReportCell;
import be.garvevel.mobile.modules.gradebook.IReportGradeReceiver;
import be.garvevel.mobile.modules.gradebook.ReportGradeReceiver;
import be.garvevel.mobile.utils.AvatarHelper;
import be.garvevel.widget.dialogs.DialogHelper;

public class ReportGradePopup implements DialogInterface.OnKeyListener, IReportGradeReceiver {
    public TextView pupilNameTextView;
    public ImageView avatarView;
    public EditText infoTextView;
    public EditText symbolTextView;
    public TextView gradeTextView;
    public TextView courseTextView;
    public TextView clazzReportTextView;
    public ReportCell reportCell;
    public ReportGradeReceiver mGradeReceiverToFrament;
    public ReportGradeReceiver mGradeReceiverToPopup;
    public AlertDialog dialog;
    public ImageButton buttonEnter;
    public View buttonClose;
    public Activity appContext;
    /**
     * Upper limit on the comment's character count, which is also put into the too-long message
     * shown to the user.
     */
    public long maxLength;
    public View symbolContainer;

    public ReportGradePopup(Activity appContextP, boolean requestForSymbol, long maxLengthP, ReportGradeReceiver receiver) {
        // Because this receiver holds this popup as its mReceiver, incoming grade data can reach
        // onReceiveGrade. new Handler() binds it to the looper of the thread that builds the
        // popup.
        this.mGradeReceiverToPopup = new ReportGradeReceiver(new Handler());
        mGradeReceiverToPopup.mReceiver = this;
        appContext = appContextP;
        mGradeReceiverToFrament = receiver;
        maxLength = maxLengthP;
        View contentView = LayoutInflater.from(appContext).inflate(R.layout.popup_gradebook_report_remark, null, false);
        pupilNameTextView = (TextView) contentView.findViewById(R.id.popup_gradebook_pupilname);
        courseTextView = (TextView) contentView.findViewById(R.id.popup_gradebook_coursename);
        clazzReportTextView = (TextView) contentView.findViewById(R.id.popup_gradebook_clazz_reportname);
        gradeTextView = (TextView) contentView.findViewById(R.id.popup_gradebook_grade);
        infoTextView = (EditText) contentView.findViewById(R.id.popup_gradebook_info);
        symbolContainer = contentView.findViewById(R.id.popup_gradebook_symbol_container);
        // INVISIBLE rather than GONE keeps the symbol area's space, so the popup has the same size
        // with or without a symbol.
        symbolContainer.setVisibility(requestForSymbol ? View.VISIBLE : View.INVISIBLE);
        avatarView = (ImageView) contentView.findViewById(R.id.avatar);
        symbolTextView = (EditText) contentView.findViewById(R.id.popup_gradebook_symbol);
        // Focus starts in the comment field, so onKey passes keys through to it from the start.
        infoTextView.requestFocus();
        buttonEnter = contentView.findViewById(R.id.buttonEnter);
        buttonClose = contentView.findViewById(R.id.btn_close);

        buttonEnter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                userPressedEnter();
            }
        });

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });

        // show() creates the dialog window, so the window attributes below can only be changed
        // after this call.
        dialog = new AlertDialog.Builder(appContext).setView(contentView).setOnKeyListener(this).show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // For example, a popup_width of 400 px gives a width of 600 px; the int cast drops any
        // fraction.
        layoutParams.width = (int) (appContextP.getResources().getDimensionPixelSize(R.dimen.popup_width) * 1.5);
        layoutParams.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
        // Clearing FLAG_DIM_BEHIND together with the zero dimAmount below leaves the screen behind
        // the popup undimmed.
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // horizontalMargin is a fraction of the screen width, so 5 px on a 1080 px wide screen
        // becomes about 0.0046.
        layoutParams.horizontalMargin = 5f / appContextP.getResources().getDisplayMetrics().widthPixels;
        layoutParams.flags &= ~WindowManager.LayoutParams.FLAG_SCALED;
        layoutParams.dimAmount = 0;

        window.setAttributes(layoutParams);
    }

    @Override
    public boolean onKey(DialogInterface dialogInterface, int i, KeyEvent keyEvent) {
        // While either text field has focus, returning false lets the key reach that EditText, so
        // typing works as usual.
        if (infoTextView.hasFocus() || symbolTextView.hasFocus()) {
            return false;
        }

        // Non-down events such as ACTION_UP are consumed without action, so a press acts once, on
        // its down event.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN) {
            return true;
        }

        switch (i) {
            case KeyEvent.KEYCODE_ENTER:
                userPressedEnter();
                return true;
            case KeyEvent.KEYCODE_ESCAPE:
            case KeyEvent.KEYCODE_BACK:
                dialog.dismiss();
                return true;
        }
        // Other keys are consumed as well and do nothing.
        return true;
    }

    @Override
    public void onReceiveGrade(int resultCode, Bundle resultData) {
        // The Bundle must carry a ReportCell under "gradeIn" and a Pupil under "PupilIn". The cell
        // and the pupil are dereferenced below without a null check.
        ReportCell reportCellP = (ReportCell) resultData.get("gradeIn");
        Pupil pupil = (Pupil) resultData.get("PupilIn");
        String courseName = resultData.getString("CourseNameIn");
        String reportName = resultData.getString("ReportNameIn");
        String className = resultData.getString("ClazzNameIn");

        pupilNameTextView.setText(pupil.getFullName());
        AvatarHelper.setAvatarUrlPng(avatarView, pupil.getAvatarUrl());

        reportCell = reportCellP;
        if (reportCell.getGrade() != null) {
            // The decimal point becomes a comma, so a grade of 7.5 shows as "7,5"; a null grade
            // clears the text.
            gradeTextView.setText(reportCell.getGrade().toString().replace(".", ","));
        } else {
            gradeTextView.setText(null);
        }
        infoTextView.setText(reportCell.getInfo());
        symbolTextView.setText(reportCell.getRating());
        courseTextView.setText(courseName);
        // With a class name the header reads "<class> - <report>"; without one it shows only the
        // report name.
        if (className != null) {
            clazzReportTextView.setText(className + " - " + reportName);
        } else {
            clazzReportTextView.setText(reportName);
        }
    }

    public final void userPressedEnter() {
        // If the Enter button is disabled, keyboard Enter is blocked too, because onKey also calls
        // this method.
        if (!buttonEnter.isEnabled()) {
            return;
        }

        // Without a fragment receiver nothing happens, and reportCell is not updated either.
        if (mGradeReceiverToFrament != null) {
            // The edits are written into reportCell before the length check, so a comment that is
            // too long still stays in the cell while the dialog remains open for correction.
            reportCell.setRating(symbolTextView.getText().toString());
            reportCell.setInfo(infoTextView.getText().toString());

            if (reportCell.getInfo().length() > maxLength) {
                // maxLength is turned into a string and passed as the format argument of the
                // message resource.
                String message = appContext.getString(R.string.GRADEBOOK_REPORT_COMMENT_TOO_LONG, "" + maxLength);
                DialogHelper.showPositiveDialog(appContext, 0,
                        appContext.getString(R.string.gradebook), message,
                        appContext.getString(android.R.string.ok), true, null);
                return;
            }

            Bundle message = new Bundle();
            message.putSerializable("gradeIn", reportCell);
            // Sends result code 1 with the edited cell under the same "gradeIn" key used for
            // input; this method does not dismiss the dialog.
            mGradeReceiverToFrament.send(1, message);
        }
    }

}
