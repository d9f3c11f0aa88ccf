package utils

import android.Manifest

object PermissionUtils {
    /** What picking a file for a custom field needs. */
    val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
}
