/*
 * Runs a 30-second countdown on the verification screen that ticks once a second and shows the
 * label followed by the remaining time, in bold and underlined, in tvResendCode. When the count
 * ends, it replaces that text with a not-received message and resend links. Mobile auth gets two
 * links, SMS and voice call, and any other auth type gets one re-send link. Those links get a
 * ResendCodeClickListener with type 0, 1 or 2, so these numbers must stay in line with that
 * listener's cases.
 */
package app.features.verification

import android.graphics.Typeface
import android.os.CountDownTimer
import android.text.Spanned
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import com.elmerio.R
import app.utils.setClickableSpan
import app.utils.TimeFormatter
import dimensions.DimensionUtils
import com.elmerio.features.authentication.verification.VerificationFragment
import com.elmerio.models.AuthModel

class ResendCountdownTimer(
    val label: String,
    val fragment: VerificationFragment
) : CountDownTimer(30000, 1000) {


    /**
     * The whole text is rebuilt on each tick, so no span carries over from one tick to the next.
     */
    override fun onTick(millisUntilFinished: Long) {


        val builder = SpannableStringBuilder()

        builder.append(
            "$label ",
        )

        val underline = UnderlineSpan()


        // The bold and underline spans both start here, after the label and its space, so
        // only the formatted time is styled.
        val start = builder.length
        val bold = StyleSpan(Typeface.BOLD)
        builder.append(TimeFormatter.formatTime(millisUntilFinished))
        builder.setSpan(
            bold,
            start,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            underline,
            start,
            builder.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // If the remaining time formats as 00:00, onFinish is called from here so the links appear
        // without a zero countdown showing. CountDownTimer still calls onFinish itself when the
        // time runs out, which builds the links a second time.
        if (TimeFormatter.formatTime(millisUntilFinished) != "00:00") {
            fragment.binding?.tvResendCode?.text = builder
        } else {
            onFinish()
        }
    }

    override fun onFinish() {
        val builder = SpannableStringBuilder()
        val notReceivedText = fragment.languageWords.common.messages["otp_not_received"]
        builder.append("$notReceivedText ")

        // For mobile auth, the two channel names are joined by the localized "or" word, and each
        // gets its own bold and underline spans so they style apart from the words around them.
        when (fragment.authModel.authType) {

            AuthModel.TabType.Mobile -> {


                val underline = UnderlineSpan()

                // Each channel name is styled from its own start offset to the builder's end right
                // after appending it. For example, with "Not received? " as 14 characters, the SMS
                // span starts at 14.
                val start = builder.length
                val bold = StyleSpan(Typeface.BOLD)
                builder.append(fragment.languageWords.blocks.header["sms"]!!)
                builder.setSpan(
                    bold,
                    start,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    underline,
                    start,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

                val orText = fragment.languageWords.common.elements["or"]
                builder.append(" $orText ")

                val voiceCallUnderline = UnderlineSpan()

                val voiceStart = builder.length
                val voiceCallFontSpan = StyleSpan(Typeface.BOLD)
                builder.append(fragment.languageWords.mobileApp.strings["voice_call"]!!)
                builder.setSpan(
                    voiceCallFontSpan,
                    voiceStart,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    voiceCallUnderline,
                    voiceStart,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )

            }

            else -> {

                val underline = UnderlineSpan()

                val start = builder.length
                val bold = StyleSpan(Typeface.BOLD)
                builder.append(fragment.languageWords.pages.checkout["re_send_otp"]!!)
                builder.setSpan(
                    bold,
                    start,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    underline,
                    start,
                    builder.length,
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        // The clickable spans are keyed by the same localized strings that were appended above, so
        // the lookups must match for a link to be found. All three are passed in either branch,
        // even though only some of those strings were appended.
        fragment.binding?.tvResendCode?.let { view ->
            view.text = builder
            view.setClickableSpan(
                fragment.languageWords.blocks.header["sms"],
                DimensionUtils.getColorCompat(view, R.color.link),
                ResendCodeClickListener(fragment, 0)
            )

            view.setClickableSpan(
                fragment.languageWords.mobileApp.strings["voice_call"],
                DimensionUtils.getColorCompat(view, R.color.link),
                ResendCodeClickListener(fragment, 1)
            )
            view.setClickableSpan(
                fragment.languageWords.pages.checkout["re_send_otp"],
                DimensionUtils.getColorCompat(view, R.color.link),
                ResendCodeClickListener(fragment, 2)
            )
        }

    }
}
