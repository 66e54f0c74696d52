// Stand-in for a generated class of the img.ly PhotoEditor SDK 9.1.1 (its annotation processor's
// output, which no registry serves); written from its callers in this tree, the module maps that
// alias its map and IMGLYEvents that reads it.
package ly.img.android.events;

import java.util.HashMap;

import ly.img.android.Sdk;

/**
 * The one map from a listening class to its generated event accessor class. The module maps
 * (ly.img.android.pesdk.*.events.$EventAccessorMap) fill it when they load; the application's own
 * map (<application package>.events.$EventAccessorMap) loads every module map, and is loaded here.
 */
public final class $EventAccessorMap {
    public static final HashMap<Class<?>, Class<?>> classAccessorsMap = new HashMap<>();

    /** The accessors of the SDK's base module (its states, layers, operations and preview). */
    private static final String[][] BASE_MODULE = {
            {"ly.img.android.pesdk.backend.model.state.LoadState", "ly.img.android.pesdk.backend.model.state.$LoadState_EventAccessor"},
            {"ly.img.android.pesdk.backend.model.state.TransformSettings", "ly.img.android.pesdk.backend.model.state.$TransformSettings_EventAccessor"},
            {"ly.img.android.pesdk.backend.model.state.EditorShowState", "ly.img.android.pesdk.backend.model.state.$EditorShowState_EventAccessor"},
            {"ly.img.android.pesdk.backend.model.state.LayerListSettings", "ly.img.android.pesdk.backend.model.state.$LayerListSettings_EventAccessor"},
            {"ly.img.android.pesdk.backend.model.state.VideoState", "ly.img.android.pesdk.backend.model.state.$VideoState_EventAccessor"},
            {"ly.img.android.pesdk.backend.operator.rox.RoxLayerCombineOperation", "ly.img.android.pesdk.backend.operator.rox.$RoxLayerCombineOperation_EventAccessor"},
            {"ly.img.android.pesdk.backend.operator.rox.RoxCropMaskOperation", "ly.img.android.pesdk.backend.operator.rox.$RoxCropMaskOperation_EventAccessor"},
            {"ly.img.android.pesdk.backend.operator.rox.RoxLoadOperation", "ly.img.android.pesdk.backend.operator.rox.$RoxLoadOperation_EventAccessor"},
            {"ly.img.android.pesdk.backend.operator.rox.RoxScreenOperation", "ly.img.android.pesdk.backend.operator.rox.$RoxScreenOperation_EventAccessor"},
            {"ly.img.android.pesdk.backend.views.abstracts.ImgLyUITextureView", "ly.img.android.pesdk.backend.views.abstracts.$ImgLyUITextureView_EventAccessor"},
            {"ly.img.android.pesdk.backend.views.GlGround", "ly.img.android.pesdk.backend.views.$GlGround_EventAccessor"},
            {"ly.img.android.pesdk.backend.layer.base.UILayer", "ly.img.android.pesdk.backend.layer.base.$UILayer_EventAccessor"},
            {"ly.img.android.pesdk.backend.layer.base.GlLayerBase", "ly.img.android.pesdk.backend.layer.base.$GlLayerBase_EventAccessor"},
    };

    /**
     * The accessors of the SDK's UI modules (the entries of ly.img.android.pesdk.ui.events and
     * ly.img.android.pesdk.ui.all.events). Those two module maps stay out of this build (they name
     * the title bar and the video modules, which are not in it), so their entries are registered here
     * by name; an entry whose classes are not in the build is left out.
     */
    private static final String[][] UI_MODULES = {
            {"ly.img.android.pesdk.ui.model.state.UiState", "ly.img.android.pesdk.ui.model.state.$UiState_EventAccessor"},
            {"ly.img.android.pesdk.ui.model.state.UiStateMenu", "ly.img.android.pesdk.ui.model.state.$UiStateMenu_EventAccessor"},
            {"ly.img.android.pesdk.ui.widgets.ToolContainer", "ly.img.android.pesdk.ui.widgets.$ToolContainer_EventAccessor"},
            {"ly.img.android.pesdk.ui.widgets.EditorRootView", "ly.img.android.pesdk.ui.widgets.$EditorRootView_EventAccessor"},
            {"ly.img.android.pesdk.ui.widgets.ProgressView", "ly.img.android.pesdk.ui.widgets.$ProgressView_EventAccessor"},
            {"ly.img.android.pesdk.ui.widgets.ImgLyTitleBar", "ly.img.android.pesdk.ui.widgets.$ImgLyTitleBar_EventAccessor"},
            {"ly.img.android.pesdk.ui.widgets.buttons.AcceptButton", "ly.img.android.pesdk.ui.widgets.buttons.$AcceptButton_EventAccessor"},
            {"ly.img.android.pesdk.ui.widgets.buttons.AcceptTextButton", "ly.img.android.pesdk.ui.widgets.buttons.$AcceptTextButton_EventAccessor"},
            {"ly.img.android.pesdk.ui.widgets.buttons.CancelButton", "ly.img.android.pesdk.ui.widgets.buttons.$CancelButton_EventAccessor"},
            {"ly.img.android.pesdk.ui.widgets.buttons.CancelTextButton", "ly.img.android.pesdk.ui.widgets.buttons.$CancelTextButton_EventAccessor"},
            {"ly.img.android.pesdk.ui.panels.ColorOptionToolPanel", "ly.img.android.pesdk.ui.panels.$ColorOptionToolPanel_EventAccessor"},
            {"ly.img.android.pesdk.ui.viewholder.ColorViewHolder", "ly.img.android.pesdk.ui.viewholder.$ColorViewHolder_EventAccessor"},
            {"ly.img.android.pesdk.ui.activity.EditorActivity", "ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor"},
            {"ly.img.android.pesdk.ui.panels.MenuToolPanel", "ly.img.android.pesdk.ui.panels.$MenuToolPanel_EventAccessor"},
    };

    /** Registers the accessor of a class by their names; a class not in this build is left out. */
    public static void putByName(String className, String accessorName) {
        try {
            classAccessorsMap.put(Class.forName(className), Class.forName(accessorName));
        } catch (ClassNotFoundException | LinkageError e) {
            // not in this build
        }
    }

    static {
        for (String[] entry : BASE_MODULE) putByName(entry[0], entry[1]);
        for (String[] entry : UI_MODULES) putByName(entry[0], entry[1]);
        try {
            Class.forName(Sdk.getContext().getPackageName() + ".events.$EventAccessorMap");
        } catch (ClassNotFoundException | RuntimeException e) {
            // no application map: only the module maps loaded so far take part
        }
    }

    private $EventAccessorMap() {
    }
}
