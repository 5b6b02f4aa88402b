package com.rallarex.daymatter.main.presenter

import android.content.Context
import com.bumptech.glide.Glide
import com.rallarex.daymatter.base.BasePresenter
import io.reactivex.Observable

class SelectBackgroundPresenter : BasePresenter<baseview.BaseView>() {
    /**
     * 清除glide缓存
     */
    fun clearGlideCache(context: Context) {
        // The emitted value is never read; it only starts the chain so the map step (disk, off the
        // main thread) runs inside switchToMainThread; memory clearing needs the main thread.
        switchToMainThread(Observable.just("a")
                .map {
                    Glide.get(context).clearDiskCache()
                }) { Glide.get(context).clearMemory() }
    }
}
