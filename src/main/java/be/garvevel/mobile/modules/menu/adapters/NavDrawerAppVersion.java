/*
 * Single-constant enum whose getVersion returns a fixed string written into the code.
 */
package be.garvevel.mobile.modules.menu.adapters;

public enum NavDrawerAppVersion {

    APP_VERSION
    ;

    public String getVersion() {
        return "9.2.1 (9210)";
    }
}
