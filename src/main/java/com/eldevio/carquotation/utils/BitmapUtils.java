/*
 * Shrinks bitmaps: an in-memory bitmap to at most 200 px on its longest side, and an image file to
 * at most 1080 px. The file path decodes only the bounds, picks a power-of-two sample size,
 * decodes, scales exactly and finally turns the image upright from its EXIF orientation. Each step
 * that yields a new bitmap recycles the one before it, so the caller owns only the returned
 * bitmap. Missing files, undecodable data and out-of-memory all come back as null.
 */
package com.eldevio.carquotation.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.File;

/**
 * 图片压缩工具
 */
public class BitmapUtils {
    private static final String TAG = "BitmapUtils";
    /**
     * 小图最大边长
     */
    public static final int SMALL_MAX_SIZE = 200;
    /**
     * 大图最大边长
     */
    public static final int BIG_MAX_SIZE = 1080;

    private BitmapUtils() {
    }

    /**
     * 小图：把 bitmap 等比缩小到最长边不超过 SMALL_MAX_SIZE（本来就小则原样返回）
     */
    public static Bitmap getScaledBitmap(Bitmap bitmap) {
        // Returns the same instance when it already fits, otherwise a new bitmap; the input is
        // never recycled here.
        return scale(bitmap, SMALL_MAX_SIZE);
    }

    /**
     * 大图：按采样率解码文件，再等比缩小到最长边不超过 BIG_MAX_SIZE，并按 EXIF 方向旋正。
     * 文件不存在或无法解码时返回 null，不抛受检异常。
     */
    public static Bitmap getScaledBitmap(File file) {
        if (file == null || !file.exists()) {
            return null;
        }
        try {
            String path = file.getAbsolutePath();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This pass reads only the dimensions without allocating pixels; data that is not an
            // image leaves them non-positive.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            if (options.outWidth <= 0 || options.outHeight <= 0) {
                return null;
            }
            int sample = 1;
            int longest = Math.max(options.outWidth, options.outHeight);
            // The sample doubles only while the sampled longest side stays at least 1080, so the
            // scale step only ever shrinks. Example: 4000x3000 gives sample 2, decoded as
            // 2000x1500, then scaled to 1080x810.
            while (longest / (sample * 2) >= BIG_MAX_SIZE) {
                sample *= 2;
            }
            // A fresh Options object, so inJustDecodeBounds is off for the real decode.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            Bitmap decoded = BitmapFactory.decodeFile(path, options);
            if (decoded == null) {
                return null;
            }
            Bitmap scaled = scale(decoded, BIG_MAX_SIZE);
            if (scaled != decoded) {
                decoded.recycle();
            }
            return rotate(scaled, readDegree(path));
        } catch (OutOfMemoryError e) {
            Log.w(TAG, "getScaledBitmap OOM", e);
            return null;
        } catch (Exception e) {
            Log.w(TAG, "getScaledBitmap failed", e);
            return null;
        }
    }

    /**
     * 等比缩小到最长边不超过 maxSize
     */
    private static Bitmap scale(Bitmap bitmap, int maxSize) {
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int longest = Math.max(w, h);
        if (longest <= maxSize || longest <= 0) {
            return bitmap;
        }
        // Example: 400x300 with maxSize 200 gives ratio 0.5 and 200x150. The max with 1 keeps a
        // very thin image from rounding to zero, as 3000x1 would at 200.
        float ratio = (float) maxSize / longest;
        int newW = Math.max(1, Math.round(w * ratio));
        int newH = Math.max(1, Math.round(h * ratio));
        return Bitmap.createScaledBitmap(bitmap, newW, newH, true);
    }

    private static int readDegree(String path) {
        try {
            ExifInterface exif = new ExifInterface(path);
            // Only the three plain rotations are handled; mirrored orientations, a missing tag and
            // unreadable files all give 0.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    private static Bitmap rotate(Bitmap bitmap, int degree) {
        if (bitmap == null || degree == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // With a 90 or 270 degree matrix, createBitmap swaps the width and height of the result.
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (rotated != bitmap) {
            bitmap.recycle();
        }
        return rotated;
    }
}
