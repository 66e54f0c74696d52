/*
 * Three Skore entry kinds; the names are spelled as their type values.
 */
package be.garvevel.mobile.model.lvs;

/**
 * The "type" value of a Skore entry (a pupil's evaluation periods, project periods and reports).
 */
public enum BaseSkoreItemType {
    evalPeriod,
    projectPeriod,
    report
}
