/*
 * Keeps three static disk caches, permanent, inhabitant and traveler, which initCaches opens
 * lazily on the first get, put or remove. Lookups try permanent, then inhabitant, then traveler,
 * and an inhabitant entry with 20 or more hits is copied into permanent; writes of type 1 go to
 * traveler, others go to permanent only when it already holds the key, else to inhabitant.
 * setCacheDirName and setAppContext matter only before the first successful initCaches, which
 * reads them once. A failed setup makes every operation return null or false, and the next call
 * retries it.
 */
package com.cyrenex.android.cache;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.cyrenex.android.cache.DiskCache.CacheResult;
import com.cyrenex.android.common.util.Ulog;

import java.io.File;

public final class DiskCacheManager {

    /**
     * Set only by initCaches; inhabitant and traveler are non-null whenever initialized is true,
     * while permanent may stay null.
     */
    private static DiskCache inhabitantCache = null;
    private static DiskCache travelerCache = null;
    private static DiskCache permanentCache = null;
    private static String cacheDirName = null;
    private static boolean initialized = false;
    /**
     * A scale of 0 rules out that storage: sdCardScale 0 skips external storage, and appCacheScale
     * 0 stops the app cache dir from being used.
     */
    private static float sdCardScale = 1.0f;
    private static float appCacheScale = 1.0f;
    private static Context appContext = null;
    private static CacheUtils cacheHelper = null;

    public static void setCacheDirName(String dirName) {
        cacheDirName = dirName;
    }

    public static void setAppContext(Context context) {
        appContext = context.getApplicationContext();
    }

    private static CacheResult lookupEntry(String key) {
        if (!initCaches()) {
            return null;
        }
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        CacheResult ret = null;
        try {
            // permanentCache can be null even after a successful init, so each use of it is
            // guarded.
            if (permanentCache != null) {
                ret = permanentCache.get(key);
            }
            if (ret != null) {
                return ret;
            }
            ret = inhabitantCache.get(key);
            if (ret != null) {
                // Entries hit often enough are promoted to the permanent cache.
                if (ret.hits >= 20) {
                    if (permanentCache != null) {
                        // The entry stays in inhabitant as well, and the caller still gets the
                        // inhabitant's result with its hit count.
                        permanentCache.put(key, ret.key, ret.value);
                    }
                    return ret;
                } else {
                    return ret;
                }
            } else {
                // Traveler is asked only when both other tiers miss; null from it means a miss
                // everywhere.
                return travelerCache.get(key);
            }

        } catch (Throwable ex) {
            throw ex;
        }
    }

    public static CacheResult getEntry(String key) {
        return lookupEntry(key);
    }

    /**
     * Type 1 removes only from traveler; any other type tries permanent, then inhabitant, stops at
     * the first success and never touches traveler.
     */
    public static boolean remove(String key, int type) {

        if (!initCaches()) {
            return false;
        }
        // Type 1 selects the traveler cache.
        if (type == 1) {
            return travelerCache.remove(key);
        } else {
            boolean ret = false;
            if (permanentCache != null) {
                ret = permanentCache.remove(key);
            }
            if (ret) {
                return true;
            }
            ret = inhabitantCache.remove(key);
            if (ret) {
                return true;
            }
        }
        return false;
    }

    /**
     * For types other than 1, a key that permanent lacks always goes to inhabitant, so permanent
     * gains new keys only through promotion in lookupEntry.
     */
    public static boolean put(String key, byte[] keyEtag, byte[] content, int type) {
        if (!initCaches()) {
            return false;
        }
        // Type 1 selects the traveler cache.
        if (type == 1) {
            return travelerCache.put(key, keyEtag, content);
        } else {
            boolean found = false;
            if (permanentCache != null) {
                found = permanentCache.contains(key);
            }
            if (found) {
                return permanentCache.put(key, keyEtag, content);
            }
            return inhabitantCache.put(key, keyEtag, content);
        }
    }

