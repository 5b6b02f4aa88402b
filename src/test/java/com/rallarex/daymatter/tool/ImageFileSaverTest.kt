package com.rallarex.daymatter.tool

import com.rallarex.daymatter.tool.selectpic.ImageFileSaver
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowBitmapFactory
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageFileSaverTest {

    @Test
    fun aFileThatCannotBeDecodedGivesNoJpg() {
        // As on a device, data that is no picture decodes to null.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        // A PNG cut short after its signature, and a file in no picture format.
        for (bytes in listOf(byteArrayOf(0x89.toByte(), 0x50, 0x4E, 0x47), "not a picture".toByteArray())) {
            val picked = File(RuntimeEnvironment.getApplication().cacheDir, "picked").apply { writeBytes(bytes) }
            assertNull(ImageFileSaver.convertToJpg(picked, "out.jpg"))
        }
    }
}
