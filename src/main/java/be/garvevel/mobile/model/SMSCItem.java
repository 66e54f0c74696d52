/*
 * Every implementer exposes its id as a String, not a number.
 */
package be.garvevel.mobile.model;

/**
 * An item of the platform that is known by an id.
 */
public interface SMSCItem {
    String getId();
}
