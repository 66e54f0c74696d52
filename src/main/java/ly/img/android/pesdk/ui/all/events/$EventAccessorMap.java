/*
 * Adds the editor activity and main menu panel accessor entries to the single map that all
 * accessor maps share. The size calls on other packages' maps force those classes to initialise
 * first, so their entries exist before these are put; the results are discarded.
 */
package ly.img.android.pesdk.ui.all.events;

import java.util.HashMap;

import ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor;
import ly.img.android.pesdk.ui.activity.EditorActivity;
import ly.img.android.pesdk.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;

public final class $EventAccessorMap {
  public static final HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;

  static {
    ly.img.android.pesdk.ui.events.$EventAccessorMap.classAccessorsMap.size();
    classAccessorsMap.size();
    ly.img.android.pesdk.backend.video_core.events.$EventAccessorMap.classAccessorsMap.size();
    classAccessorsMap.put(EditorActivity.class, $EditorActivity_EventAccessor.class);
    classAccessorsMap.put(MenuToolPanel.class, $MenuToolPanel_EventAccessor.class);
  }
}
