/*
 * Tests the settings tab: changing the currency, opening the store link, and changing or adding a
 * mobile number through the verification screen. main starts the activity lazily on first use, so
 * each test can seed the backend and preferences first. rows() then sets the currency schema and
 * opens the tab. signedIn and verify share one fixed account, mobile and token, so the final
 * checks can compare the backend's records with the stored user.
 */
package com.elmerio.features.store.settings

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ui.settings.SettingsItem
import bindings.ContactFormBinding
import com.elmerio.*
import com.elmerio.features.authentication.verification.VerificationFragment
import com.elmerio.features.hostStoreFragment.forceUpdateMobileNumber.ForceUpdateMobileNumberSheetFragment
import com.elmerio.features.store.settings.subControllers.SettingsCurrencySheetFragment
import com.elmerio.features.store.updateUserInfo.UpdateUserInfoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val backend = startBackend()
    /**
     * It is lazy so that signedIn can write the token and user to preferences before the activity
     * starts.
     */
    private val main by lazy { startMain() }

    @After fun stop() = backend.close()

    /** The settings tab's rows, once the schema is in. */
    private fun rows(): ViewGroup {
        backend.content.schema = json("""{"currencies":[{"code":"SAR","symbol":"SAR"},{"code":"USD","symbol":"$"}]}""")
        // Child 4 of the tab bar is the settings tab. The wait also requires the preview state to
        // have loaded.
        main.findViewById<ViewGroup>(R.id.tabBar).getChildAt(4).performClick()
        waitFor { main.shown().let { it is SettingsFragment && it.preview.state.value != null } }
        return (main.shown() as SettingsFragment).binding!!.contentLayout
    }

    @Test fun currencyChangesAndStoreLinkOpens() {
        // Row 1 holds the currency control. Its sheet lists the schema's currencies, and child 2
        // selects USD, as the assertion shows.
        rows().getChildAt(1).findViewById<ViewGroup>(R.id.itemRow).performClick()
        val screen = main.shown() as SettingsFragment
        val sheet = screen.childFragmentManager.fragments.single() as SettingsCurrencySheetFragment
        (sheet.requireView() as ViewGroup).getChildAt(2).performClick()
        idle()
        assertEquals("USD", graph.themeHelper.currencyCode())
        val title = screen.binding!!.contentLayout.getChildAt(1).findViewById<ViewGroup>(R.id.topButton).getChildAt(1) as TextView
        // The row title shows the chosen currency's symbol, not its code.
        assertEquals("Currency: $", title.text.toString())
        screen.requireView().findViewById<TextView>(R.id.linkText).performClick()
        idle()
        assertEquals(R.id.web_page_fragment to "https://elmerio.com/", main.here() to main.shown().requireArguments().getString("url"))
    }

    /** Signed in as account 7 (mobile 0500, token t1) with the stored [user]. */
    private fun signedIn(user: String): ViewGroup {
        // The same JSON object serves as the auth record for mobile 0500 and as the main user for
        // token t1.
        backend.auth.users["0500"] = json("""{"id":7,"mobile":"0500"}""").also { backend.main.users["t1"] = it }
        backend.auth.tokens["0500"] = "t1"
        graph.themeHelper.prefs.edit().putString("user_token", "t1").putString("user", user).commit()
        return rows()
    }

    /** Enters the code sent to [mobile]: back on the tab, account 7 holds it. */
    private fun verify(mobile: String) {
        waitFor { main.here() == R.id.verification_fragment }
        (main.shown() as VerificationFragment).binding!!.run { pinView.setText(backend.auth.codes[mobile]); btnVerify.performClick() }
        waitFor { main.here() == R.id.settings_fragment }
        // After verification, the auth record under the new mobile must still have id 7 and token
        // t1, and the stored user must hold the new mobile.
        assertEquals(listOf("7", "t1", mobile), listOf(backend.auth.users[mobile]!!["id"].asString, backend.auth.tokens[mobile], json(graph.themeHelper.prefs.getString("user", "")!!)["mobile"].asString))
    }

    @Test fun signedInUserChangesTheMobile() {
        (signedIn("""{"id":7,"mobile":"0500"}""").getChildAt(1) as SettingsItem).performClick()
        idle()
        (main.shown() as UpdateUserInfoFragment).binding!!.run { phoneView.validator.setText("0555"); btnSend.performClick() }
        verify("0555")
    }

    @Test fun aUserWithoutMobileAddsOneFromTheSheetThatCloses() {
        signedIn("""{"id":7}""")
        // A stored user without a mobile gets the force sheet over the settings tab.
        val sheet = (main.shown() as SettingsFragment).childFragmentManager.findFragmentByTag("force") as ForceUpdateMobileNumberSheetFragment
        fun send(mobile: String) = ContactFormBinding(sheet.requireView().findViewById<View>(R.id.phoneView).parent as View).run { phoneNumberView.validator.setText(mobile); btnSend.performClick(); idle() }
        // Mobile 1 fails, so no code is recorded for it.
        send("1")
        assertNull(backend.auth.codes["1"])
        send("0556")
        verify("0556")
        waitFor { !sheet.isAdded }
        // The sheet closes and the settings screen shows the Updated toast.
        assertEquals("Updated", main.shown().childFragmentManager.toast())
    }
}
