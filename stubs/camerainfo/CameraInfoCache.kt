// Stand-in for the camera library's cache of camera characteristics.
package camerainfo

import android.hardware.camera2.CameraCharacteristics

class CameraInfoCache(private val values: Map<CameraCharacteristics.Key<*>, Any?>) {
    fun get(key: CameraCharacteristics.Key<*>) = values[key]
}
