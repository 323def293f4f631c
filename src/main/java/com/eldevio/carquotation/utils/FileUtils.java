/*
 * Small file-system helpers: resolving a file inside a folder that is created on demand, and
 * emptying a folder tree recursively.
 */
package com.eldevio.carquotation.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    private FileUtils() {
    }

    /**
     * 得到 dirPath 目录下名为 fileName 的文件（目录不存在时先创建，文件本身不创建）
     */
    public static File getFile(String dirPath, String fileName) {
        File dir = new File(dirPath);
        if (!dir.exists()) {
            // The mkdirs result is not checked, so the returned File may still lie in a folder
            // that does not exist.
            dir.mkdirs();
        }
        return new File(dir, fileName);
    }

    /**
     * 递归删除目录里的全部内容（目录本身保留）；dir 为文件时删除该文件，不存在时什么也不做
     */
    public static void deleteFiles(File dir) {
        if (dir == null || !dir.exists()) {
            return;
        }
        if (dir.isFile()) {
            dir.delete();
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                // Subfolders are emptied first because File.delete removes only empty folders; the
                // next line then deletes the entry itself.
                deleteFiles(f);
            }
            f.delete();
        }
    }
}
