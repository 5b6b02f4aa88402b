package baseview;

import android.content.Context;

/**
 * The view a presenter reports to: the screen's context and a way to close it.
 */
public interface BaseView {

    Context getContext();

    void finishActivity();
}
