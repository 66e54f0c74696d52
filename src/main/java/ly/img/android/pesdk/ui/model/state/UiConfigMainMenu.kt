/*
 * Holds the editor's main menu settings as a parcelable state: the tool opened first, the ordered
 * tool list and the quick option bar above the menu buttons. The quick option bar is built when
 * each instance is constructed, by arranging groups of options with space and fill items. onCreate
 * then adjusts that bar for the product in use. It also fills the tool list from the available
 * features, but only if no tools were configured. The companion CREATOR restores instances by
 * passing a parcel to the constructor.
 */
package ly.img.android.pesdk.ui.model.state

import android.os.Parcel
import android.os.Parcelable

import be.garvevel.mobile.R

import ly.img.android.Feature
import ly.img.android.IMGLYProduct
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.RevertStrategy
import ly.img.android.pesdk.backend.model.state.manager.ImglySettings
import ly.img.android.pesdk.ui.panels.item.HistoryOption
import ly.img.android.pesdk.ui.panels.item.OptionItem
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem
import ly.img.android.pesdk.ui.panels.item.SpaceItem
import ly.img.android.pesdk.ui.panels.item.ToggleOption
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import ly.img.android.pesdk.utils.DataSourceArrayList

/**
 * [UiConfigMainMenu] it is the state to configure the standard ui of the editors.
 * It control wich tools and settings should be shown in the Main or Option menu.
 *
 */
open class UiConfigMainMenu@JvmOverloads constructor(parcel: Parcel? = null) : ImglySettings(parcel) {

    /**
     * Configure which tool should be displayed first when the UI is started.
     * Set the [TRANSFORM_TOOL_ID] to the [initialToolValue], to be lead to the
     * transformation menu on start of the editor.
     * The [toolList] sorts the tools according to the position they appear in the main menu.
     */
    var initialToolValue by ValueImp<String?>(
        null,
        String::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null
    )

    /**
     * The list of [toolList] and and sub tools that user can choose.
     * See [DataSourceIdItemList] for more information.
     *
     * [UiConfigMainMenu.onCreate] add standard tools depending on what [Feature] are available.
     */
    var toolList by ValueImp<DataSourceIdItemList<ToolItem>>(
        DataSourceIdItemList(),
        DataSourceIdItemList::class.java,
        RevertStrategy.NONE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null
    )

    /**
     * The list of [quickOptionsList] that are displayed in the quick option bar on top of the main
     * menu buttons. The options are sorted in the same order as they appear in the option bar.
     * It holds the mute and play options followed by the undo and redo history options.
     */
    var quickOptionsList by ValueImp<DataSourceArrayList<OptionItem>>(
        createQuickOptionsList(),
        DataSourceArrayList::class.java,
        RevertStrategy.PRIMITIVE,
        true,
        arrayOf<String>(),
        null,
        null,
        null,
        null,
        null
    )

    /** @suppress */
    /** Replaces the tools of the main menu. */
    fun setToolList(vararg tools: ToolItem) {
        // Replaces the whole content of toolList with the given tools in argument order, and that
        // order becomes the main menu order. Passing no tools leaves an empty list, which is the
        // case in which onCreate adds its default tools.
        toolList.set(tools.toList())
    }

