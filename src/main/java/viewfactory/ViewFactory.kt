/*
 * Builds an ElmerioTextView and sets its id, text, truncation, colour, padding and typeface from
 * the arguments in one pass.
 */
package viewfactory

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import com.elmerio.models.appArchitecture.enums.FontTypeface
import com.elmerio.views.widgets.ElmerioTextView

/** A centred one-line text view. */
fun getTextView(
    context: Context, text: String, id: Int, ellipsize: TextUtils.TruncateAt, textColor: Int,
    paddingHorizontal: Int, paddingVertical: Int, font: FontTypeface
) = ElmerioTextView(context).also {
    it.id = id
    it.text = text
    it.ellipsize = ellipsize
    // With only one line allowed, overflowing text is cut by the chosen ellipsize mode instead of
    // wrapping.
    it.maxLines = 1
    it.gravity = Gravity.CENTER
    it.setTextColor(textColor)
    it.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)
    // Only the family comes from FontTypeface; the style is always NORMAL.
    it.typeface = Typeface.create(font.family, Typeface.NORMAL)
}