    // Opens the caches on external storage when mounted, else in the app cache dir.
    private static synchronized boolean initCaches() {

        // After both required caches have opened, later calls return here at once; a false result
        // is not remembered, so the next call repeats the setup.
        if (initialized) {
            return true;
        }

        String dirName = cacheDirName;
        if (dirName == null) {
            // Files go under <storage>/<dirName>/<process name>/, with dirName defaulting to
            // "chocolate".
            dirName = "chocolate";
        }

        if (cacheHelper == null) {
            cacheHelper = new CacheUtils();
        }

        String sdCardState = Environment.getExternalStorageState();
        // External storage is used when its state is "mounted" and sdCardScale is non-zero;
        // otherwise the app cache dir is tried.
        if (sdCardState != null && sdCardState.equals("mounted")
                && sdCardScale != 0) {
            String cacheDir = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
            StatFs status = new StatFs(cacheDir);
            long blockSize = status.getBlockSize();
            long blockCount = status.getBlockCount();
            // Reserves total volume bytes times the scale over 204, at least 20 MiB. Example: a 2
            // GiB card gives about 10.5 MB, raised to 20,971,520, so traveler gets about 4.2 MB
            // and inhabitant about 12.6 MB.
            long totalReservedSize = (long) (blockSize * blockCount * sdCardScale / 204f);
            if (totalReservedSize < 20 * 1024 * 1024) {
                totalReservedSize = 20 * 1024 * 1024;
            }

            float traveler = 0.2f;
            float inhabitant = 0.6f;
            long travelerMaxSize = (long) (totalReservedSize * traveler);
            long inhabitantMaxSize = (long) (totalReservedSize * inhabitant);

            Ulog.i("Cache", "sdcard dir; traveler size：" + travelerMaxSize
                    + " inhabitant size: " + inhabitantMaxSize
                    + " permanent size: " + travelerMaxSize);

            File path = new File(cacheDir, dirName);
            if (appContext != null) {
                String proName = getProcessName(appContext);
                if (proName != null) {
                    path = new File(path, proName);
                }
            }

            File travelerFile = new File(path, "chocolate4traveler.cache");
            File inhabitantFile = new File(path, "chocolate4inhabitan.cache");
            File permanentFile = new File(path, "chocolate4permanent.cache");

            inhabitantCache = DiskCache.open(inhabitantFile.getAbsolutePath(),
                    (int) inhabitantMaxSize);
            travelerCache = DiskCache.open(travelerFile.getAbsolutePath(),
                    (int) travelerMaxSize);
            // Permanent is sized like traveler, which the log line above also reports.
            permanentCache = DiskCache.open(
                    permanentFile.getAbsolutePath(),
                    (int) travelerMaxSize);

            if (travelerCache != null) {
                // Traveler is disabled right after opening and before its listener is set.
                travelerCache.disable();
                travelerCache.setListener(cacheHelper);
            }

            if (inhabitantCache != null) {
                inhabitantCache.setListener(cacheHelper);
            }

            if (permanentCache != null) {
                permanentCache.setListener(cacheHelper);
            }

            // Permanent is optional here; success needs only inhabitant and traveler. On failure
            // this branch returns false without trying the app cache dir.
            if (inhabitantCache != null && travelerCache != null) {
                initialized = true;
            }
            return initialized;
        } else if (appContext == null || appCacheScale == 0
                || appContext.getCacheDir() == null) {
            // Always false here, since initialized was checked on entry; nothing is opened.
            return initialized;
        } else {
            String cacheDir = appContext.getCacheDir().getAbsolutePath();
            StatFs status = new StatFs(cacheDir);
            long blockSize = status.getBlockSize();
            long blockCount = status.getBlockCount();
            // Same split as the external branch but with a divisor of 512 and a 5 MiB floor; at
            // the floor traveler and permanent get about 1 MiB each and inhabitant about 3 MiB.
            long totalReservedSize = (long) (blockSize * blockCount * appCacheScale / 512f);
            if (totalReservedSize < 5 * 1024 * 1024) {
                totalReservedSize = 5 * 1024 * 1024;
            }

            float traveler = 0.2f;
            float inhabitant = 0.6f;
            long travelerMaxSize = (long) (totalReservedSize * traveler);
            long inhabitantMaxSize = (long) (totalReservedSize * inhabitant);

            Ulog.i("Cache", "app cache dir;traveler size：" + travelerMaxSize
                    + " inhabitant size: " + inhabitantMaxSize
                    + " permanent size: " + travelerMaxSize);

            File path = new File(cacheDir, dirName);
            if (appContext != null) {
                String proName = getProcessName(appContext);
                if (proName != null) {
                    path = new File(path, proName);
                }
            }
            File travelerFile = new File(path, "chocolate4traveler.cache");
            File inhabitantFile = new File(path, "chocolate4inhabitan.cache");
            File permanentFile = new File(path, "chocolate4permanent.cache");

            inhabitantCache = DiskCache.open(inhabitantFile.getAbsolutePath(),
                    (int) inhabitantMaxSize);
            travelerCache = DiskCache.open(travelerFile.getAbsolutePath(),
                    (int) travelerMaxSize);
            permanentCache = DiskCache.open(permanentFile.getAbsolutePath(),
                    (int) travelerMaxSize);

            if (travelerCache != null) {
                travelerCache.disable();
                travelerCache.setListener(cacheHelper);
            }

            if (inhabitantCache != null) {
                inhabitantCache.setListener(cacheHelper);
            }

            if (permanentCache != null) {
                permanentCache.setListener(cacheHelper);
            }

            if (inhabitantCache != null && travelerCache != null) {
                initialized = true;
            }
            return initialized;
        }
    }

    /**
     * Finds this process's name by matching its pid among running app processes; null when none
     * matches, and the cache files then sit directly under dirName.
     */
    private static String getProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager
                .getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }
}
