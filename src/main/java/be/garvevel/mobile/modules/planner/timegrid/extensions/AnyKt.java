/*
 * Parses any object's toString text as an int, e.g. "42" gives 42.
 */
package be.garvevel.mobile.modules.planner.timegrid.extensions;

public final class AnyKt {
    public static final int toInt(Object $this$toInt) {
        return Integer.parseInt($this$toInt.toString());
    }
}
