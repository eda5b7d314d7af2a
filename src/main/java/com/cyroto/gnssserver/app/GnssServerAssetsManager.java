/*
 * Unpacks the bundled resource zip from the APK assets into the unzip directory and keeps two
 * config files current. Both steps are keyed on an app version code saved in shared preferences.
 * initConfigRes is the entry point: it compares the saved code with the running one and
 * re-extracts on first run, on a version change, or when the resource folder is gone. It then
 * refreshes the feature config files. copyAssets stages the zip in external storage, extracts it
 * with upZipFile and deletes the staged copy.
 */
package com.cyroto.gnssserver.app;

import android.content.Context;

import com.cyroto.gnssserver.path.AssetPaths;
import com.cyroto.gnssserver.util.FileUtils;
import com.cyroto.gnssserver.util.PrefsUtils;
import com.cyroto.gnssserver.util.StorageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lombok.SneakyThrows;

public class GnssServerAssetsManager {

    /**
     * Preference key for the version code of the last extraction; 0, the default used when
     * reading, means no extraction has been recorded.
     */
    private static final String VERSION_CODE = "GNSS_SERVER_ASSETS_VERSION_CODE";
    /**
     * 这里设置的越大速度越快
     */
    private static final int BUFF_SIZE = 1024 * 1024; // 1M Byte

    /**
     * Copies the bundled zip to external storage, unpacks it into the base dir, then deletes the
     * copy; any IOException goes to the caller undeclared. The staged zip is removed only after
     * extraction succeeds, because an exception skips that line.
     */
    @SneakyThrows
    private static void copyAssets() {

        String zipFile = StorageUtils.getExternalStoragePath() + AssetPaths.getZipName();
        FileUtils.copyAssetToDir(AssetPaths.getZipName(), StorageUtils.getExternalStoragePath());

        File zip = new File(zipFile);
        upZipFile(zip, AssetPaths.getBaseDir());
        zip.delete();
    }

    /**
     * Unpacks every file entry, replacing existing files and creating parent directories;
     * directory entries are skipped.
     *
     * @param zipFile    zipfile文件
     * @param folderPath 解压路径
     */
    public static void upZipFile(File zipFile, String folderPath)
            throws IOException {
        // Files from the zip overwrite old ones while other files in the directory are left
        // alone.
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        ZipFile zf = new ZipFile(zipFile);
        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement()); // 得到zip文件条目
            if (entry.getName().endsWith(File.separator)) {
                continue;
            }
            InputStream in = zf.getInputStream(entry);
            String str = folderPath + File.separator + entry.getName();
            // Entry names are already decoded by ZipFile, so Chinese names in the zip are used
            // as they are (中文路径).
            File desFile = new File(str);
            if (!desFile.exists()) {
                File fileParentDir = desFile.getParentFile(); // 目录不存在会生成目录
                if (!fileParentDir.exists()) {
                    fileParentDir.mkdirs();
                }
            } else {
                FileUtils.deleteFile(desFile.getPath());
            }
            desFile.createNewFile();
            OutputStream out = new FileOutputStream(desFile);
            // A fresh buffer is allocated for every entry.
            byte buffer[] = new byte[BUFF_SIZE];
            int readedBytes;
            // Copies until read returns 0 or -1.
            while ((readedBytes = in.read(buffer)) > 0) {
                out.write(buffer, 0, readedBytes);
            }
            in.close();
            out.close();
        }
        zf.close();

    }


    /**
     * A saved code of 0 means first run: the assets dir is wiped and unpacked fresh. Later runs
     * unpack again only on a version change or if the dir is gone. For example, saved 3 and
     * running 4 extracts and stores 4; saved 4 and running 4 with the folder present does nothing
     * here.
     */
    public static void initConfigRes(Context context, int versionCode) throws IOException {
        int versionCodeBySave = getVersionCodeBySave(context);
        if (versionCodeBySave == 0) {
            FileUtils.deleteDir(AssetPaths.getAssetsDir());
            copyAssets();
            saveVersionCode(context, versionCode);

        } else {
            boolean folderExists = FileUtils.exists(AssetPaths.getAssetsDir());
            if (versionCode != versionCodeBySave) {
                copyAssets();
                saveVersionCode(context, versionCode);
            } else if (!folderExists) {
                copyAssets();
                saveVersionCode(context, versionCode);
            }
        }

        // Runs on every call and gets the old saved code, so a first run counts as a version
        // change and feature files are also refreshed on version change.
        copyConfigFromAssets(versionCodeBySave, versionCode);

    }

    private static void copyConfigFromAssets(int versionCodeBySave, int versionCode) throws IOException {
        // 复制功能配置文件
        copyFeaturesFromAssets(versionCodeBySave, versionCode);
    }

    /**
     * 复制功能配置文件
     * On a version change both feature files are deleted and copied again; on the same version
     * they are copied only if either is missing, so local edits to them survive restarts.
     */
    private static void copyFeaturesFromAssets(int versionCodeBySave, int versionCode) throws IOException {

        if (versionCodeBySave != versionCode) {

            if(FileUtils.exists(AssetPaths.getFeaturesPath())) {
                FileUtils.deleteFile(AssetPaths.getFeaturesPath());
            }

            if(FileUtils.exists(AssetPaths.getFeaturesEnPath())) {
                FileUtils.deleteFile(AssetPaths.getFeaturesEnPath());
            }

        } else {

            if(FileUtils.exists(AssetPaths.getFeaturesPath())
                    && FileUtils.exists(AssetPaths.getFeaturesEnPath())){
                return;
            }

        }

        FileUtils.copyAssetToDir(AssetPaths.getFeaturesFileName(), AssetPaths.getConfigDir());
        FileUtils.copyAssetToDir(AssetPaths.getFeaturesEnFileName(), AssetPaths.getConfigDir());


    }

    /**
     * 读取保存的版本号
     */
    private static int getVersionCodeBySave(Context context) {

        return (Integer) PrefsUtils.getPreference(context, VERSION_CODE, 0);
    }

    /**
     * 保存版本号
     */
    private static void saveVersionCode(Context context, int versionCode) {

        PrefsUtils.putPreference(context, VERSION_CODE, versionCode);
    }
}
