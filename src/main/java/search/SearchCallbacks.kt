package search

import android.content.Intent
import android.provider.MediaStore
import com.elmerio.features.store.search.SearchFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Runs once the camera is allowed: opens the camera to search by a picture. */
class CameraGrantedTask(private val fragment: SearchFragment, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * Launches capture with startActivity, so no picture is handed back to this fragment; the
     * scope is not used.
     */
    override suspend fun invoke(scope: CoroutineScope) = fragment.startActivity(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
}

/** The search screen's permission callbacks: 0 asks for the camera again. */
class SearchPermissionCallback(private val fragment: SearchFragment, kind: Int) : () -> Unit {
    /**
     * Asks again on every run; nothing here limits repeated requests.
     */
    override fun invoke() = fragment.requestCamera()
}
