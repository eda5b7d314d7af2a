/*
 * Unpacks the bundled resource zip from the APK assets into the unzip directory and keeps two
 * config files current. Both steps are keyed on an app version code saved in shared preferences.
 * initConfigRes is the entry point: it compares the saved code with the running one and
 * re-extracts on first run, on a version change, or when the resource folder is gone. It then
 * refreshes the feature and function config files. copyAssets stages the zip in the temp
 * directory, extracts it with upZipFile and deletes the staged copy.
 */
package com.cyroto.gnssserver.app;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
import com.cyroto.gnssserver.constant.AssetPaths;
import com.cyroto.gnssserver.utils.FileUtils;
import com.cyroto.gnssserver.utils.PathUtils;
import com.cyroto.gnssserver.utils.SpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import lombok.Lombok;

public class GnssServerAssetsManager {

    /**
     * Preference key for the version code of the last extraction; 0, the default used when
     * reading, means no extraction has been recorded.
     */
    private static final String VERSION_CODE = "GNSS_SERVER_ASSETS_VERSION_CODE";
    /**
     * 这里设置的越大速度越快
     */
    private static final int BUFF_SIZE = 1048576; // 1M Byte
    /**
     * @param oldZipFile zipfile文件
     * @param descDir    解压路径
     */
    public static void upZipFile(File oldZipFile, String descDir) throws IOException {
        // Entries whose names end in the platform separator are treated as directories and
        // skipped; parent folders are created on demand for file entries. An existing target file
        // is deleted and recreated, so files from the zip overwrite old ones while other files in
        // the directory are left alone.
        File pathFile = new File(descDir);
        if (!pathFile.exists()) {
            pathFile.mkdirs();
        }
        ZipFile zip = new ZipFile(oldZipFile);
        Enumeration<?> entries = zip.entries();
        ZipEntry entry;
        while (entries.hasMoreElements()) {
            entry = (ZipEntry) entries.nextElement(); // 得到zip文件条目
            if (entry.getName().endsWith(File.separator)) {
                continue;
            }
            InputStream in = zip.getInputStream(entry);
            String str = descDir + File.separator + entry.getName();
            // 转码为中文路径
            str = new String(str.getBytes("8859_1"), "GB2312");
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
            int realLength;
            // Copies until read returns 0 or -1.
            while ((realLength = in.read(buffer)) > 0) {
                out.write(buffer, 0, realLength);
            }
            in.close();
            out.close();
        }
    }

    private static void copyAssets() {
        try {
            // Any failure, checked or unchecked, is rethrown through Lombok.sneakyThrow, so
            // callers receive the original exception type without a throws clause.
            String strOutFileName = PathUtils.getTempDir() + AssetPaths.getAssetsZipName();
            OutputStream os = new FileOutputStream(strOutFileName);
            InputStream is = GnssToolApp.getInstance().getContext().getAssets().open(AssetPaths.getAssetsZipName());
            int count = 0;
            byte[] bytes = new byte[1024];
            while ((count = is.read(bytes)) > 0) {
                os.write(bytes, 0, count);
            }
            os.flush();
            is.close();
            os.close();
            File oldFile = new File(strOutFileName);
            upZipFile(oldFile, AssetPaths.getUnzipDir());
            // The staged zip is removed only after extraction succeeds, because an exception skips
            // this line.
            oldFile.delete();
        } catch (Throwable th) {
            throw Lombok.sneakyThrow(th);
        }
    }

    public static void initConfigRes(Context context, int versionCode) throws IOException {
        int oldVersionCode = getVersionCodeBySave(context);
        // A saved code of 0 means first run: the resource directory is reset before extracting.
        if (oldVersionCode == 0) {
            FileUtils.resetDir(AssetPaths.getResourceDir());
            copyAssets();
            saveVersionCode(context, versionCode);
        } else {
            boolean isHasPreFolder = FileUtils.exists(AssetPaths.getResourceDir());
            // On later runs the zip is re-extracted on a version change, or, with the same
            // version, only when the resource folder is missing. For example, saved 3 and running
            // 4 extracts and stores 4; saved 4 and running 4 with the folder present does nothing
            // here.
            if (versionCode != oldVersionCode) {
                copyAssets();
                saveVersionCode(context, versionCode);
            } else if (!isHasPreFolder) {
                copyAssets();
                saveVersionCode(context, versionCode);
            }
        }
        // Runs on every call and uses the code read before any save above, so a first run counts
        // as a version change.
        copyConfigFromAssets(oldVersionCode, versionCode);
    }

    private static void copyConfigFromAssets(int oldVersionCode, int newVersionCode) throws IOException {
        // 复制功能配置文件
        copyFeaturesFromAssets(oldVersionCode, newVersionCode);
    }


    /**
     * 复制功能配置文件
     */
    private static void copyFeaturesFromAssets(int oldVersionCode, int newVersionCode) throws IOException {
        // A version change, including a first run with old code 0, deletes both config files and
        // copies them again. With the same version they are recopied only when either one is
        // missing, so local edits to them survive restarts.
        if (oldVersionCode != newVersionCode) {
            if (FileUtils.exists(AssetPaths.getFeatureConfigFile()))
                FileUtils.deleteFile(AssetPaths.getFeatureConfigFile());
            if (FileUtils.exists(AssetPaths.getFunctionConfigFile()))
                FileUtils.deleteFile(AssetPaths.getFunctionConfigFile());
        } else {
            if (FileUtils.exists(AssetPaths.getFeatureConfigFile()) && FileUtils.exists(AssetPaths.getFunctionConfigFile())) {
                return;
            }

        }

        FileUtils.copyFile(AssetPaths.getFeatureConfigSource(), AssetPaths.getConfigDir());
        FileUtils.copyFile(AssetPaths.getFunctionConfigSource(), AssetPaths.getConfigDir());

    }

    /**
     * 读取保存的版本号
     */
    private static int getVersionCodeBySave(Context context) {
        int result = (Integer) SpUtils.get(context, VERSION_CODE, 0);
        return result;
    }

    /**
     * 保存版本号
     */
    private static void saveVersionCode(Context context, int code) {
        SpUtils.put(context, VERSION_CODE, code);
    }
}
