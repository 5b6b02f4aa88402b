package activitystack;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities open now, in the order they were created. BaseActivity registers each in onCreate
 * and unregisters it in onDestroy.
 */
public class ActivityHelper {
    private static final List<Activity> activities = new ArrayList<>();

    public static synchronized void register(Activity activity) {
        activities.add(activity);
    }

    public static synchronized void unregister(Activity activity) {
        activities.remove(activity);
    }
}
