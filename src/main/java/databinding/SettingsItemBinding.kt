/*
 * Wraps a settings row made of a top section with its button, the item row, and a bottom section
 * with its button. Views come from bind, which uses requireViewById, so a missing id throws when
 * the binding is constructed.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.elmerio.R
import com.elmerio.models.LanguageWords
import com.elmerio.views.widgets.ElmerioTextWithIconView

class SettingsItemBinding(private val rootView: View) : ViewBinding {
    /**
     * Each lookup searches the row's own root, so the same ids can repeat in other rows.
     */
    val topSection: View = rootView.bind(R.id.topSection)
    val topButton: ElmerioTextWithIconView = rootView.bind(R.id.topButton)
    val itemRow: View = rootView.bind(R.id.itemRow)
    val bottomSection: View = rootView.bind(R.id.bottomSection)
    val bottomButton: ElmerioTextWithIconView = rootView.bind(R.id.bottomButton)
    /**
     * Written only through setWords.
     */
    private var words: LanguageWords? = null

    override fun getRoot() = rootView

    fun setWords(words: LanguageWords?) { this.words = words }

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean) =
            SettingsItemBinding(inflater.inflate(R.layout.settings_item, parent, attach))
    }
}
