package com.elmerio

import android.os.Looper
import backend.StoreBackend
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

val graph: AppGraph get() = (RuntimeEnvironment.getApplication() as App).graph

/** Starts the backend stand-in and points the app's API base URL at it. */
fun startBackend(): StoreBackend = StoreBackend().start().also {
    graph.themeHelper.prefs.edit().putString("api_base_url", it.baseUrl).commit()
}

/** Runs the main looper until [done] holds (requests finish on other threads). */
fun waitFor(done: () -> Boolean) {
    repeat(3000) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out")
}
