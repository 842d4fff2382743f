/*
 * Builds one of two image caches depending on type: 0 yields a new in-memory cache sized from the
 * app's memory class, and any other value yields a disk cache shared through CacheHolder. The
 * result is typed Any, so callers must cast it. Size probes that throw are swallowed and leave the
 * defaults in place.
 */
package app.imagecache

import android.app.ActivityManager
import android.os.StatFs
import androidx.core.content.ContextCompat
import cachesupport.DisabledStrongCache
import cacheutil.CacheHolder
import diskcache.DiskCacheImpl
import dispatch.CleanupDispatcher
import files.CacheFiles
import memorycache.EntryMemoryCache
import memorycache.StrongEntryCache
import memorycache.WeakEntryCache
import pathutils.PathFactory
import storage.CacheType
import app.pelnomex.support.MathUtils

class CacheFactory(private val contextHolder: ContextHolder, private val type:Int) : () -> Any {
    override fun invoke(): Any {
        return if (type == 0){
            val context = contextHolder.context

            // Share of the app's memory class used for the in-memory cache, smaller on low-RAM devices
            var memoryPercent = 0.2
            // If the ActivityManager lookup fails, the 0.2 share is kept.
            try {
                val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                if (activityManager.isLowRamDevice) {
                    memoryPercent = 0.15
                }
            } catch (e: Exception) {
            }

            var maxSize = 0
            val weakCache = WeakEntryCache(0, 0.toByte())
            if (memoryPercent > 0.0) {
                // Defaults to 256 when the memory class can't be read.
                var memoryClassMb = 256
                try {
                    val activityManager = ContextCompat.getSystemService(context, ActivityManager::class.java)!!
                    // 0x100000 is the large-heap application flag
                    memoryClassMb = if ((context.applicationInfo.flags and 0x100000) != 0)
                        activityManager.largeMemoryClass
                    else
                        activityManager.memoryClass
                } catch (e: Exception) {
                }
                val bytesPerKb = 1024.0
                // The memory class in MB is converted to bytes: 0.2 × 256 × 1024 × 1024 =
                // 53,687,091 after truncation, and 0.15 gives 40,265,318.
                maxSize = (memoryPercent * memoryClassMb * bytesPerKb * bytesPerKb).toInt()
            }

            // A positive size gets a strong cache built from maxSize and the weak cache; otherwise
            // a DisabledStrongCache wraps the weak cache.
            val strongCache: StrongEntryCache = if (maxSize > 0)
                io.sentry.internal.debugmeta.c(maxSize, weakCache)
            else
                DisabledStrongCache(weakCache, 6)

            EntryMemoryCache(strongCache, weakCache)

        } else {
            val context = contextHolder.context

            // Locking on CacheHolder makes concurrent calls create at most one DiskCacheImpl;
            // later calls return the stored instance.
            synchronized(CacheHolder) {
                var diskCache = CacheHolder.instance
                if (diskCache == null) {
                    val cacheType = CacheType.SYSTEM
                    val dispatcher = CleanupDispatcher.instance
                    // A missing cache dir throws before anything is stored, so the next call tries
                    // again.
                    val cacheDir = context.cacheDir ?: throw IllegalStateException("cacheDir == null")
                    cacheDir.mkdirs()
                    val directory = PathFactory.fromFile(CacheFiles.resolveCacheSubdir(cacheDir))
                    // 10 MiB is kept if the directory or StatFs probe throws.
                    var maxSize = 10485760L
                    try {
                        val directoryFile = directory.toFile()
                        directoryFile.mkdir()
                        val stats = StatFs(directoryFile.absolutePath)
                        // 2% of the volume, kept between 10 MiB and 250 MiB
                        maxSize = MathUtils.clamp(
                            (0.02 * stats.blockCountLong * stats.blockSizeLong).toLong(),
                            10485760L,
                            262144000L
                        )
                    } catch (e: Exception) {
                    }
                    diskCache = DiskCacheImpl(maxSize, dispatcher, cacheType, directory)
                    CacheHolder.instance = diskCache
                }
                diskCache
            }
        }
    }
}
