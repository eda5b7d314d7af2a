/*
 * File-system helpers: existence checks, directory listing, directory creation, recursive clearing
 * and deletion, and copying app assets to external storage. Each delete first renames the target
 * to its absolute path plus the current millisecond time and then deletes the renamed file.
 * clearDir and deleteDir call each other to walk a directory tree.
 */
package com.cyroto.gnssserver.util;

import android.support.annotation.NonNull;
import com.cyroto.gnssserver.GnssToolApp;

import java.io.File;
import java.io.FileFilter;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lombok.Lombok;

public class FileUtils {

    public static boolean exists(String path) {
        return new File(path).exists();
    }

    /**
     * Throws when the path is missing. If the rename fails, the renamed file does not exist, so
     * the delete returns false and the original stays in place.
     */
    public static boolean deleteFile(String path) throws IOException {
        File file = new File(path);
        if (file.exists()) {
            File delFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
            file.renameTo(delFile);
            return delFile.delete();
        } else {
            throw new IOException("File Not Exists : " + path);
        }
    }

    public static List<File> listFiles(String path) throws IOException {
        File file = new File(path);
        if (file.exists()) {
            // A path that exists but is not a directory makes listFiles return null, which is
            // reported as an IOException.
            File[] files = file.listFiles();
            if (files == null) {
                throw new IOException("Not a directory:" + path);
            }
            return Arrays.asList(files);
        } else {
            throw new IOException("File is not exist:" + path);
        }
    }

    @NonNull
    public static List<File> listFilesWithFilter(@NonNull String path, @NonNull FileFilter filter) throws IOException {
        File file = new File(path);
        if (file.exists()) {
            List<File> ret = new ArrayList<>();
            File[] files = file.listFiles(filter);
            if (files == null) {
                throw new IOException("Not a directory:" + path);
            }
            ret.addAll(Arrays.asList(files));
            return ret;
        } else {
            throw new IOException("\u6587\u4ef6\u672a\u627e\u5230:" + path);
        }
    }

    public static boolean ensureDir(String path) {
        File file = new File(path);
        // Returns true when the path already exists, even if it is a regular file.
        return file.exists() || file.mkdirs();
    }

    /**
     * Clears the contents first, because a directory must be empty before delete can succeed.
     */
    public static void deleteDir(final String sPath) {
        clearDir(sPath);
        File file = new File(sPath);
        File delFile = new File(file.getAbsolutePath() + System.currentTimeMillis());
        file.renameTo(delFile);
        delFile.delete();
    }

    /**
     * 清空一个文件夹
     *
     * @param sPath 待清空的文件夹路径
     */

    public static void clearDir(final String sPath) {
        File file = new File(sPath);
        if (!file.exists())
            return;

        if (!file.isDirectory())
            return;

        String[] tempList = file.list();
        File temp = null;
        // Plain files are renamed and deleted. Subdirectories are cleared and then removed through
        // deleteDir, which clears them once more before deleting.
        for (int i = 0; i < tempList.length; i++) {
            if (sPath.endsWith(File.separator)) {
                temp = new File(sPath + tempList[i]);
            } else {
                temp = new File(sPath + File.separator + tempList[i]);
            }
            if (temp.isFile()) {
                File delFile = new File(temp.getAbsolutePath() + System.currentTimeMillis());
                temp.renameTo(delFile);
                delFile.delete();
            }
            if (temp.isDirectory()) {
                clearDir(sPath + File.separatorChar + tempList[i]);
                deleteDir(sPath + File.separatorChar + tempList[i]);
            }
        }
    }

    /**
     * 将asset 文件夹下的文件拷贝到SD卡中，路径和文件名不变
     *
     * @param assetPath asset 文件夹下的文件的路径
     * @param sdCardDir 拷贝到 SD卡上的文件夹
     */
    public static void copyAssetToDir(String assetPath, String sdCardDir) {
        // Uses the asset path as the output file name. A path containing subfolders therefore
        // needs those folders to exist under sdCardDir.
        copyAsset(assetPath, sdCardDir, assetPath);
    }

    /**
     * 将asset 文件夹下的文件拷贝到SD卡中，路径文件名可定义
     *
     * @param assetPath asset 文件夹下的文件的路径
     * @param sdCardDir 拷贝到 SD卡上的文件夹
     * @param name      文件名
     */
    public static void copyAsset(String assetPath, String sdCardDir, String name) {
        try {
            ensureDir(sdCardDir);
            OutputStream myOutput = new FileOutputStream(sdCardDir + "/" + name);
            try {
                InputStream myInput = GnssToolApp.getInstance().getContext().getAssets().open(assetPath);
                try {
                    byte[] buffer = new byte[1024];
                    int length = myInput.read(buffer);
                    // read returns -1 at end of stream, which ends the loop.
                    while (length > 0) {
                        myOutput.write(buffer, 0, length);
                        length = myInput.read(buffer);
                    }
                    myOutput.flush();
                } finally {
                    myInput.close();
                }
            } finally {
                myOutput.close();
            }
        } catch (Exception e) {
            // Checked exceptions are rethrown unchanged without declaring them. Streams opened
            // before a failure are closed.
            throw Lombok.sneakyThrow(e);//返回异常给呼叫端
        }
    }

    /**
     * Accepts only non-directories whose name ends with the suffix. The comparison is
     * case-sensitive.
     */
    public static class SuffixFileFilter implements FileFilter {

        private String suffix;

        public SuffixFileFilter(String suffix) {
            this.suffix = suffix;
        }

        @Override
        public boolean accept(File pathname) {
            if (pathname.isDirectory()) {
                return false;
            }
            return pathname.getName().endsWith(suffix);
        }
    }
}
