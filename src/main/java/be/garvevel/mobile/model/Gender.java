package be.garvevel.mobile.model;

/**
 * A user's sex as the platform sends it ("M", "F"); unknown when it is not given.
 */
public enum Gender {
    M,
    F,
    unknown
}
