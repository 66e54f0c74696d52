/*
 * Holds one nullable module in a plain static field, so every caller shares it for as long as the
 * process lives. Whatever was set last is returned until it is set again.
 */
package be.garvevel.mobile.modules.menu;

import androidx.annotation.Nullable;

import be.garvevel.mobile.model.Module;

/**
 * The module the drawer shows as the open one; set by the main screen whenever it opens a module
 * (or falls back to the one before), read by the menu to highlight its row.
 */
public final class MenuDataHelper {
    @Nullable
    private static Module activeModule;

    private MenuDataHelper() {
    }

    @Nullable
    public static Module getActiveModule() {
        return activeModule;
    }

    public static void setActiveModule(@Nullable Module module) {
        activeModule = module;
    }
}
