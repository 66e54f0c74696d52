/*
 * Renaming or recasing a constant changes the text stored for it.
 */
package be.garvevel.mobile.common.model.messages;

/**
 * The colour flag (label) a user can put on a message; none clears it. The name is what the
 * server stores ("setflag").
 */
public enum Flag {
    none,
    red,
    yellow,
    green,
    blue
}
