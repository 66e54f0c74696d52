/*
 * Serializable holder of one nullable Integer; the no-argument constructor leaves it null, which
 * callers can tell apart from a count of zero.
 */
package be.garvevel.mobile.model;

import java.io.Serializable;

/**
 * Tells whether an entry (postbox, folder) has children, and how many unread ones it counts.
 */
public class ChildIndicator implements Serializable {
    private Integer counter;

    public ChildIndicator() {
    }

    public ChildIndicator(Integer counter) {
        this.counter = counter;
    }

    public Integer getCounter() {
        return counter;
    }

    public void setCounter(Integer counter) {
        this.counter = counter;
    }
}
