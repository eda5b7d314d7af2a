/*
 * Stand-in for the correction-service SDK's cache loader: builds data from a cached entry (null
 * when it is stale) or loads fresh data and its entry.
 */
package cache.builder;

import com.cyrenex.android.cache.DiskCache.CacheResult;

public interface CacheDataBuilder<T> {
    T buildData(CacheResult result);

    CacheData<T> loadAndBuildCache(String key, CacheResult result);
}
