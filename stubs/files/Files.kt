// Stand-in for okio's Path (its bytes and volume letter are internal there); bytes are okio's ByteString.
package files

import okio.ByteString
import okio.ByteString.Companion.encodeUtf8

class FilePath(val bytes: ByteString) {
    fun volumeLetter() = bytes.utf8().takeIf { it.length >= 2 && it[1] == ':' && it[0].isLetter() }?.get(0)
    /**
     * Appends even an absolute child; okio's resolve returns an absolute child unchanged.
     */
    fun resolve(child: String) = FilePath((bytes.utf8().trimEnd('/') + "/" + child.trimStart('/')).encodeUtf8())
    override fun toString() = bytes.utf8()
}
