package com.rallarex.daymatter.tool.selectpic

import android.graphics.Bitmap
import java.io.File

/**
 * Saves the bitmap as filesDir/imgs/<imgName>, a JPEG (ImageFileSaver.saveBitmapAsJpg), or
 * gives null when it could not be written.
 */
fun bitmapSaveJpg(bitmap: Bitmap, imgName: String): File? = ImageFileSaver.saveBitmapAsJpg(bitmap, imgName)
