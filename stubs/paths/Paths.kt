// Stand-in for okio's path separators and the resource file system root.
package paths

import files.FilePath
import okio.ByteString.Companion.encodeUtf8

val SLASH = "/".encodeUtf8()
val BACKSLASH = "\\".encodeUtf8()

object ResourcePaths {
    val ROOT = FilePath(SLASH)
}
