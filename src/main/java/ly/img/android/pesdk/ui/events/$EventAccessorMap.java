/*
 * Registers the accessors for UI state, menu state, widgets, buttons, the color option panel and
 * the color view holder in the one class-to-accessor map that every package's accessor map
 * aliases. IMGLYEvents reads this class's field, so its first lookup runs this initializer and the
 * entries are present before any search.
 */
package ly.img.android.pesdk.ui.events;

import java.util.HashMap;

import ly.img.android.pesdk.ui.model.state.$UiStateMenu_EventAccessor;
import ly.img.android.pesdk.ui.model.state.$UiState_EventAccessor;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.$ColorOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.ColorOptionToolPanel;
import ly.img.android.pesdk.ui.viewholder.$ColorViewHolder_EventAccessor;
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder;
import ly.img.android.pesdk.ui.widgets.$EditorRootView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ImgLyTitleBar_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ProgressView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ToolContainer_EventAccessor;
import ly.img.android.pesdk.ui.widgets.EditorRootView;
import ly.img.android.pesdk.ui.widgets.ImgLyTitleBar;
import ly.img.android.pesdk.ui.widgets.ProgressView;
import ly.img.android.pesdk.ui.widgets.ToolContainer;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptButton_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptTextButton_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelButton_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelTextButton_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.AcceptButton;
import ly.img.android.pesdk.ui.widgets.buttons.AcceptTextButton;
import ly.img.android.pesdk.ui.widgets.buttons.CancelButton;
import ly.img.android.pesdk.ui.widgets.buttons.CancelTextButton;

public final class $EventAccessorMap {
  /**
   * Same HashMap instance as the base events map, so puts here are visible through every other
   * alias.
   */
  public static final HashMap<Class<?>, Class<?>> classAccessorsMap = ly.img.android.events.$EventAccessorMap.classAccessorsMap;

  static {
    classAccessorsMap.size();
    // Keys are exact classes; a subclass without its own entry resolves to the nearest registered
    // ancestor's accessor through the superclass walk in IMGLYEvents, and a repeated put for the
    // same class replaces the earlier accessor.
    classAccessorsMap.put(UiState.class, $UiState_EventAccessor.class);
    classAccessorsMap.put(CancelButton.class, $CancelButton_EventAccessor.class);
    classAccessorsMap.put(ColorOptionToolPanel.class, $ColorOptionToolPanel_EventAccessor.class);
    classAccessorsMap.put(AcceptTextButton.class, $AcceptTextButton_EventAccessor.class);
    classAccessorsMap.put(EditorRootView.class, $EditorRootView_EventAccessor.class);
    classAccessorsMap.put(ProgressView.class, $ProgressView_EventAccessor.class);
    classAccessorsMap.put(UiStateMenu.class, $UiStateMenu_EventAccessor.class);
    classAccessorsMap.put(CancelTextButton.class, $CancelTextButton_EventAccessor.class);
    classAccessorsMap.put(ImgLyTitleBar.class, $ImgLyTitleBar_EventAccessor.class);
    classAccessorsMap.put(AcceptButton.class, $AcceptButton_EventAccessor.class);
    classAccessorsMap.put(ColorViewHolder.class, $ColorViewHolder_EventAccessor.class);
    classAccessorsMap.put(ToolContainer.class, $ToolContainer_EventAccessor.class);
  }
}
