/*
 * Shrinks a picked image with Compressor and hands it to the IMG.LY photo editor. There are two
 * entry points: one launches a coroutine and ends by starting the editor activity, and a suspend
 * one returns a configured settings list for the caller to use. Both use the same compression
 * limits, and both fall back to the caller's original uri whenever any step throws.
 * createPESDKSettingsList builds the shared editor setup: tool menu, font list and save behaviour.
 * The image source is put into LoadSettings only after that, so each call gets a fresh list and
 * nothing is kept between calls.
 */
package be.garvevel.widget.photoeditor

import android.app.Activity
import android.content.Context
import android.net.Uri
import be.garvevel.mobile.R
import be.garvevel.mobile.common.utils.CompressorFileUtil
import id.zelory.compressor.Compressor
import id.zelory.compressor.compressFormat
import id.zelory.compressor.constraint.destination
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.resolution
import id.zelory.compressor.constraint.size
import id.zelory.compressor.extension
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import ly.img.android.pesdk.PhotoEditorSettingsList
import ly.img.android.pesdk.backend.decoder.ImageSource
import ly.img.android.pesdk.backend.model.constant.ImageExportFormat
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.constant.OutputType
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import ly.img.android.pesdk.ui.model.state.UiConfigBrush
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu
import ly.img.android.pesdk.ui.model.state.UiConfigText
import ly.img.android.pesdk.ui.panels.item.FontItem
import ly.img.android.pesdk.ui.panels.item.ToolItem
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList
import timber.log.Timber

object PhotoEditor {
    @JvmStatic
    fun compressAndOpenPhotoEditor(activity: Activity, uri: Uri) {
        // This outer catch only covers building the File and launching the coroutine. Failures
        // inside the coroutine are handled by the inner catch, because exceptions thrown there do
        // not reach this block.
        try {
            // Turns the uri into a File, since Compressor works on files, not content uris. If
            // this throws, the editor still opens with the untouched uri.
            val file = CompressorFileUtil.from(
                activity,
                uri
            )
            GlobalScope.launch(Dispatchers.Main) {
                try {
                    // Compression runs on Dispatchers.IO while the coroutine itself runs on the
                    // main thread, so the later openPhotoEditor call, which starts an activity,
                    // happens on the main thread.
                    val compressed = Compressor.compress(
                        activity,
                        file,
                        Dispatchers.IO
                    ) {
                        // Limits the output to 1920 by 1080 pixels.
                        resolution(1920, 1080)
                        // JPEG-style quality 80 on a 0 to 100 scale.
                        quality(80)
                        // Precedence makes this 1 * 1024 = 1024 (Int) times 1024L, giving a Long
                        // of 1,048,576 bytes, so the target size is 1 MiB.
                        size(1 * 1024 * 1024.toLong())
                        // the result goes beside the file's own copy, under the name the library gives it
                        destination(File(file.parentFile, "${file.nameWithoutExtension}.${file.compressFormat().extension()}"))
                    }
                    val compressedUri = Uri.fromFile(compressed)
                    openPhotoEditor(activity, compressedUri)
                } catch (e: Exception) {
                    // Any compression failure is logged and the editor still opens, with the
                    // uncompressed original.
                    Timber.e(e)
                    openPhotoEditor(activity, uri)
                }
            }
        } catch (e: Exception) {
            Timber.e(e)
            // Same fallback for failures before the coroutine starts, run on the caller's thread.
            openPhotoEditor(activity, uri)
        }
    }

    @JvmStatic
    fun Uri.isImage(context: Context): Boolean {
        // Asks the ContentResolver for the MIME type. This can be null, for example for uris it
        // cannot resolve.
        val mimeType = context.contentResolver.getType(this)
        // A null type yields false through the == true comparison. "image/png" gives true and
        // "video/mp4" gives false.
        return mimeType?.startsWith("image/") == true
    }

    /**
     * Must be called from a coroutine. It suspends while compression runs on Dispatchers.IO and
     * never throws for compression problems, returning a list pointing at either the compressed
     * file or the original uri.
     */
    suspend fun compressAndGetSettingsListSuspend(
        context: Context,
        uri: Uri
    ): PhotoEditorSettingsList {
        // The try is an expression, so sourceUri is the compressed file's uri on success and the
        // unchanged input uri on any exception.
        val sourceUri = try {
            val file = CompressorFileUtil.from(
                context,
                uri
            )
            // Dispatchers.IO is passed here, as in the launching variant, so the compression work
            // stays off the main thread.
            val compressed = Compressor.compress(
                context,
                file,
                Dispatchers.IO
            ) {
                // Same limits as compressAndOpenPhotoEditor: 1920x1080, quality 80, 1 MiB. They
                // must be changed in both places to stay in step.
                resolution(1920, 1080)
                quality(80)
                size(1 * 1024 * 1024.toLong())
                destination(File(file.parentFile, "${file.nameWithoutExtension}.${file.compressFormat().extension()}"))
            }
            Uri.fromFile(compressed)
        } catch (e: Exception) {
            Timber.e(e)
            uri
        }
        return createPESDKSettingsList().apply {
            // Sets the image source after the shared config is built, because
            // createPESDKSettingsList leaves LoadSettings untouched.
            this[LoadSettings::class].source = sourceUri
        }
    }

