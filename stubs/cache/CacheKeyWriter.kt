// Stand-in for the image loader's cache-key updater.
package cache

import java.security.MessageDigest

interface CacheKeyWriter {
    fun update(bytes: ByteArray, value: Any?, digest: MessageDigest)
}
