/*
 * Two constants, ALL then MY_CLASSES, with ordinals 0 and 1.
 */
package be.garvevel.mobile.modules.presence.presentation.classes;

public enum Mode {
    ALL, MY_CLASSES
}
