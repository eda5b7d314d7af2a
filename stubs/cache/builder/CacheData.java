/*
 * Stand-in for the correction-service SDK's cache holder: the decoded data and the disk cache
 * entry that stores it.
 */
package cache.builder;

import com.cyrenex.android.cache.DiskCache.CacheResult;

public class CacheData<T> {
    public T data;
    public CacheResult entry;
}
