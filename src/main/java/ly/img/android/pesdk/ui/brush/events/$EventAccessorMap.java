/*
 * Forces the brush backend and UI event maps to initialise, then puts the brush tool panel's
 * accessor into the map they all share.
 */
package ly.img.android.pesdk.ui.brush.events;

import java.util.HashMap;

import ly.img.android.pesdk.ui.panels.$BrushToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.BrushToolPanel;

public final class $EventAccessorMap {
  public static final HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;

  static {
    ly.img.android.pesdk.backend.brush.events.$EventAccessorMap.classAccessorsMap.size();
    classAccessorsMap.size();
    ly.img.android.pesdk.ui.events.$EventAccessorMap.classAccessorsMap.size();
    // Put replaces any earlier entry for this class in the shared map.
    classAccessorsMap.put(BrushToolPanel.class, $BrushToolPanel_EventAccessor.class);
  }
}
