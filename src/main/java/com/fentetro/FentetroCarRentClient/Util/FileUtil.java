/*
 * Static helpers for file paths: the app's external files directory, extracting a file name,
 * checking existence and deleting recursively.
 */
package com.fentetro.FentetroCarRentClient.Util;

import android.content.Context;
import android.support.annotation.Nullable;

import java.io.File;

public class FileUtil {

    public static File getFileDir(Context context, @Nullable String type) {
        return context.getExternalFilesDir(type);
    }

    /**
     * Null or empty input gives an empty string. Otherwise the last part of the trimmed path is
     * returned, so " /a/b/c.jpg " gives c.jpg.
     */
    public static String getFileNameByPath(String path) {
        String name = "";
        if(path==null || path.equals("")){
            return name;
        }
        String filepath = path.trim();
        File tempFile = new File(filepath);
        name=tempFile.getName();
        return name;
    }

    public static boolean isFileExist(String path){
        if(path==null || path.equals("")){
            return false;
        }
        File file = new File(path);
        return file.exists();
    }

    /**
     * Returns true when there is nothing to delete (null, empty or missing path). The children's
     * results are ignored, so the result shows only whether the path itself was removed, and that
     * removal fails while any child remains.
     */
    public static boolean deleteFile(String path) {

        if(path==null || path.equals("")){
            return true;
        }

        boolean isSuccess = true;
        File file = new File(path);
        if (!file.exists()) {
            return isSuccess;
        }
        // 是目录则先递归删除其中的内容
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i].getAbsolutePath());
            }
        }
        // 删除文件或目录本身
        boolean state=file.delete();
        if(!state){
            isSuccess=false;
        }
        return isSuccess;
    }
}
