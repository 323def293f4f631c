/*
 * Turns an image Uri into a file path. A file Uri gives its path directly. A document Uri is
 * rewritten as a MediaStore images query by id. Any other Uri is queried for its DATA column as it
 * stands.
 */
package com.eldevio.carquotation.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Uri 转文件路径
 */
public class UriUtil {

    private UriUtil() {
    }

    /**
     * 把图片 Uri（file://、content:// 的 MediaStore 或相册文档 Uri）转成文件绝对路径，转换不了返回 null
     */
    public static String getImageAbsolutePath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        String selection = null;
        String[] args = null;
        if (DocumentsContract.isDocumentUri(context, uri)) {
            // 相册文档 Uri：image:1234
            String[] split = DocumentsContract.getDocumentId(uri).split(":");
            selection = MediaStore.Images.Media._ID + "=?";
            // Takes the part after the last colon, so image:1234 becomes the selection argument
            // 1234. An id without a colon is used whole.
            args = new String[]{split[split.length - 1]};
            uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        }
        // A null cursor, an empty result and any RuntimeException from the query all give null.
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, selection, args, null)) {
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
