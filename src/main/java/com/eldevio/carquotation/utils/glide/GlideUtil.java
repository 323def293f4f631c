/*
 * Loads images from URLs, files or resource ids into an ImageView through Glide. Each method first
 * checks UiUtil.isOnMainThread() and silently does nothing when it reports false, so callers on
 * other threads get no load and no error. Bitmap loads go through MyBitmapImageViewTarget, while
 * the circle variants use an inline BitmapImageViewTarget that wraps the decoded bitmap in a
 * circular drawable before setting it.
 */
package com.eldevio.carquotation.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.eldevio.carquotation.utils.UiUtil;

import java.io.File;

public class GlideUtil {
    /**
     * 加载图片
     */
    public static void setImage(Context context, String url, int errorId, int placeholderId, ImageView imageView) {
        // The check comes before Glide.with is reached, so an off-main-thread call returns without
        // starting a request or showing the placeholder.
        if (!UiUtil.isOnMainThread()) {
            return;
        }
        // The image is decoded as a Bitmap and center-cropped to fill the view. The placeholder
        // shows while loading, and the error image shows if the load fails.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId)
                .into(new MyBitmapImageViewTarget(imageView));
    }

    /**
     * 加载图片
     */
    public static void setImage(Context context, String url, int errorId, int placeholderId, int width, int height, ImageView imageView) {
        if (!UiUtil.isOnMainThread()) {
            return;
        }
        // override fixes the decode size instead of using the view's measured size. For example,
        // 200 by 200 yields a 200 by 200 cropped bitmap even in a larger view.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .centerCrop()
                .error(errorId)
                .placeholder(placeholderId)
                .override(width, height)
                .into(new MyBitmapImageViewTarget(imageView));
    }

    /**
     * 加载图片
     */
    public static void setFileImage(Context context, File file, ImageView imageView) {
        if (!UiUtil.isOnMainThread()) {
            return;
        }
        // With no error or placeholder set, the view keeps its current content while loading and
        // gets no fallback image on failure.
        Glide.with(context)
                .load(file)
                .asBitmap()
                .centerCrop()
                .into(new MyBitmapImageViewTarget(imageView));
    }

    /**
     * 加载图片
     */
    public static void setFileImage(Context context, int errorphotoId, int placeholderphotoId, File file, ImageView imageView) {
        if (!UiUtil.isOnMainThread()) {
            return;
        }
        Glide.with(context)
                .load(file)
                .asBitmap()
                .centerCrop()
                .error(errorphotoId)
                .placeholder(placeholderphotoId)
                .into(new MyBitmapImageViewTarget(imageView));
    }

    /**
     * 加载圆形图
     */
    public static void setFileCircleImage(Context context, File file, ImageView imageView) {
        if (!UiUtil.isOnMainThread()) {
            return;
        }
        // Unlike setCircleImage, this version sets no placeholder or error image. The context and
        // imageView parameters are captured by the anonymous target below.
        Glide.with(context)
                .load(file)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        // The cropped bitmap is wrapped rather than drawn directly, so the circle
                        // is applied at draw time with the context's resources.
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        // setCircular makes the drawable clip to a circle whose diameter is the
                        // bitmap's smaller side.
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }

    /**
     * 加载图片
     */
    public static void setDrawableImage(Context context, Integer id, int errorPicId, int placeholderPicId
            , ImageView imageView) {
        if (!UiUtil.isOnMainThread()) {
            return;
        }
        // A resource id is loaded without asBitmap, so Glide's default drawable path applies. That
        // allows crossFade to animate from the placeholder, and fitCenter scales the image to fit
        // inside the view without cropping.
        Glide.with(context)
                .load(id)
                .error(errorPicId)
                .placeholder(placeholderPicId)
                .fitCenter()
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载图片
     */
    public static void setGifImage(Context context, String url, int errorPicId, int placeholderPicId
            , ImageView imageView) {
        if (!UiUtil.isOnMainThread()) {
            return;
        }
        // asGif keeps the animation, and fitCenter shows the whole frame.
        Glide.with(context)
                .load(url)
                .asGif()
                .error(errorPicId)
                .placeholder(placeholderPicId)
                .fitCenter()
                .crossFade()
                .into(imageView);
    }

    /**
     * 加载圆形图
     */
    public static void setCircleImage(Context context, String url, int errorPicId, int placeholderPicId,
                                      ImageView imageView) {
        if (!UiUtil.isOnMainThread()) {
            return;
        }
        // Same circular wrapping as setFileCircleImage, but from a URL and with placeholder and
        // error images.
        Glide.with(context)
                .load(url)
                .asBitmap()
                .error(errorPicId)
                .placeholder(placeholderPicId)
                .centerCrop()
                .into(new BitmapImageViewTarget(imageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        imageView.setImageDrawable(circularBitmapDrawable);
                    }
                });
    }
}
