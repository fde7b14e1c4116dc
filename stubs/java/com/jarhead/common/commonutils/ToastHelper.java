// Stand-in for com.jarhead.common ToastHelper: short toasts through the application context.
package com.jarhead.common.commonutils;

import android.widget.Toast;

import com.jarhead.common.baseapp.BaseApplication;

public class ToastHelper {
    public static void toast(String text) {
        Toast.makeText(BaseApplication.getAppContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void toastException(Exception e) {
        toast(e.getMessage());
    }
}
