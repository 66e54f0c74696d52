/*
 * Non-instantiable holder with a private constructor and no members.
 */
package be.garvevel.mobile.utils;

public final class MaterialDialogUtils {
    private MaterialDialogUtils() {
    }
}
