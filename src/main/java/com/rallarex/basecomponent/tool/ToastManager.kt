/*
 * Shows short toasts centred on the screen and long toasts at the default position, and ignores
 * null content.
 */
package com.rallarex.basecomponent.tool

import android.content.Context
import android.view.Gravity
import android.widget.Toast

object ToastManager {

    /**
     * 弹出吐司
     */
    @JvmStatic
    fun shortShow(context: Context, content:String?){
        // Only the short toast gets centred gravity.
        content?.let{ val toast =  Toast.makeText(context,it, Toast.LENGTH_SHORT)
            toast.setGravity(Gravity.CENTER,0,0)
            toast.show()
        }

    }

    @JvmStatic
    fun longshow(context: Context, content:String?){
        content?.let{
              Toast.makeText(context,it, Toast.LENGTH_LONG).show()
        }

    }
}
