package com.jl.accountbook.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The icon font from assets, created once and shared by every list.
 */
public class TypefaceHelper {
    private static Typeface typeface;

    public static Typeface get(Context context) {
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        }
        return typeface;
    }
}
