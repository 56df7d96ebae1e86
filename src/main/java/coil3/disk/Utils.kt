/*
 * Holds one disk cache, created on first access, in a subdirectory of the system temp directory.
 * Its size limit is 2% of that volume's total space, kept between 10 MB and 250 MB.
 */
package coil3.disk

import android.os.StatFs
import kotlinx.coroutines.Dispatchers
import okio.FileSystem

val instance: RealDiskCache by lazy {
        val path = FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "coil3_disk_cache"

        // 10MB
        var diskCacheSize = 10L * 1024 * 1024

        try {
            val directory = path.toFile().apply { mkdir() }
            val statFs = StatFs(directory.absolutePath)
            val diskCacheSizePercent = 0.02 // 2% of space
            // Total space is block size times block count. For example, 64 GiB gives about 1.28
            // GiB, which is lowered to 250 MiB, while 256 MiB gives about 5 MiB, which is raised
            // to 10 MiB.
            diskCacheSize = (diskCacheSizePercent * (statFs.blockSizeLong * statFs.blockCountLong)).toLong()
            diskCacheSize =
                diskCacheSize.coerceIn(
                    minimumValue = 10L * 1024 * 1024,
                    maximumValue = 250L * 1024 * 1024,
                )
        } catch (_: Exception) {
            // Already failsafe'd at default size.
        }

        RealDiskCache(
            maxSize = diskCacheSize,
            fileSystem = FileSystem.SYSTEM,
            directory = path,
            cleanupDispatcher = Dispatchers.IO,
        )
    }
