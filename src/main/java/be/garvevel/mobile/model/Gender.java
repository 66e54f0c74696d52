/*
 * Enum lookup is case-sensitive: valueOf("M") works, valueOf("m") throws.
 */
package be.garvevel.mobile.model;

/**
 * A user's sex as the platform sends it ("M" or "F"); users read from older data default to unknown.
 */
public enum Gender {
    M,
    F,
    unknown
}
