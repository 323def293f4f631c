/*
 * Glide bitmap target that sets the loaded bitmap on its ImageView, skipping bitmaps that are
 * already recycled.
 */
package com.eldevio.carquotation.utils.glide;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;

/**
 * Glide 加载 Bitmap 的 ImageView 目标：把解码（已 centerCrop）后的图片设置给 ImageView。
 */
public class MyBitmapImageViewTarget extends BitmapImageViewTarget {

    public MyBitmapImageViewTarget(ImageView view) {
        super(view);
    }

    /**
     * A null resource still reaches setImageBitmap and clears the image. Only a recycled bitmap
     * leaves the view unchanged.
     */
    @Override
    protected void setResource(Bitmap resource) {
        // 已回收的 Bitmap 不能再显示
        if (resource != null && resource.isRecycled()) {
            return;
        }
        view.setImageBitmap(resource);
    }
}
