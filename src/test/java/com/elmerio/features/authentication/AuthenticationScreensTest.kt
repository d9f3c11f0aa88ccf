/*
 * Drives the login, registration and verification screens through MainActivity's nav controller,
 * against the backend. open commits a small language_words JSON and starts the activity, then
 * navigates with the auth_model argument. The countdown tests advance the main looper's clock with
 * idle(ms) and read the resend TextView. clickLink fires the ClickableSpan whose text matches a
 * label. waitFor polls until the backend has recorded the resend or the navigation has happened.
 */
package com.elmerio.features.authentication

import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import app.features.verification.ResendCountdownTimer
import com.elmerio.*
import com.elmerio.features.authentication.login.LoginFragment
import com.elmerio.features.authentication.registerNewUser.RegisterNewUserFragment
import com.elmerio.features.authentication.verification.VerificationFragment
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.models.AuthModel
import databinding.LoginBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AuthenticationScreensTest {
    private val backend = startBackend()

    @After fun stop() = backend.close()

    private fun open(destination: Int, model: AuthModel? = null): Pair<MainActivity, Any> {
        // Committed before startMain. The assertions below match the exact strings given here,
        // such as Resend in, SMS and Voice call.
        graph.themeHelper.prefs.edit().putString("language_words", """{"common":{"messages":{"otp_not_received":"Not received?"},
            "elements":{"or":"or"}},"blocks":{"header":{"sms":"SMS"}},"pages":{"checkout":{"re_send_otp":"Resend code"}},
            "mobileApp":{"strings":{"voice_call":"Voice call","resend_code_in":"Resend in"}}}""").commit()
        val activity = startMain()
        activity.navController.navigate(destination, bundleOf("auth_model" to model))
        idle()
        return activity to activity.shown()
    }

    /**
     * single throws unless exactly one clickable span covers exactly the label, so a missing or
     * doubled link fails the test. The TextView itself is passed to onClick as the widget.
     */
    private fun TextView.clickLink(label: String) = (text as Spanned).let { s ->
        s.getSpans(0, s.length, ClickableSpan::class.java).single { s.substring(s.getSpanStart(it), s.getSpanEnd(it)) == label }.onClick(this)
    }

    @Test fun mobileCountdownTicksThenSmsAndVoiceLinksResendByTheirType() {
        val fragment = open(R.id.verification_fragment, AuthModel(AuthModel.TabType.Mobile, mobile = "0501")).second as VerificationFragment
        val view = fragment.binding!!.tvResendCode
        // The countdown starts from 30 s. The style span must begin at index 10, just after the 10
        // characters of Resend in plus its trailing space, so only the time is styled.
        assertEquals("Resend in 00:30", view.text.toString())
        (view.text as Spanned).run { assertEquals(10, getSpanStart(getSpans(0, length, StyleSpan::class.java).single())) }
        idle(5000)
        assertEquals("Resend in 00:25", view.text.toString())
        // 5 s plus 25 s reaches the full 30 s, and the links text replaces the countdown.
        idle(25000)
        assertEquals("Not received? SMS or Voice call", view.text.toString())
        // A stale error is set first so that the SMS click can be seen clearing it.
        fragment.binding!!.tvError.text = "Old error"
        view.clickLink("SMS")
        assertEquals("", fragment.binding!!.tvError.text.toString())
        // A resend restarts the countdown, so the text returns to Resend in.
        waitFor { backend.auth.sentBy["0501"] == "SMS" && view.text.startsWith("Resend in") }
        // Another 30 s lets the restarted countdown expire, which brings the links back for the
        // voice click.
        idle(30000)
        view.clickLink("Voice call")
        waitFor { backend.auth.sentBy["0501"] == "Voice" }
        // A tick that rounds to 00:00 shows the links at once.
        ResendCountdownTimer("Resend in", fragment).onTick(400)
        // The links appear from onTick alone, without waiting for the timer to finish.
        assertEquals("Not received? SMS or Voice call", view.text.toString())
    }

    @Test fun emailCountdownEndsWithOneResendLinkSendingByEmail() {
        val fragment = open(R.id.verification_fragment, AuthModel(AuthModel.TabType.Email, email = "a@b.co")).second as VerificationFragment
        idle(30000)
        val view = fragment.binding!!.tvResendCode
        // The email flow ends with a single Resend code link instead of the SMS and voice pair.
        assertEquals("Not received? Resend code", view.text.toString())
        view.clickLink("Resend code")
        waitFor { backend.auth.sentBy["a@b.co"] == "Email" }
    }

    @Test fun newUserRegistersFromTheLoginScreenAndIsSignedIn() {
        val (activity) = open(R.id.login_fragment)
        (activity.shown() as LoginFragment).binding!!.tvRegister.performClick()
        idle()
        (activity.shown() as RegisterNewUserFragment).binding!!.run { etName.setText("Huda"); phoneView.setText("0500000002"); btnRegister.performClick() }
        // Registration goes through a backend round trip, so the test polls until the verification
        // screen is shown.
        waitFor { activity.shown() is VerificationFragment }
        (activity.shown() as VerificationFragment).binding!!.run { pinView.setText(backend.auth.codes["0500000002"]); btnVerify.performClick() }
        // The code is read from backend.auth.codes for the number just entered. On success the app
        // is expected to reach the cart destination.
        waitFor { activity.here() == R.id.cart_fragment }
        // The backend's user record is keyed by the token the app stored, and the locally saved
        // user JSON carries the same name.
        assertEquals("Huda", backend.main.users[graph.themeHelper.token]!!["name"].asString)
        assertEquals("Huda", json(graph.themeHelper.prefs.getString("user", null)!!)["name"].asString)
    }

    @Test fun socialButtonsOpenTheSocialInfoScreenWithTheirType() {
        val (activity) = open(R.id.login_fragment)
        // Each button getter is paired with the social_type it must pass on. The login fragment is
        // looked up again on every round instead of being kept from the first one.
        listOf<(LoginBinding) -> View>({ it.btnGoogle }, { it.btnFacebook }, { it.btnApple }).zip(listOf("google", "facebook", "apple")).forEach { (button, type) ->
            button((activity.shown() as LoginFragment).binding!!).performClick()
            idle()
            assertEquals(R.id.social_info_fragment, activity.navController.currentDestination!!.id)
            assertEquals(type, activity.shown().requireArguments().getString("social_type"))
            activity.navController.popBackStack()
            idle()
        }
    }
}
