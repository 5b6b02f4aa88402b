/*
 * Gives every Application.ActivityLifecycleCallbacks method except onActivityCreated an empty
 * body, so a subclass overrides only what it needs; onActivityCreated stays abstract and must be
 * implemented.
 */
package com.rallarex.daymatter

import android.app.Activity
import android.app.Application
import android.os.Bundle

abstract class ActivityLifecycleCallbacksImpl : Application.ActivityLifecycleCallbacks {
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
    override fun onActivityStarted(activity: Activity) {}
}
