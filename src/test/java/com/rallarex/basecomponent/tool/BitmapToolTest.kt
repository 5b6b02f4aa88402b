/*
 * Checks setCorner on a solid red 100x100 bitmap: with a 30 pixel radius the centre stays red and
 * the top-left corner becomes transparent.
 */
package com.rallarex.basecomponent.tool

import android.graphics.Bitmap
import android.graphics.Color
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * Native graphics mode so that drawing really changes the pixels and getPixel can read them back.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BitmapToolTest {
    @Test
    fun roundedCornersKeepThePictureAndClearTheCorners() {
        val bmp = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }
        with(BitmapTool()) { bmp.setCorner(30f) }
        assertEquals(listOf(Color.RED, Color.TRANSPARENT), listOf(bmp.getPixel(50, 50), bmp.getPixel(0, 0)))
    }
}