    /**
     * Builds a new PhotoEditorSettingsList on every call and sets only UI and save options. The
     * caller must still set LoadSettings.source before starting the editor.
     */
    fun createPESDKSettingsList() = PhotoEditorSettingsList().apply {
        with(
            getSettingsModel(
                UiConfigMainMenu::class.java
            )
        ) {
            // Replaces the main menu with exactly three tools, shown in this order: transform,
            // text, brush. Each uses the app's own string and drawable resources.
            setToolList(
                ToolItem(
                    "imgly_tool_transform",
                    R.string.pesdk_transform_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_transform)
                ),
                ToolItem(
                    "imgly_tool_text",
                    R.string.pesdk_text_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_text)
                ),
                ToolItem(
                    "imgly_tool_brush",
                    R.string.pesdk_brush_title_name,
                    ImageSource.create(R.drawable.imgly_icon_tool_brush)
                )
            )
        }
        with(
            getSettingsModel(
                UiConfigText::class.java
            )
        ) {
            // Assigns a new list rather than appending, so the text tool offers exactly these 30
            // fonts, in this order. The first string is the font id and the second is the label
            // shown.
            fontList = DataSourceIdItemList<FontItem>().apply {
                add(
                    FontItem(
                        "imgly_font_open_sans_bold",
                        "Open Sans"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_aleo_bold",
                        "Aleo"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_amaticsc",
                        "Amaticsc"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_imgly_font_archivo_black",
                        "Archivo"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_bungee_inline",
                        "Bungee"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_campton_bold",
                        "Campton"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_carter_one",
                        "Carter"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_codystar",
                        "Codystar"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_fira_sans_regular",
                        "Fira Sans"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_galano_grotesque_bold",
                        "Galano"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_krona_one",
                        "Krona"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_kumar_one_outline",
                        "Kumar"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_lobster",
                        "Lobster"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_molle",
                        "Molle"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_monoton",
                        "Monoton"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_nixie_one",
                        "Nixie"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_notable",
                        "Notable"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_ostrich_sans_black",
                        "OstrichBlk"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_ostrich_sans_bold",
                        "OstrichBld"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_oswald_semi_bold",
                        "Oswald"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_palanquin_dark_semi_bold",
                        "Palanquin"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_permanent_marker",
                        "Marker"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_poppins",
                        "Poppins"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_roboto_black_italic",
                        "RobotoBlk"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_roboto_light_italic",
                        "RobotoLt"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_sancreek",
                        "Sancreek"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_stint_ultra_expanded",
                        "Stint"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_trash_hand",
                        "Trashhand"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_vt323",
                        "VT323"
                    )
                )
                add(
                    FontItem(
                        "imgly_font_yeseva_one",
                        "Yeseva"
                    )
                )
            }
        }
        with(
            getSettingsModel(
                UiConfigBrush::class.java
            )
        ) {
        }
        with(
            getSettingsModel(
                PhotoEditorSaveSettings::class.java
            )
        ) {
            // AUTO lets the editor choose the export format.
            exportFormat = ImageExportFormat.AUTO.exportFormat
            // TEMP output together with a null outputUri leaves the editor to choose where the
            // exported file is written. The caller gets the location from the activity result, not
            // from this object.
            outputTypeValue = OutputType.TEMP
            outputUri = null
            outputMode = OutputMode.EXPORT_IF_NECESSARY
        }
    }

    /**
     * Must run on the main thread because it starts an activity. Both compressAndOpenPhotoEditor
     * paths reach it on a thread where that holds: the coroutine path runs on Dispatchers.Main,
     * and the fallback path runs on the caller's thread.
     */
    fun openPhotoEditor(activity: Activity, uri: Uri) {
        val settingsList = createPESDKSettingsList()
        settingsList[LoadSettings::class].source = uri
        // Starts the editor for a result with request code 6549. The outcome arrives in the given
        // activity's onActivityResult under that same code, so the handler there must match it.
        PhotoEditorBuilder(activity)
            .setSettingsList(settingsList)
            .startActivityForResult(
                activity,
                6549
            )
    }
}
