// Stand-in for Jiguang's data-collection consent switch: it only records the consent.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {

    public static void setAuth(Context context, boolean auth) {
        context.getSharedPreferences("jpush_stub", Context.MODE_PRIVATE).edit().putBoolean("collection_auth", auth).apply();
    }
}
