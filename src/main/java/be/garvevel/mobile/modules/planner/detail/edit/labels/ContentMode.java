/*
 * Three named content states; no behaviour or ordering is attached here.
 */
package be.garvevel.mobile.modules.planner.detail.edit.labels;

public enum ContentMode {
    START,
    EMPTY,
    NO_SEARCH_RESULTS
}
