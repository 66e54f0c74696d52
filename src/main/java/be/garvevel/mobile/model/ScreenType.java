/*
 * valueOf is case-sensitive, so the text must be exactly phone or wide.
 */
package be.garvevel.mobile.model;

/**
 * The screen class the app lays itself out for, named by the string resource screenType: phone
 * screens, or wide (tablet) screens.
 */
public enum ScreenType {
    phone,
    wide
}