    /**
     * Edits the quick option list built at construction in place. The order of the add calls below
     * is the order in which the tools appear in the menu.
     */
    override fun onCreate() {
        super.onCreate()

        // Outside of the VESDK the mute (3) and play (2) options are replaced by spaces.
        if (product != IMGLYProduct.VESDK) {
            // Assigning by index keeps the list length, so every other item keeps its position.
            // With the default list, mute is at index 0 and play is at index 4, and each becomes a
            // space of the default size.
            quickOptionsList.forEachIndexed { index, lastBarItem ->
                val id = lastBarItem.id
                if (id == 3 || id == 2) {
                    quickOptionsList[index] = SpaceItem(SpaceItem.DEFAULT_SPACE_ITEM_SIZE_IN_DP)
                }
            }
        }

        // Defaults are added only to an empty list, so a non-empty list set before this point is
        // left exactly as it is.
        if (toolList.size == 0) {
            if (product == IMGLYProduct.VESDK) {
                // Composition and trim exclude each other: trim is added only when composition is
                // unavailable, so at most one of them leads the video tools. Audio follows if its
                // feature is present.
                if (hasFeature(Feature.COMPOSITION)) {
                    toolList.add(
                        ToolItem(
                            "imgly_tool_composition",
                            R.string.vesdk_video_composition_title_name,
                            ImageSource.create(R.drawable.imgly_icon_tool_video_composition)
                        )
                    )
                } else if (hasFeature(Feature.TRIM)) {
                    toolList.add(
                        ToolItem(
                            "imgly_tool_trim",
                            R.string.vesdk_video_trim_title_name,
                            ImageSource.create(R.drawable.imgly_icon_tool_trim)
                        )
                    )
                }
                if (hasFeature(Feature.AUDIO)) {
                    toolList.add(
                        ToolItem(
                            "imgly_tool_audio_overlay_options",
                            R.string.vesdk_audio_composition_title_name,
                            ImageSource.create(R.drawable.imgly_icon_tool_audio)
                        )
                    )
                }
            }

            // The photo tools come after any video tools for every product, each appended only
            // when its feature is available. Transform uses the TRANSFORM_TOOL_ID constant instead
            // of a literal id.
            if (hasFeature(Feature.TRANSFORM)) {
                toolList.add(
                    ToolItem(
                        TRANSFORM_TOOL_ID,
                        R.string.pesdk_transform_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_transform)
                    )
                )
            }
            if (hasFeature(Feature.FILTER)) {
                toolList.add(
                    ToolItem(
                        "imgly_tool_filter",
                        R.string.pesdk_filter_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_filters)
                    )
                )
            }
            if (hasFeature(Feature.ADJUSTMENTS)) {
                toolList.add(
                    ToolItem(
                        "imgly_tool_adjustment",
                        R.string.pesdk_adjustments_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_adjust)
                    )
                )
            }
            if (hasFeature(Feature.FOCUS)) {
                toolList.add(
                    ToolItem(
                        "imgly_tool_focus",
                        R.string.pesdk_focus_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_focus)
                    )
                )
            }
            if (hasFeature(Feature.STICKER)) {
                toolList.add(
                    ToolItem(
                        "imgly_tool_sticker_selection",
                        R.string.pesdk_sticker_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_sticker)
                    )
                )
            }
            if (hasFeature(Feature.TEXT)) {
                toolList.add(
                    ToolItem(
                        "imgly_tool_text",
                        R.string.pesdk_text_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_text)
                    )
                )
            }
            if (hasFeature(Feature.TEXT_DESIGN)) {
                toolList.add(
                    ToolItem(
                        "imgly_tool_text_design",
                        R.string.pesdk_textDesign_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_text_design)
                    )
                )
            }
            if (hasFeature(Feature.OVERLAY)) {
                toolList.add(
                    ToolItem(
                        "imgly_tool_overlay",
                        R.string.pesdk_overlay_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_overlay)
                    )
                )
            }
            if (hasFeature(Feature.FRAME)) {
                toolList.add(
                    ToolItem(
                        "imgly_tool_frame",
                        R.string.pesdk_frame_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_frame)
                    )
                )
            }
            if (hasFeature(Feature.BRUSH)) {
                toolList.add(
                    ToolItem(
                        "imgly_tool_brush",
                        R.string.pesdk_brush_title_name,
                        ImageSource.create(R.drawable.imgly_icon_tool_brush)
                    )
                )
            }
        }
    }

    /**
     * Builds the default quick option bar from three groups: mute, play, then undo followed by
     * redo. The result is used as the initial value of quickOptionsList.
     */
    private fun createQuickOptionsList(): DataSourceArrayList<OptionItem> {
        val list = DataSourceArrayList<OptionItem>()
        val optionList = listOf(
            listOf(
                ToggleOption(
                    3,
                    R.string.pesdk_editor_title_name,
                    ImageSource.create(R.drawable.imgly_icon_mute_unmute)
                )
            ),
            listOf(
                ToggleOption(
                    2,
                    R.string.pesdk_editor_title_name,
                    ImageSource.create(R.drawable.imgly_icon_play_pause_option)
                )
            ),
            listOf(
                HistoryOption(0, R.drawable.imgly_icon_undo, false),
                HistoryOption(1, R.drawable.imgly_icon_redo, false)
            )
        )

        val spaceBetweenSize = SpaceItem.DEFAULT_SPACE_ITEM_SIZE_IN_DP
        // Groups smaller than the largest one are padded with spaces, the groups
        // themselves are separated by fill items.

        val maxGroupSize = optionList.fold(0) { acc, list ->
                Math.max(acc, list.size)
            }
        // groupPivot is the index of the middle group. With three groups it is (3 - 1) * 0.5 =
        // 1.0, so index 1 is the centre. With an even number of groups the pivot falls between two
        // indices, so no group equals it.
        val groupPivot = (optionList.size - 1) * 0.5f

        list.clear()
        // Let S be the default space size. The group sizes are 1, 1 and 2, so maxGroupSize is 2
        // and the first two groups each have S left over. Group 0 lies left of the pivot and gets
        // S after its item. Group 1 is the pivot and gets S halved before and after. Group 2 has
        // nothing left over. The final list is mute, space S, fill, half space, play, half space,
        // fill, undo, redo.
        optionList.forEachIndexed { index, group ->
            var groupSpaceLeftOver = (maxGroupSize - group.size) * spaceBetweenSize

            // add group pre padding, the center group is padded on both sides
            if (groupSpaceLeftOver >= 1) {
                // Pre padding goes only to the centre group and to groups right of the pivot. This
                // places the padding on the side facing the centre, so those groups keep their
                // items at the outer edge.
                if (index.toFloat() == groupPivot) {
                    groupSpaceLeftOver /= 2
                    list.add(SpaceItem(groupSpaceLeftOver))
                } else if (index > groupPivot) {
                    if (groupSpaceLeftOver >= 1) {
                        list.add(SpaceItem(groupSpaceLeftOver))
                    }
                }
            }

            group.forEach { item ->
                if (item == null) {
                    list.add(SpaceItem(spaceBetweenSize))
                } else {
                    list.add(item)
                }
            }

            // Post padding mirrors the pre padding: groups left of the pivot get their whole
            // leftover after their items. The centre group gets the other half of its halved
            // leftover here.
            if (groupSpaceLeftOver >= 1) {
                if (index.toFloat() == groupPivot) {
                    list.add(SpaceItem(groupSpaceLeftOver))
                } else if (index < groupPivot) {
                    if (groupSpaceLeftOver >= 1) {
                        list.add(SpaceItem(groupSpaceLeftOver))
                    }
                }
            }

            // Fill items go only between neighbouring groups, never after the last one, so three
            // groups get two SpaceFillItem(1) entries.
            if (index < optionList.size - 1) {
                list.add(SpaceFillItem(1))
            }
        }

        return list
    }

    /** @suppress */
    override fun hasNonDefaults(): Boolean = false

    /** @suppress */
    companion object {
        /**
         * Id of the transform tool, used by the default tool list and by initialToolValue when the
         * editor should open on the transform menu.
         */
        const val TRANSFORM_TOOL_ID = "imgly_tool_transform"

        /** @suppress */ @JvmField
        @Suppress("unused")
        val CREATOR = object :
            Parcelable.Creator<UiConfigMainMenu> {
            // Rebuilds an instance by passing the parcel to the constructor, which hands it on to
            // ImglySettings.
            override fun createFromParcel(source: Parcel): UiConfigMainMenu {
                return UiConfigMainMenu(
                    source
                )
            }

            // Returns an array of the requested size with every slot null, as Parcelable.Creator
            // requires.
            override fun newArray(size: Int): Array<UiConfigMainMenu?> {
                return arrayOfNulls(size)
            }
        }
    }
}
