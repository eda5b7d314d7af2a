package com.cyroto.gnssserver.app;

import android.content.Context;

import com.cyroto.gnssserver.GnssToolApp;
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

    private static final String VERSION_CODE = "GNSS_SERVER_ASSETS_VERSION_CODE";

    private static final int BUFF_SIZE = 1024 * 1024; // 1M Byte

    /**
     * Copies the bundled zip to external storage, unpacks it into the base dir, then deletes the
     * copy; any IOException goes to the caller undeclared.
     */
    @SneakyThrows
    private static void copyAssets() {

        String zipFile = StorageUtils.getExternalStoragePath() + AssetPaths.getZipName();
        OutputStream myOutput = new FileOutputStream(zipFile);

        InputStream myInput = GnssToolApp.getInstance().getContext()
                .getAssets().open(AssetPaths.getZipName());

        // transfer byte to inputfile to outputfile
        byte[] buffer = new byte[1024];
        int length = myInput.read(buffer);

        // A read of 0 or -1 ends the copy.
        while (length > 0) {
            myOutput.write(buffer, 0, length);
            length = myInput.read(buffer);
        }
        // Close and clear the streams
        myOutput.flush();
        myInput.close();
        myOutput.close();

        File zip = new File(zipFile);
        upZipFile(zip, AssetPaths.getBaseDir());
        zip.delete();
    }

    /**
     * Unpacks every file entry, replacing existing files and creating parent directories;
     * directory entries are skipped.
     */
    public static void upZipFile(File zipFile, String folderPath)
            throws IOException {
        File desDir = new File(folderPath);
        if (!desDir.exists()) {
            desDir.mkdirs();
        }
        ZipFile zf = new ZipFile(zipFile);
        for (Enumeration<?> entries = zf.entries(); entries.hasMoreElements(); ) {
            ZipEntry entry = ((ZipEntry) entries.nextElement());
            if (entry.getName().endsWith(File.separator)) {
                continue;
            }
            InputStream in = zf.getInputStream(entry);
            String str = folderPath + File.separator + entry.getName();
            // Entry names are read as ISO-8859-1 bytes and decoded as GB2312, so Chinese names in
            // the zip become correct file names.
            str = new String(str.getBytes("8859_1"), "GB2312");
            File desFile = new File(str);
            if (!desFile.exists()) {
                File fileParentDir = desFile.getParentFile();
                if (!fileParentDir.exists()) {
                    fileParentDir.mkdirs();
                }
            } else {
                FileUtils.deleteFile(desFile.getPath());
            }
            desFile.createNewFile();
            OutputStream out = new FileOutputStream(desFile);
            byte buffer[] = new byte[BUFF_SIZE];
            int readedBytes;
            while ((readedBytes = in.read(buffer)) > 0) {
                out.write(buffer, 0, readedBytes);
            }
            in.close();
            out.close();
        }

    }


    /**
     * A saved code of 0 means first run: the assets dir is wiped and unpacked fresh. Later runs
     * unpack again only on a version change or if the dir is gone.
     */
    public static void initConfigRes(Context context, int versionCode) throws IOException {
        int versionCodeBySave = getVersionCodeBySave(context);
        if (versionCodeBySave == 0) {
            FileUtils.deleteDir(AssetPaths.getAssetsDir());
            copyAssets();
            saveVersionCode(context, versionCode);

        } else {
            boolean folderExists = FileUtils.exists2(AssetPaths.getAssetsDir());
            if (versionCode != versionCodeBySave) {
                copyAssets();
                saveVersionCode(context, versionCode);
            } else if (!folderExists) {
                copyAssets();
                saveVersionCode(context, versionCode);
            }
        }

        // Gets the old saved code, so feature files are also refreshed on version change.
        copyConfigFromAssets(versionCodeBySave, versionCode);

    }

    private static void copyConfigFromAssets(int versionCodeBySave, int versionCode) throws IOException {

        copyFeaturesFromAssets(versionCodeBySave, versionCode);
    }

    /**
     * On a version change both feature files are deleted and copied again; on the same version
     * they are copied only if either is missing.
     */
    private static void copyFeaturesFromAssets(int versionCodeBySave, int versionCode) throws IOException {

        if (versionCodeBySave != versionCode) {

            if(FileUtils.exists2(AssetPaths.getFeaturesPath())) {
                FileUtils.deleteFile(AssetPaths.getFeaturesPath());
            }

            if(FileUtils.exists2(AssetPaths.getFeaturesEnPath())) {
                FileUtils.deleteFile(AssetPaths.getFeaturesEnPath());
            }

        } else {

            if(FileUtils.exists2(AssetPaths.getFeaturesPath())
                    && FileUtils.exists2(AssetPaths.getFeaturesEnPath())){
                return;
            }

        }

        FileUtils.copyAssetToDir(AssetPaths.getFeaturesFileName(), AssetPaths.getConfigDir());
        FileUtils.copyAssetToDir(AssetPaths.getFeaturesEnFileName(), AssetPaths.getConfigDir());


    }

    private static int getVersionCodeBySave(Context context) {

        return (Integer) PrefsUtils.getPreference(context, VERSION_CODE, 0);
    }

    private static void saveVersionCode(Context context, int versionCode) {

        PrefsUtils.putPreference(context, VERSION_CODE, versionCode);
    }
}
