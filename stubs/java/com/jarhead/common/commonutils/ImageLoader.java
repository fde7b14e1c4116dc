// Stand-in for com.jarhead.common ImageLoader: hands the url (sent to accountbook.server when set) to Glide.
package com.jarhead.common.commonutils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zhy.http.okhttp.OkHttpUtils;

public class ImageLoader {
    public static void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url == null ? null : OkHttpUtils.serverUrl(url)).into(imageView);
    }
}
