/*
 * Holds the styleable attribute id array read for the SmscHeader view.
 */
package be.garvevel.mobile.ui;

public final class R$styleable {
    public static final int[] SmscHeader = {2130969114, 2130969277, 2130969886, 2130969928};

    private R$styleable() {
    }
}
