/*
 * Checks what the user sees once SplashActivity hands over to MainActivity. start builds the
 * splash and waits until it has started another activity. It then builds MainActivity from that
 * exact intent, so its extras and data carry over. The tests check that served words reach the
 * order button and that a server error shows a maintenance view over the nav host.
 */
package com.elmerio.features.splash

import android.view.ViewGroup
import android.widget.TextView
import com.elmerio.R
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.startBackend
import com.elmerio.waitFor
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {
    private val backend = startBackend()

    @After fun stop() = backend.close()

    /** The launcher's start step, then the activity it opens. */
    private fun start(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        return Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
    }

    @Test fun firstStartShowsTheServedWords() {
        backend.main.words["ar"] = JsonParser.parseString("""{"pages":{"cart":{"complete_order":"Pay"}}}""").asJsonObject
        // The check runs right after setup, with no waiting, so the served words must already be
        // in place when MainActivity is built.
        assertEquals("Pay", start().findViewById<TextView>(R.id.btnCompleteOrder).text)
    }

    @Test fun serverErrorShowsMaintenanceThatOpensTheStore() {
        backend.maintenance = true
        val main = start()
        val maintenance = main.findViewById<ViewGroup>(R.id.maintenanceView)
        waitFor { maintenance.isShown }
        // The maintenance view takes the nav host's place, so the host is expected to be hidden.
        assertFalse(main.findViewById<ViewGroup>(R.id.navHostContainer).isShown)
        // Its first child is expected to start an activity whose data is the store's web address.
        maintenance.getChildAt(0).performClick()
        assertEquals("https://elmerio.com/", shadowOf(main).nextStartedActivity.dataString)
    }
}
