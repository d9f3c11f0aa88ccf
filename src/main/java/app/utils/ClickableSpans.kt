package app.utils

import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

/** Makes [label], where the shown text has it, a link in [color] that runs [listener]; a null or absent label is skipped. */
fun TextView.setClickableSpan(label: String?, color: Int, listener: View.OnClickListener) {
    // Only the first occurrence of label becomes a link.
    val start = if (label.isNullOrEmpty()) -1 else text.indexOf(label)
    if (start < 0) return
    // The text is replaced by a spannable copy carrying the span.
    text = SpannableString(text).apply {
        setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = listener.onClick(widget)
            override fun updateDrawState(paint: TextPaint) {
                super.updateDrawState(paint)
                paint.color = color
            }
        }, start, start + label!!.length, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    // Without LinkMovementMethod the span would draw but never receive taps.
    movementMethod = LinkMovementMethod.getInstance()
}
