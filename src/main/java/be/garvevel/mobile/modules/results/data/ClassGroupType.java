/*
 * Lists the class group kinds: K and UNKNOWN.
 */
package be.garvevel.mobile.modules.results.data;

public enum ClassGroupType {
    K,
    UNKNOWN
}
