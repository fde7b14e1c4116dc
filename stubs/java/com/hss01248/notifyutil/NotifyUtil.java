// Stand-in for NotifyUtil (com.hss01248.notifyutil).
package com.hss01248.notifyutil;

import android.content.Context;

public class NotifyUtil {
    public static void init(Context c) {
    }
}
