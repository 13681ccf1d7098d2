package cache

import android.content.Context

/**
 * Clears the app's cached files (the cache directory), as on session end.
 */
object CacheCleaner {
    fun clear(context: Context, flags: Int) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
