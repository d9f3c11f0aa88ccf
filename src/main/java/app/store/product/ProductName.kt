package app.store.product

import android.text.TextUtils
import android.widget.TextView
import databinding.ItemProductSummaryBinding

/** Once laid out, a name longer than two lines is cut to two with an ellipsis. */
internal fun updateProductNameTV(nameTV: TextView, binding: ItemProductSummaryBinding) {
    // lineCount is 0 before layout, so call this after the text has been laid out.
    if (nameTV.lineCount > 2) {
        nameTV.maxLines = 2
        nameTV.ellipsize = TextUtils.TruncateAt.END
    }
}
