/*
 * Persists Serializable objects on disk, one file per key, in an ACache folder under the app's
 * cache directory, and reads them back with Java serialization. get hands out one instance per
 * absolute directory path, and every public method of that instance is synchronized on it, so
 * puts, reads and removes through it never interleave. A key becomes a file name by hex-encoding
 * its UTF-8 bytes. put serializes into a .tmp sibling first and moves it over the real file only
 * when writing finished.
 */
package com.eldevio.carquotation.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 磁盘缓存：按 key 把 Serializable 对象序列化保存在 app 缓存目录（cacheDir/ACache）下，
 * 进程重启后仍可读回（如登录用户信息）。同一目录只对应一个实例。
 */
public class ACache {
    private static final String TAG = "ACache";
    private static final String CACHE_DIR_NAME = "ACache";
    /**
     * Keyed by absolute directory path and guarded by locking the map itself.
     */
    private static final Map<String, ACache> sInstances = new HashMap<String, ACache>();

    private final File mCacheDir;

    private ACache(File cacheDir) {
        this.mCacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        Context appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        File dir = new File(appContext.getCacheDir(), CACHE_DIR_NAME);
        // The lookup and insert share one lock, so two threads asking at once still get the same
        // instance.
        synchronized (sInstances) {
            String path = dir.getAbsolutePath();
            ACache cache = sInstances.get(path);
            if (cache == null) {
                cache = new ACache(dir);
                sInstances.put(path, cache);
            }
            return cache;
        }
    }

    /**
     * 保存对象，value 为 null 时等同 remove
     */
    public synchronized void put(String key, Serializable value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            remove(key);
            return;
        }
        // The folder is created on the first write; if it cannot be made, the value is dropped and
        // only logged.
        if (!mCacheDir.exists() && !mCacheDir.mkdirs()) {
            Log.w(TAG, "cannot create cache dir " + mCacheDir);
            return;
        }
        File file = newFile(key);
        // Writing to a temporary file means a serialization that throws halfway never replaces the
        // previous value; the partial file is deleted below.
        File tmp = new File(mCacheDir, file.getName() + ".tmp");
        ObjectOutputStream oos = null;
        boolean ok = false;
        try {
            oos = new ObjectOutputStream(new FileOutputStream(tmp));
            oos.writeObject(value);
            oos.flush();
            ok = true;
        } catch (Exception e) {
            Log.w(TAG, "put failed: " + key, e);
        } finally {
            close(oos);
        }
        if (ok) {
            // File.renameTo is not guaranteed to replace an existing target, so the old file is
            // deleted first; if the rename still fails, the new data is discarded.
            if (file.exists()) {
                file.delete();
            }
            if (!tmp.renameTo(file)) {
                tmp.delete();
            }
        } else {
            tmp.delete();
        }
    }

    /**
     * 读取对象，没有或读取失败返回 null
     */
    public synchronized Object getAsObject(String key) {
        if (key == null) {
            return null;
        }
        File file = newFile(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(new FileInputStream(file));
            // Any failure, such as a class that no longer matches its serialVersionUID or a
            // truncated file, is logged and reads as null.
            return ois.readObject();
        } catch (Exception e) {
            Log.w(TAG, "getAsObject failed: " + key, e);
            return null;
        } finally {
            close(ois);
        }
    }

    public synchronized boolean remove(String key) {
        if (key == null) {
            return false;
        }
        File file = newFile(key);
        // False both when there was no file and when the delete failed.
        return file.exists() && file.delete();
    }

    /**
     * 清除全部缓存
     */
    public synchronized void clear() {
        // Deletes each direct entry of the folder, leftover .tmp files included; listFiles gives
        // null when the folder does not exist yet.
        File[] files = mCacheDir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            f.delete();
        }
    }

    /**
     * key 的 UTF-8 十六进制作文件名：不同 key 不会冲突，也没有非法字符
     */
    private File newFile(String key) {
        // Example: key "ab" has bytes 0x61 0x62 and maps to "k_6162". Masking with 0xF after the
        // shift undoes sign extension, so byte 0xE4 (-28) gives digits e and 4.
        StringBuilder sb = new StringBuilder("k_");
        byte[] bytes;
        try {
            bytes = key.getBytes("UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            // Java requires every platform to support UTF-8, so this fallback to the default
            // charset is not expected to run.
            bytes = key.getBytes();
        }
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return new File(mCacheDir, sb.toString());
    }

    /**
     * Close errors are swallowed so they cannot replace the result already decided in the caller.
     */
    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
