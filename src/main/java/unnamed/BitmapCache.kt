/*
 * Keeps, per memory cache key, a list of weakly referenced bitmaps sorted by sort key from highest
 * to lowest, so that a lookup returns the best bitmap the garbage collector has not yet reclaimed.
 * set inserts or replaces entries, get scans them in order, and both count operations through
 * onOperation. Every eleventh counted call sweeps out cleared references with trim; trimMemory and
 * clear also reset or sweep the shared state. The public methods are synchronized on the instance,
 * and trim runs inside them.
 */
package unnamed

import android.content.ComponentCallbacks2
import android.graphics.Bitmap
import androidx.annotation.VisibleForTesting
import coil.memory.MemoryCache
import java.lang.ref.WeakReference

/** Keeps weak references to bitmaps per memory cache key, ordered by sort key, largest first. */
class BitmapCache {

    /**
     * Counts set and get calls since the last trim or clear; trim and clear reset it to 0.
     */
    private var operationCount = 0

    @VisibleForTesting
    val cache = LinkedHashMap<MemoryCache.Key, ArrayList<CacheEntry>>()



        private fun onOperation() {
        // The old value is compared before the increment, so values 0 through 9 pass and the
        // eleventh call (old value 10) triggers trim, which sets the count back to 0.
        if (operationCount++ >= TRIM_INTERVAL) {
            trim()
        }
    }


    @Synchronized
    fun set(key: MemoryCache.Key, bitmap: Bitmap, extras: Map<String, Any>, sortKey: Int) {

            // Inserts before the first entry whose sort key is less than or equal to the new one.
            // This keeps the list descending, and a new entry goes ahead of others with an equal
            // key. Example: keys [5, 3] plus 4 become [5, 4, 3].
            val entries = cache.getOrPut(key) { ArrayList() }
            val hash = System.identityHashCode(bitmap)
            val newEntry = CacheEntry(hash, WeakReference(bitmap), extras, sortKey)
            var index = -1
            for (i in entries.indices) {
                val entry = entries[i]
                if (sortKey >= entry.getSortKey()) {
                    // An identity hash match plus a reference equality check on the same slot
                    // means the same bitmap is stored again, so its entry is replaced rather than
                    // duplicated.
                    if (entry.getHash() == hash && entry.getBitmapRef().get() === bitmap) {
                        entries[i] = newEntry
                    } else {
                        entries.add(i, newEntry)
                    }
                    index = 0
                    break
                }
            }
            // No entry with a smaller or equal sort key: append at the end
            if (index == -1) {
                entries.add(newEntry)
            }
            onOperation()


    }



    @Synchronized
    fun remove(key: MemoryCache.Key): Boolean {
            return cache.remove(key) != null
    }



    @Synchronized
    fun trimMemory(level: Int) {

        // Sweeps only at or above the running-low level, and skips the UI-hidden level.
        if (level >= ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW && level != ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN) {
            trim()
        }
    }


    @Synchronized
    fun get(key: MemoryCache.Key): MemoryCache.Value? {

            val entries = cache[key] ?: return null
            var result: MemoryCache.Value? = null
            // Because the list is sorted, the first entry whose bitmap is still reachable holds
            // the highest sort key. Cleared entries are skipped here but left in place until trim
            // runs.
            for (i in entries.indices) {
                val entry = entries[i]
                val bitmap = entry.getBitmapRef().get()
                val candidate = if (bitmap != null) {
                    MemoryCache.Value(bitmap, entry.getExtras())
                } else {
                    null
                }
                if (candidate != null) {
                    result = candidate
                    break
                }
            }
            onOperation()
            return result
    }



    @Synchronized
    fun clear() {

            operationCount = 0;
            cache.clear()

    }

    @VisibleForTesting
    fun trim() {
            operationCount = 0
            val entries = cache.values.iterator()
            while (entries.hasNext()) {
                val value = entries.next()
                // A key with an empty list, or with one cleared entry, is dropped outright.
                if (value.size <= 1) {
                    val entry = value.firstOrNull()
                    if (entry?.getBitmapRef()?.get() == null) {
                        entries.remove()
                    }
                } else {
                    var numRemoved = 0
                    for (i in 0 until value.size) {
                        // Each removal shifts later items left, so numRemoved converts the loop
                        // counter into the live index. Example: [cleared, b, cleared] removes
                        // index 0, keeps b at 0, then removes index 1.
                        val index = i - numRemoved
                        if (value[index].getBitmapRef().get() == null) {
                            value.removeAt(index)
                            numRemoved++
                        }
                    }
                    if (value.isEmpty()) {
                        entries.remove()
                    }
                }
            }
    }


    @Synchronized
    fun getKeys(): Set<MemoryCache.Key> {
            // Returns a copy, so callers can iterate it while the cache changes.
            return cache.keys.toSet()
    }



   @VisibleForTesting
   class CacheEntry(

        private val hash: Int,
        private val bitmapRef: WeakReference<Bitmap>,
        private val extras: Map<String, Any>,
       private val sortKey: Int) {


       fun getExtras(): Map<String, Any> {
           return extras
       }

       fun getBitmapRef(): WeakReference<Bitmap> {
           return bitmapRef
       }

       fun getHash(): Int {
           return hash
       }
       fun getSortKey(): Int {
           return sortKey
       }

   }

    companion object {

        private const val TRIM_INTERVAL = 10
    }
}
