/*
 * Loads an image URL into an ImageView through Glide, optionally showing one drawable resource
 * both while the request loads and when it fails.
 */
package com.galrenex.basic.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    public static void loadImage(Context context, ImageView target, String url, int defaultResId) {
        BaseRequestOptions<RequestOptions> options = new RequestOptions();
        // -1 means no placeholder or error image; the three-argument overload always passes it.
        if (defaultResId != -1) {
            options.placeholder(defaultResId);
            options.error(defaultResId);
        }
        Glide.with(context).load(url).apply(options).into(target);
    }

    public static void loadImage(Context context, ImageView target, String url) {
        loadImage(context, target, url, -1);
    }
}
