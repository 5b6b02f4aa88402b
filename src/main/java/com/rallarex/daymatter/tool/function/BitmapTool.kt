/*
 * Recolors a bitmap in place: every nonzero pixel becomes colorInt, zero pixels stay transparent.
 */
package com.rallarex.daymatter.tool.function

import android.graphics.Bitmap

fun Bitmap.changeColor(colorInt:Int){
    for (i in 0 until width){
        for (m in 0 until height){
            if (getPixel(i,m)!=0){
                setPixel(i,m,colorInt)
            }
        }
    }
}
