package scopes

import android.content.Context
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.click.ClickHandler
import com.elmerio.models.StoreScope

/** Lists the store's scopes (branches or cities); a tap selects one. */
class ScopeSelector(context: Context) : LinearLayout(context) {
    var onScopeSelected: ((StoreScope) -> Unit)? = null

    /**
     * Each call appends one row per scope; rows from earlier calls stay. A scope without a type
     * shows an empty row.
     */
    fun setScopes(scopes: List<StoreScope>) = scopes.forEach {
        addView(TextView(context).apply { text = it.type?.value; setOnClickListener(ClickHandler(3, this@ScopeSelector, it)) })
    }
}
