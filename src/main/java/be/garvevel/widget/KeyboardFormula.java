/*
 * Shows an on-screen keyboard dialog for typing a formula, checks every edit with a
 * FormulaValidator built from the allowed variable names, and sends the accepted text to a
 * ResultReceiver. On-screen keys (through KeybButtonHandler, which appends the key's label) and
 * hardware keys (through onKey) both feed userPressed, userPressedDelete and userPressedEnter.
 * These route through validate, which sets the error line, the text colour and whether Enter is
 * enabled, and then writes the candidate text into formulaTextView, so that view is the only store
 * of the formula. The constructor shows the dialog at once, docked at the bottom at 97% of the
 * display width.
 */
package be.garvevel.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import be.albatroz.utils.Android;
import be.garvevel.mobile.R;
import be.garvevel.mobile.modules.gradebook.FormulaValidator;

import java.util.Objects;
import java.util.TreeSet;

public class KeyboardFormula implements DialogInterface.OnKeyListener {

    /**
     * Built in the constructor from the variable set; it throws ValidatorException for text it
     * rejects.
     */
    public FormulaValidator    validator;
    public Context             context;
    /**
     * Assigned when the constructor shows the dialog; Close, Back, Escape and a successful Enter
     * dismiss it.
     */
    public AlertDialog         dialog;

    /**
     * Holds the current formula; each edit reads its text, builds a candidate and writes it back
     * through validate.
     */
    public TextView    formulaTextView;
    /**
     * Shows the validator's message after a rejected edit and is cleared after an accepted one.
     */
    public TextView    errorTextView;

    public Button      button0;
    public Button      button1;
    public Button      button2;
    public Button      button3;
    public Button      button4;
    public Button      button5;
    public Button      button6;
    public Button      button7;
    public Button      button8;
    public Button      button9;

    /**
     * The AQ, ZW, QA and WZ keys change their letter when the layout is toggled; since keys type
     * their label, the letter entered follows the current layout.
     */
    public Button      buttonAQ;
    public Button      buttonZW;
    public Button      buttonE;
    public Button      buttonR;
    public Button      buttonT;
    public Button      buttonY;
    public Button      buttonU;
    public Button      buttonI;
    public Button      buttonO;
    public Button      buttonP;

    public Button      buttonQA;
    public Button      buttonS;
    public Button      buttonD;
    public Button      buttonF;
    public Button      buttonG;
    public Button      buttonH;
    public Button      buttonJ;
    public Button      buttonK;
    public Button      buttonL;
    /**
     * buttonM_ and button_M are two M keys in different rows; the toggle keeps exactly one of them
     * visible.
     */
    public Button      buttonM_;

    public Button      buttonWZ;
    public Button      buttonX;
    public Button      buttonC;
    public Button      buttonV;
    public Button      buttonB;
    public Button      buttonN;
    public Button      button_M;

    public Button      buttonOPAR;
    public Button      buttonCPAR;

    public Button      buttonPlus;
    public Button      buttonMinus;
    public Button      buttonDivide;
    public Button      buttonMultiply;
    /**
     * Two comma keys in different positions, shown one at a time by the layout toggle like the two
     * M keys.
     */
    public Button      buttonComma_;
    public Button      button_Comma;

    public ImageButton buttonDelete;
    /**
     * Its enabled state mirrors the last validation result, and userPressedEnter checks it, so
     * hardware Enter cannot submit a rejected formula either.
     */
    public ImageButton buttonEnter;
    /**
     * Closes the dialog without sending anything to the receiver.
     */
    public View        buttonClose;

    /**
     * Its label names the layout it switches to and is the only record of which layout is active.
     */
    public Button      buttonQwertyAzerty;

    /**
     * Receives result code 0 with the formula under the key "CALL_results".
     */
    public ResultReceiver receiver;

