package app.ui.settings

import android.view.View

/** The settings row's clicks: 0 top button, 1 bottom button, 2 and 3 the item row (with the stored currency symbol). */
class SettingsItemClickListener(private val holder: SettingsItemViewHolder, private val case: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (case) {
            0 -> holder.onTopButtonClick?.invoke()
            1 -> holder.onBottomButtonClick?.invoke()
            else -> holder.onItemClick?.invoke(holder.currentSymbol)
        }
    }
}
