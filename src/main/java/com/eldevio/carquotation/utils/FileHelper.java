/*
 * Extracts a file extension from a path string alone, without touching the file system.
 */
package com.eldevio.carquotation.utils;

import java.io.File;

/**
 * 文件名工具
 */
public class FileHelper {

    private FileHelper() {
    }

    /**
     * 取扩展名（不含点），如 "/a/b/face.png" 得到 "png"；没有扩展名返回 ""
     */
    public static String getExt(String path) {
        if (path == null) {
            return "";
        }
        String name = path;
        // Cuts at the last separator of either kind, so dots in folder names are ignored:
        // "/a.b/face" gives "".
        int sep = Math.max(name.lastIndexOf(File.separatorChar), name.lastIndexOf('/'));
        if (sep >= 0) {
            name = name.substring(sep + 1);
        }
        int dot = name.lastIndexOf('.');
        // A name ending in a dot, such as "face.", also gives "".
        if (dot < 0 || dot == name.length() - 1) {
            return "";
        }
        return name.substring(dot + 1);
    }
}
