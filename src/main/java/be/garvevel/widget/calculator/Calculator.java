/*
 * Holds an expression of numbers joined by "+", with "," as the decimal separator, and checks its
 * sum against a maximum. The presenter and view edit mInput directly. getCalculation sums the
 * parts and rounds the total to one decimal, getLastNumber exposes the number being typed, and
 * isValid compares the sum with mMaximum.
 */
package be.garvevel.widget.calculator;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class Calculator {

    /**
     * Upper bound for the sum; isValid fails once the total goes above it.
     */
    public float mMaximum;

    /**
     * The valid values which can be consumed by the calculator
     */
    public static final List<String> validValues = new ArrayList<>();

    /**
     * The input
     */
    public String mInput = "";

    public Calculator(float maximum) {
        this.mMaximum = maximum;

        // digits
        for (int i = 0; i < 10; i++) {
            validValues.add("" + i);
        }
        // +
        validValues.add("+");
        // comma
        validValues.add(",");
    }

    /**
     * Splits on "+", and String.split drops trailing empty parts. So "3+4,5" gives "4,5", "3+"
     * gives "3" and "" gives "", while an input made only of "+" signs yields null.
     */
    public String getLastNumber() {
        String[] split = mInput.split("\\+");

        if (split.length == 0) {
            return null;
        } else {
            return split[split.length-1];
        }
    }

    /**
     * Each part has "," turned into "." before parsing. Empty parts are skipped, and parts that
     * fail to parse are logged and left out. The result is null when nothing parses, for example
     * on empty input.
     */
    public Float getCalculation() {
        String[] split = mInput.split("\\+");

        ArrayList<Float> list = new ArrayList<>();

        for (String aSplit : split) {
            try {
                aSplit = aSplit.replaceAll(",", ".");
                if (!aSplit.isEmpty()) {
                    list.add(Float.parseFloat(aSplit));
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        if (list.isEmpty()) {
            return null;
        } else {
            float result = 0;

            for (Float f : list) {
                result += f;
            }

            // Rounds to one decimal using Locale.US, so the text uses "." and Float.valueOf can
            // read it back: "0,1+0,2" sums to a float near 0.3 and comes back as 0.3.
            return Float.valueOf(String.format(Locale.US, "%.1f", result));
        }
    }

    /**
     * A missing sum counts as valid. With mMaximum 20, "15+6" sums to 21 and is invalid, while
     * exactly 20 is still valid.
     */
    public boolean isValid() {
        Float calculation = getCalculation();
        return calculation == null || calculation <= mMaximum;
    }
}
