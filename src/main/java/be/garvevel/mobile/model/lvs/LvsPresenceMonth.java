/*
 * Getters only; nothing in the class changes name, date or current after the object is built.
 */
package be.garvevel.mobile.model.lvs;

/**
 * A month offered in the class presences spinner; date is sent back to load that month.
 */
public class LvsPresenceMonth {
    private String name;
    private String date;
    private boolean current;

    public String getName() {
        return name;
    }

    public String getDate() {
        return date;
    }

    public boolean isCurrent() {
        return current;
    }
}
