/*
 * Three fixed location values: activities, routines and lesson content.
 */
package be.garvevel.mobile.modules.planner.data;

public enum PlatformLabelLocation {
    ACTIVITIES,
    ROUTINES,
    LESSON_CONTENT;

}