    /**
     * The layout must contain every id looked up below. A null formula leaves the display empty; a
     * non-null one is shown without being validated, so Enter keeps the state the layout gives it
     * until the first edit.
     */
    public KeyboardFormula(Context ctx, TreeSet<String> variables, String formula, ResultReceiver recv) {
        this.receiver = recv;
        this.context = ctx;
        this.validator = new FormulaValidator(context, variables);

        View keybView = LayoutInflater.from(context).inflate(R.layout.popup_gradebook_keyboard_formula, null, false);

        formulaTextView = keybView.findViewById(R.id.popup_lcd);
        if (formula != null) formulaTextView.setText(formula);
        errorTextView = keybView.findViewById(R.id.popup_lcd_error);

        button0 = keybView.findViewById(R.id.button0);
        button1 = keybView.findViewById(R.id.button1);
        button2 = keybView.findViewById(R.id.button2);
        button3 = keybView.findViewById(R.id.button3);
        button4 = keybView.findViewById(R.id.button4);
        button5 = keybView.findViewById(R.id.button5);
        button6 = keybView.findViewById(R.id.button6);
        button7 = keybView.findViewById(R.id.button7);
        button8 = keybView.findViewById(R.id.button8);
        button9 = keybView.findViewById(R.id.button9);

        buttonAQ = keybView.findViewById(R.id.buttonAQ);
        buttonZW = keybView.findViewById(R.id.buttonZW);
        buttonE = keybView.findViewById(R.id.buttonE);
        buttonR = keybView.findViewById(R.id.buttonR);
        buttonT = keybView.findViewById(R.id.buttonT);
        buttonY = keybView.findViewById(R.id.buttonY);
        buttonU = keybView.findViewById(R.id.buttonU);
        buttonI = keybView.findViewById(R.id.buttonI);
        buttonO = keybView.findViewById(R.id.buttonO);
        buttonP = keybView.findViewById(R.id.buttonP);

        buttonQA = keybView.findViewById(R.id.buttonQA);
        buttonS = keybView.findViewById(R.id.buttonS);
        buttonD = keybView.findViewById(R.id.buttonD);
        buttonF = keybView.findViewById(R.id.buttonF);
        buttonG = keybView.findViewById(R.id.buttonG);
        buttonH = keybView.findViewById(R.id.buttonH);
        buttonJ = keybView.findViewById(R.id.buttonJ);
        buttonK = keybView.findViewById(R.id.buttonK);
        buttonL = keybView.findViewById(R.id.buttonL);
        buttonM_ = keybView.findViewById(R.id.buttonM_);

        buttonWZ = keybView.findViewById(R.id.buttonWZ);
        buttonX = keybView.findViewById(R.id.buttonX);
        buttonC = keybView.findViewById(R.id.buttonC);
        buttonV = keybView.findViewById(R.id.buttonV);
        buttonB = keybView.findViewById(R.id.buttonB);
        buttonN = keybView.findViewById(R.id.buttonN);
        button_M = keybView.findViewById(R.id.button_M);

        buttonOPAR = keybView.findViewById(R.id.buttonOPAR);
        buttonCPAR = keybView.findViewById(R.id.buttonCPAR);

        buttonPlus = keybView.findViewById(R.id.buttonPLUS);
        buttonMinus = keybView.findViewById(R.id.buttonMINUS);
        buttonDivide = keybView.findViewById(R.id.buttonDIVIDE);
        buttonMultiply = keybView.findViewById(R.id.buttonMULTIPLY);
        buttonComma_ = keybView.findViewById(R.id.buttonComma_);
        button_Comma = keybView.findViewById(R.id.button_Comma);

        buttonDelete = keybView.findViewById(R.id.buttonDel);
        buttonEnter = keybView.findViewById(R.id.buttonEnter);

        buttonClose = keybView.findViewById(R.id.btn_close);

        buttonQwertyAzerty = keybView.findViewById(R.id.buttonQwertyAzerty);

        // Delete and Enter use the same methods as the hardware DEL and ENTER keys, so both paths
        // behave alike.
        buttonDelete.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { userPressedDelete(); } });
        buttonEnter.setOnClickListener(new View.OnClickListener() { public void onClick(View v) { userPressedEnter(); } });
        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses without sending, unlike Enter.
                if (dialog != null)
                    dialog.dismiss();
            }
        });

        buttonQwertyAzerty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Button btn = (Button) v;
                // The decision is made on the lowercased label, so "Qwerty" and "QWERTY" both
                // match; any other label leaves the keys unchanged.
                String btnTxt = btn.getText().toString().toLowerCase();
                if (btnTxt.equals("qwerty")){

                    //to qwerty
                    buttonAQ.setText("Q");
                    buttonZW.setText("W");
                    buttonQA.setText("A");
                    // INVISIBLE rather than GONE keeps the hidden key's space, so the other keys
                    // in the row do not shift.
                    buttonM_.setVisibility(View.INVISIBLE);
                    buttonWZ.setText("Z");
                    button_M.setVisibility(View.VISIBLE);
                    buttonComma_.setVisibility(View.INVISIBLE);
                    button_Comma.setVisibility(View.VISIBLE);
                    // The label now names the opposite layout, so the next click switches back.
                    btn.setText("Azerty");


                }else if (btnTxt.equals("azerty")){

                    //to azerty
                    buttonAQ.setText("A");
                    buttonZW.setText("Z");
                    buttonQA.setText("Q");
                    buttonM_.setVisibility(View.VISIBLE);
                    buttonWZ.setText("W");
                    button_M.setVisibility(View.INVISIBLE);
                    buttonComma_.setVisibility(View.VISIBLE);
                    button_Comma.setVisibility(View.INVISIBLE);
                    btn.setText("Qwerty");

                }
            }
        });

       // Every character key shares KeybButtonHandler, so each one appends its current label,
       // including operators and parentheses.
       button0.setOnClickListener(KeybButtonHandler);
       button1.setOnClickListener(KeybButtonHandler);
       button2.setOnClickListener(KeybButtonHandler);
       button3.setOnClickListener(KeybButtonHandler);
       button4.setOnClickListener(KeybButtonHandler);
       button5.setOnClickListener(KeybButtonHandler);
       button6.setOnClickListener(KeybButtonHandler);
       button7.setOnClickListener(KeybButtonHandler);
       button8.setOnClickListener(KeybButtonHandler);
       button9.setOnClickListener(KeybButtonHandler);

       buttonAQ.setOnClickListener(KeybButtonHandler);
       buttonZW.setOnClickListener(KeybButtonHandler);
       buttonE.setOnClickListener(KeybButtonHandler);
       buttonR.setOnClickListener(KeybButtonHandler);
       buttonT.setOnClickListener(KeybButtonHandler);
       buttonY.setOnClickListener(KeybButtonHandler);
       buttonU.setOnClickListener(KeybButtonHandler);
       buttonI.setOnClickListener(KeybButtonHandler);
       buttonO.setOnClickListener(KeybButtonHandler);
       buttonP.setOnClickListener(KeybButtonHandler);

       buttonQA.setOnClickListener(KeybButtonHandler);
       buttonS.setOnClickListener(KeybButtonHandler);
       buttonD.setOnClickListener(KeybButtonHandler);
       buttonF.setOnClickListener(KeybButtonHandler);
       buttonG.setOnClickListener(KeybButtonHandler);
       buttonH.setOnClickListener(KeybButtonHandler);
       buttonJ.setOnClickListener(KeybButtonHandler);
       buttonK.setOnClickListener(KeybButtonHandler);
       buttonL.setOnClickListener(KeybButtonHandler);
       buttonM_.setOnClickListener(KeybButtonHandler);

       buttonWZ.setOnClickListener(KeybButtonHandler);
       buttonX.setOnClickListener(KeybButtonHandler);
       buttonC.setOnClickListener(KeybButtonHandler);
       buttonV.setOnClickListener(KeybButtonHandler);
       buttonB.setOnClickListener(KeybButtonHandler);
       buttonN.setOnClickListener(KeybButtonHandler);
       button_M.setOnClickListener(KeybButtonHandler);

        buttonOPAR.setOnClickListener(KeybButtonHandler);
        buttonCPAR.setOnClickListener(KeybButtonHandler);

        buttonPlus.setOnClickListener(KeybButtonHandler);
        buttonMinus.setOnClickListener(KeybButtonHandler);
        buttonDivide.setOnClickListener(KeybButtonHandler);
        buttonMultiply.setOnClickListener(KeybButtonHandler);
        buttonComma_.setOnClickListener(KeybButtonHandler);
        button_Comma.setOnClickListener(KeybButtonHandler);


        // Not cancelable, and every hardware key goes to onKey, so Back closes the dialog only
        // through the explicit case there.
        dialog = new AlertDialog.Builder(context)
            .setView(keybView)
            .setCancelable(false)
            .setOnKeyListener(this)
            .show();

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();

        // The cast truncates, so a display width of 1080 gives 1047 (from 1047.6).
        params.width = (int)(Android.getDisplayWidth(ctx) * 0.97f);
        // Docks the dialog at the bottom, centred horizontally.
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

        window.setAttributes(params);
    }

    public View.OnClickListener KeybButtonHandler = new View.OnClickListener() {
        public void onClick(View v) {
            // Reading the label at click time picks up letters changed by the layout toggle.
            String s = ((Button) v).getText().toString();
            userPressed(s);
        }
    };

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only key-down is handled, so each press acts once and the release does nothing.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            String displayEvent = null;
            switch (keyCode) {
                case KeyEvent.KEYCODE_0:displayEvent = "0"; break;
                case KeyEvent.KEYCODE_1:displayEvent = "1"; break;
                case KeyEvent.KEYCODE_2:displayEvent = "2"; break;
                case KeyEvent.KEYCODE_3:displayEvent = "3"; break;
                case KeyEvent.KEYCODE_4:displayEvent = "4"; break;
                case KeyEvent.KEYCODE_5:displayEvent = "5"; break;
                case KeyEvent.KEYCODE_6:displayEvent = "6"; break;
                case KeyEvent.KEYCODE_7:displayEvent = "7"; break;
                case KeyEvent.KEYCODE_8:displayEvent = "8"; break;
                case KeyEvent.KEYCODE_9:displayEvent = "9"; break;
                // Letter keys always add an uppercase letter, whatever the on-screen layout.
                case KeyEvent.KEYCODE_A:displayEvent = "A"; break;
                case KeyEvent.KEYCODE_B:displayEvent = "B"; break;
                case KeyEvent.KEYCODE_C:displayEvent = "C"; break;
                case KeyEvent.KEYCODE_D:displayEvent = "D"; break;
                case KeyEvent.KEYCODE_E:displayEvent = "E"; break;
                case KeyEvent.KEYCODE_F:displayEvent = "F"; break;
                case KeyEvent.KEYCODE_G:displayEvent = "G"; break;
                case KeyEvent.KEYCODE_H:displayEvent = "H"; break;
                case KeyEvent.KEYCODE_I:displayEvent = "I"; break;
                case KeyEvent.KEYCODE_J:displayEvent = "J"; break;
                case KeyEvent.KEYCODE_K:displayEvent = "K"; break;
                case KeyEvent.KEYCODE_L:displayEvent = "L"; break;
                case KeyEvent.KEYCODE_M:displayEvent = "M"; break;
                case KeyEvent.KEYCODE_N:displayEvent = "N"; break;
                case KeyEvent.KEYCODE_O:displayEvent = "O"; break;
                case KeyEvent.KEYCODE_P:displayEvent = "P"; break;
                case KeyEvent.KEYCODE_Q:displayEvent = "Q"; break;
                case KeyEvent.KEYCODE_R:displayEvent = "R"; break;
                case KeyEvent.KEYCODE_S:displayEvent = "S"; break;
                case KeyEvent.KEYCODE_T:displayEvent = "T"; break;
                case KeyEvent.KEYCODE_U:displayEvent = "U"; break;
                case KeyEvent.KEYCODE_V:displayEvent = "V"; break;
                case KeyEvent.KEYCODE_W:displayEvent = "W"; break;
                case KeyEvent.KEYCODE_X:displayEvent = "X"; break;
                case KeyEvent.KEYCODE_Y:displayEvent = "Y"; break;
                case KeyEvent.KEYCODE_Z:displayEvent = "Z"; break;
                // The hardware comma key enters a period.
                case KeyEvent.KEYCODE_COMMA:displayEvent = "."; break;
                case KeyEvent.KEYCODE_DEL:userPressedDelete(); break;
                case KeyEvent.KEYCODE_ENTER:userPressedEnter(); break;

                // Back and Escape both close the dialog without sending the formula.
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE: this.dialog.dismiss(); break;
            }
            if (displayEvent != null) {
                userPressed(displayEvent);
            }
        }
        // Returning true for every key and action consumes them all, so unlisted keys are
        // swallowed with no effect.
        return true;
    }
    /**
     * Appends the given text to the current formula and validates the result; a null argument
     * changes nothing.
     */
    public final void userPressed(String number) {
        String variableStr = Objects.toString(formulaTextView.getText());

        if (number == null) return;

        // The candidate is shown even when rejected, in red, with Enter disabled.
        validate(formulaTextView.getText().toString() + number);
    }
    /**
     * Removes the last character and revalidates; when the trimmed text has one character or
     * fewer, null is passed and the display is cleared. For example "A+" becomes "A" and is
     * validated, while "A" becomes empty. Clearing skips validation, so the error line, colour and
     * Enter state stay as the previous edit left them.
     */
    public final void userPressedDelete() {
        String variableStr = Objects.toString(formulaTextView.getText());

        if (formulaTextView.getText() == null) {
            formulaTextView.setText(null);
            return;
        }
        variableStr = formulaTextView.getText().toString();
        validate(variableStr.trim().length() > 1 ? variableStr.substring(0, variableStr.length() - 1) : null);
    }
    /**
     * Does nothing while Enter is disabled. Otherwise it sends the displayed text and then
     * dismisses; any exception stops that sequence, so if sending fails the dialog stays open.
     */
    public final void userPressedEnter() {
        String variableStr = Objects.toString(formulaTextView.getText());
        if (!buttonEnter.isEnabled()) return;

        try {
            String result = (formulaTextView.getText() != null) ? formulaTextView.getText().toString() : null;
            Bundle bundle = new Bundle();
            bundle.putString("CALL_results", result);
            receiver.send(0, bundle);
            dialog.dismiss();
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
    }

    /**
     * A null argument clears the display without validating. Otherwise a ValidatorException shows
     * its message, turns the text red and disables Enter, while success clears the message, turns
     * it black and enables Enter. The finally block writes the candidate in both cases, and also
     * when some other exception propagates.
     */
    public final void validate(String f) {
        if (f == null) {
            formulaTextView.setText(null);
            return;
        }
        try {
            validator.validate(f);
            errorTextView.setText(null);
            formulaTextView.setTextColor(Color.BLACK);
            buttonEnter.setEnabled(true);
        } catch (FormulaValidator.ValidatorException e) {
            errorTextView.setText(e.getMessage());
            formulaTextView.setTextColor(Color.RED);
            buttonEnter.setEnabled(false);
        } finally {
            formulaTextView.setText(f);
        }
    }
}
