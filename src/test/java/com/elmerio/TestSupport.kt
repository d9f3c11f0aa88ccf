package com.elmerio

import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import backend.StoreBackend
import com.elmerio.features.mainActivity.MainActivity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Read from the running application on every access, so each test gets its own application's
 * graph.
 */
val graph: AppGraph get() = (RuntimeEnvironment.getApplication() as App).graph

/** Starts the backend stand-in and points the app's API base URL at it. */
fun startBackend(): StoreBackend = StoreBackend().start().also {
    // commit writes synchronously, so the new base URL is stored before any activity started
    // afterwards makes a request.
    graph.themeHelper.prefs.edit().putString("api_base_url", it.baseUrl).commit()
}

/** Runs the main looper until [done] holds (requests finish on other threads). */
fun waitFor(done: () -> Boolean) {
    // 3000 rounds of at least 10 ms each give roughly 30 s before failing.
    repeat(3000) {
        shadowOf(Looper.getMainLooper()).idle()
        // The looper runs before the first check, so posted results are delivered even when [done]
        // is already true.
        if (done()) return
        Thread.sleep(10)
    }
    fail("timed out")
}

/** Runs the main looper's tasks due within [ms] from now. */
fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Throws when [text] is not a JSON object.
 */
fun json(text: String): JsonObject = JsonParser.parseString(text).asJsonObject

/**
 * setup() drives the activity through create, start and resume.
 */
fun startMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

/** The screen the main nav host shows. */
fun MainActivity.shown(): Fragment = supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager.primaryNavigationFragment!!

/**
 * Null when the nav controller has no current destination.
 */
fun MainActivity.here() = navController.currentDestination?.id

/**
 * The cast to F is unchecked, so a wrong F fails only where the caller uses the result; idle()
 * first lets the navigation commit.
 */
@Suppress("UNCHECKED_CAST")
fun <F : Fragment> MainActivity.open(destination: Int, args: Bundle? = null) = navController.navigate(destination, args).let { idle(); shown() as F }

/** Lays this list out at [w]x[h] pixels and gives its rows' views. */
fun RecyclerView.laidOut(w: Int, h: Int): List<View> {
    // Both sizes are passed with EXACTLY mode, so the list is exactly w by h.
    measure(w or View.MeasureSpec.EXACTLY, h or View.MeasureSpec.EXACTLY)
    layout(0, 0, w, h)
    // Only rows the list attached are returned, so rows that do not fit into h are missing.
    return (0 until childCount).map(::getChildAt)
}

/** The message of the toast shown in this fragment manager. */
fun FragmentManager.toast() = findFragmentByTag("MessagesDialog")?.requireArguments()?.getString("message")
