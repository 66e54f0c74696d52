/*
 * Names the kinds of action that can be taken on a document.
 */
package be.garvevel.mobile.model.mydoc;

public enum MyDocActionType {
    CHANGE_NAME_ACTION,
    CHANGE_MAP_COLOR_ACTION,
    ADD_TO_FAVOURITES_ACTION,
    DELETE_ACTION,
    RESTORE_ACTION,
    UNFAVOURITE_ACTION,
}
