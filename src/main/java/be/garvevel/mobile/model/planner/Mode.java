/*
 * Names the two planner views: a week or a single day.
 */
package be.garvevel.mobile.model.planner;

public enum Mode {
    WEEK, DAY
}
