/*
 * Kinds of graphic in quick search data: icon, image or unknown.
 */
package be.garvevel.mobile.modules.quicksearch.data;

public enum QuickSearchGraphicType {
    ICON, IMAGE, UNKNOWN
}
