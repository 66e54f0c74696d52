/*
 * Constant names are lowercase, matching the type strings exactly.
 */
package be.garvevel.mobile.model.lvs;

/**
 * The "type" value of a career list entry.
 */
public enum BaseItemType {
    item,
    absent,
    report,
    evaluation,
    message
}
