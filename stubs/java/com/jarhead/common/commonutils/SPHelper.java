// Stand-in for com.jarhead.common SPHelper: strings kept in SharedPreferences.
package com.jarhead.common.commonutils;

import android.content.Context;
import android.content.SharedPreferences;

public class SPHelper {
    public static final String VERSION = "version";
    public static final String TYPE = "type";
    public static final String TYPE_NEWS = "news";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("common", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void putString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).commit();
    }
}
