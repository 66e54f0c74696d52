/*
 * Checks, under Robolectric's default device configuration, that the app's screenType string
 * resolves to phone.
 */
package be.garvevel.mobile

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun appResourcesComeFromTheResourceApk() {
        val context = RuntimeEnvironment.getApplication()
        assertEquals("phone", context.getString(R.string.screenType))
    }
}
