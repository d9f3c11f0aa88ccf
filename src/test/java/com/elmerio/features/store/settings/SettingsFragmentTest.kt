package com.elmerio.features.store.settings

import android.view.ViewGroup
import android.widget.TextView
import app.ui.settings.SettingsItem
import com.elmerio.*
import com.elmerio.features.store.settings.subControllers.SettingsCurrencySheetFragment
import com.elmerio.features.store.updateUserInfo.UpdateUserInfoFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsFragmentTest {
    private val backend = startBackend()
    private val main by lazy { startMain() }

    @After fun stop() = backend.close()

    /** The settings tab's rows, once the schema is in. */
    private fun rows(): ViewGroup {
        backend.content.schema = json("""{"currencies":[{"code":"SAR","symbol":"SAR"},{"code":"USD","symbol":"$"}]}""")
        main.findViewById<ViewGroup>(R.id.tabBar).getChildAt(4).performClick()
        waitFor { main.shown().let { it is SettingsFragment && it.preview.state.value != null } }
        return (main.shown() as SettingsFragment).binding!!.contentLayout
    }

    @Test fun currencyChangesAndStoreLinkOpens() {
        rows().getChildAt(1).findViewById<ViewGroup>(R.id.itemRow).performClick()
        val screen = main.shown() as SettingsFragment
        val sheet = screen.childFragmentManager.fragments.single() as SettingsCurrencySheetFragment
        (sheet.requireView() as ViewGroup).getChildAt(2).performClick()
        idle()
        assertEquals("USD", graph.themeHelper.currencyCode())
        val title = screen.binding!!.contentLayout.getChildAt(1).findViewById<ViewGroup>(R.id.topButton).getChildAt(1) as TextView
        assertEquals("Currency: $", title.text.toString())
        screen.requireView().findViewById<TextView>(R.id.linkText).performClick()
        idle()
        assertEquals(R.id.web_page_fragment to "https://elmerio.com/", main.here() to main.shown().requireArguments().getString("url"))
    }

    @Test fun signedInUserChangesTheMobileUpToVerification() {
        graph.themeHelper.prefs.edit().putString("user_token", "t1").commit()
        backend.main.users["t1"] = json("{}")
        (rows().getChildAt(1) as SettingsItem).performClick()
        idle()
        (main.shown() as UpdateUserInfoFragment).binding!!.run { phoneView.validator.setText("0555"); btnSend.performClick() }
        waitFor { main.here() == R.id.verification_fragment }
        assertEquals("SMS", backend.auth.sentBy["0555"])
    }
}
