/*
 * Keeps an ImmersionBar built from an Activity or Fragment and forwards configuration and teardown
 * calls to it. On a configuration change, a(Configuration) writes portrait and rotation flags into
 * b and posts this object to the decor view. The posted run() adds screen metrics and notch data
 * to the same b and hands it to c. e() clears b, c and a together.
 */
package com.gyf.immersionbar;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.Surface;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

public class j_2 implements Runnable {

    public ImmersionBar a;
    public c_2 b;
    public m_2 c;
    /**
     * Cached notch height, where 0 means not measured yet, so a device reporting 0 is queried
     * again on each run.
     */
    public int d;

    /**
     * The dialog checks come before the plain Fragment casts because a DialogFragment is also a
     * Fragment; any other object leaves a null, so the callbacks do nothing and b() returns null.
     */
    public j_2(Object o) {
        if (o instanceof Activity) {
            if (a == null) {
                a = new ImmersionBar((Activity) o);
            }
        } else if (o instanceof Fragment) {
            if (a == null) {
                if (o instanceof DialogFragment) {
                    a = new ImmersionBar((DialogFragment) o);
                } else {
                    a = new ImmersionBar((Fragment) o);
                }
            }
        } else if (o instanceof android.app.Fragment) {
            if (a == null) {
                if (o instanceof android.app.DialogFragment) {
                    a = new ImmersionBar((android.app.DialogFragment) o);
                } else {
                    a = new ImmersionBar((android.app.Fragment) o);
                }
            }
        }
    }

    // Records orientation and rotation, then posts run() to the decor view
    public final void a(Configuration newConfig) {
        if (a != null && a.H()) {
            c = a.r().N;
            if (c != null) {
                Activity activity = a.p();
                // b is reused across calls, so the notch height from an earlier run stays in it
                // until e().
                if (b == null) {
                    b = new c_2();
                }
                b.i(newConfig.orientation == Configuration.ORIENTATION_PORTRAIT);
                int rotate = activity.getWindowManager().getDefaultDisplay().getRotation();
                // ROTATION_90 gives b(true), c(false); ROTATION_270 the reverse; 0 and 180 give
                // both false.
                if (rotate == Surface.ROTATION_90) {
                    b.b(true);
                    b.c(false);
                } else if (rotate == Surface.ROTATION_270) {
                    b.b(false);
                    b.c(true);
                } else {
                    b.b(false);
                    b.c(false);
                }
                activity.getWindow().getDecorView().post(this);
            }
        }
    }

    public void d(Configuration newConfig) {
        if (a != null) {
            // The ImmersionBar sees the new configuration before the flags are recorded.
            a.M(newConfig);
            a(newConfig);
        }
    }

    public void e() {
        b = null;
        c = null;
        if (a != null) {
            a.N();
            // A run() still queued after this returns early, since it checks a first.
            a = null;
        }
    }

    public void f() {
        if (a != null) {
            a.O();
        }
    }

    // Fills in bar sizes and notch info, then hands them to the listener
    @Override
    public void run() {
        if (a != null && a.p() != null) {
            Activity activity = a.p();
            a screenMetrics = new a(activity);
            b.j(screenMetrics.j());
            b.d(screenMetrics.l());
            b.e(screenMetrics.d());
            b.f(screenMetrics.g());
            b.a(screenMetrics.a());
            boolean hasNotchScreen = NotchUtils.hasNotchScreen(activity);
            b.h(hasNotchScreen);
            // Only the first detection measures; later runs keep the cached d.
            if (hasNotchScreen && d == 0) {
                d = NotchUtils.getNotchHeight(activity);
                b.g(d);
            }
            c.a(b);
        }
    }

    public ImmersionBar b() {
        return a;
    }

    /**
     * Unlike d(Configuration), this does not pass the configuration to the ImmersionBar.
     */
    public void c(Configuration newConfig) {
        a(newConfig);
    }
}
