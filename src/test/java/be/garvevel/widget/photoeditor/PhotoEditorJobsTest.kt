package be.garvevel.widget.photoeditor

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.view.View
import be.garvevel.mobile.R
import java.io.File
import ly.img.android.Sdk
import ly.img.android.pesdk.backend.model.EditorSDKResult
import ly.img.android.pesdk.backend.model.constant.OutputMode
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.PhotoEditorSaveSettings
import ly.img.android.pesdk.ui.activity.PhotoEditorActivity
import ly.img.android.pesdk.ui.activity.PhotoEditorBuilder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PhotoEditorExportTest {

    @Test
    fun savingInTheEditorHandsTheCallerTheExportedPicture() {
        val context = RuntimeEnvironment.getApplication()
        Sdk.appContext = context // what the manifest's SdkInitProvider does when the app starts
        val source = File(context.cacheDir, "source.png")
        Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
            .compress(Bitmap.CompressFormat.PNG, 100, source.outputStream())

        val settingsList = PhotoEditor.createPESDKSettingsList()
        settingsList[LoadSettings::class].source = Uri.fromFile(source)
        settingsList[PhotoEditorSaveSettings::class].outputMode = OutputMode.EXPORT_ALWAYS
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        PhotoEditorBuilder(caller).setSettingsList(settingsList).startActivityForResult(caller, 6549)
        val intent = shadowOf(caller).nextStartedActivityForResult.intent

        val editor = Robolectric.buildActivity(PhotoEditorActivity::class.java, intent).setup().get()
        editor.findViewById<View>(R.id.imgly_editor_accept).performClick()
        val deadline = System.currentTimeMillis() + 20_000
        while (!editor.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(editor.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(editor).resultCode)
        val result = EditorSDKResult(shadowOf(editor).resultIntent)
        assertEquals(EditorSDKResult.Status.EXPORT_DONE, result.resultStatus)
        val exported = result.resultUri
        assertNotNull(exported)
        val bytes = File(exported!!.path!!).readBytes()
        val picture = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
        assertEquals(64, picture.width)
        assertEquals(48, picture.height)
    }
}
