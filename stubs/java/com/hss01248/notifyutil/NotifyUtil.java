// Stand-in for NotifyUtil (com.hss01248.notifyutil): keeps the application context.
package com.hss01248.notifyutil;

import android.content.Context;

public class NotifyUtil {
    static Context context;

    public static void init(Context c) {
        context = c.getApplicationContext();
    }
}
