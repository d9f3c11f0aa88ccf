/*
 * Covers the start-up work MainActivity triggers through its view model. That work covers stored
 * ads, words and loyalty program, the version check, loyalty points and push registration for a
 * signed-in user, and sign-out on an expired session. Tests set up the backend and shared prefs
 * before startMain. They then poll prefs or the fragment manager with waitFor, because the replies
 * arrive on other threads. The version test builds MainResponseHandler directly and collects the
 * AppVersionEvent values posted to the actions LiveData.
 */
package com.elmerio.features.mainActivity

import android.preference.PreferenceManager
import app.main.callbacks.AppVersionEvent
import app.main.callbacks.MainResponseHandler
import com.elmerio.models.AppVersion
import com.elmerio.models.ResponseListModel
import com.elmerio.*
import com.elmerio.views.CustomToast
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainViewModelTest {
    private val backend = startBackend()
    private val prefs = graph.themeHelper.prefs

    @After fun stop() = backend.close()

    @Test fun startStoresAdsWordsAndProgramAndFlagsAnOutdatedApp() {
        backend.main.ads.add(json("""{"id":1}"""))
        backend.main.ads.add(json("""{"id":2}"""))
        backend.main.words["ar"] = json("""{"pages":{"cart":{"complete_order":"Done"}}}""")
        backend.main.loyaltyProgram = JsonObject()
        // The minimum version is set so that the app is flagged outdated. That shows up as a
        // CustomToast tagged MessagesDialog.
        backend.main.minimumVersion = "5.0.14"
        val activity = startMain()
        waitFor { activity.supportFragmentManager.findFragmentByTag("MessagesDialog") is CustomToast }
        waitFor { prefs.contains("loyalty_program") }
        // Ads are stored as one string: each ad's JSON, in backend order, joined by the separator
        // this assertion spells out.
        assertEquals("{\"id\":1}\u201a\u2017\u201a{\"id\":2}", prefs.getString("app_ads", null))
        assertEquals("Done", graph.languageWordsRepo.words.pages.cart["complete_order"])
        // No token is stored, so no loyalty points are saved.
        assertFalse(prefs.contains("loyalty_points"))
    }

    @Test fun versionCheckComparesWithTheMinimum() {
        val viewModel = graph.viewModelFactory.create(MainViewModel::class.java)
        val events = ArrayList<Boolean>()
        viewModel.actions.observeForever { if (it is AppVersionEvent) events += it.isOutdated }
        val handler = MainResponseHandler(viewModel, 3)
        handler(ResponseListModel(arrayListOf(AppVersion("4.9.100"))))
        handler(ResponseListModel(arrayListOf(AppVersion("5.1"))))
        handler(ResponseListModel(arrayListOf(AppVersion(null))))
        handler(ResponseListModel<AppVersion>(arrayListOf()))
        // The first two inputs each post an event. A null version and an empty list post none, so
        // exactly two events are awaited: not outdated for 4.9.100 and outdated for 5.1.
        waitFor { events.size == 2 }
        assertEquals(listOf(false, true), events)
    }

    @Test fun signedInStartStampsLoyaltyPointsAndRegistersPush() {
        backend.main.users["t1"] = json("""{"id":77}""")
        backend.main.loyaltyPoints["t1"] = 120
        prefs.edit().putString("user_token", "t1").putString("user", """{"id":77}""").commit()
        startMain()
        // Waits for both writes, since either may land last.
        waitFor { prefs.getBoolean("onesignal_sent", false) && prefs.contains("loyalty_points") }
        // The stored points JSON combines the id from the stored user, the backend's balance and
        // an update date.
        val points = json(prefs.getString("loyalty_points", null)!!)
        assertEquals(77, points["userId"].asLong)
        assertEquals(120, points["points"].asLong)
        assertNotNull(points["updatedDate"])
        assertEquals(listOf("t1"), backend.main.pushRegistrations)
        // The flag is expected in the default shared preferences as well as in themeHelper's
        // prefs.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(graph.context).getBoolean("onesignal_sent", false))
    }

    @Test fun expiredSessionShowsItsMessageAndSignsOut() {
        prefs.edit().putString("user_token", "old").putString("user", "{}").commit()
        val activity = startMain()
        // No backend user is added for the token old, so start-up is expected to show the
        // session-expired message and drop the token and the stored user.
        waitFor { activity.supportFragmentManager.toast() == activity.getString(R.string.session_expired) }
        assertFalse(graph.themeHelper.isLoggedIn() || prefs.contains("user"))
    }

    @Test fun loyaltyPointsWithoutAStoredUserKeepNoUserId() {
        backend.main.users["t1"] = JsonObject()
        // Because onesignal_sent is preset, no push registration is expected. With no stored user,
        // the points JSON carries no userId.
        prefs.edit().putString("user_token", "t1").putBoolean("onesignal_sent", true).commit()
        startMain()
        waitFor { prefs.contains("loyalty_points") }
        assertNull(json(prefs.getString("loyalty_points", null)!!)["userId"])
        assertTrue(backend.main.pushRegistrations.isEmpty())
    }
}
