/*
 * Two identification modes, so code switching on it has exactly two branches.
 */
package be.garvevel.mobile.model.home;

/**
 * How an agenda item is identified: by a moment id (ID) or by a timestamp (TS).
 */
public enum ObjectType {
    ID,
    TS
}
