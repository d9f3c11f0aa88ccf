// Stand-in for the tab-layout library's tab strip, its tab and its tab view binder.
package tabs

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import listeners.TabSelectionListener

class TabItem {
    @JvmField var tag: Any? = null
    @JvmField var customView: View? = null
    @JvmField var position = -1
}

interface ViewBinder {
    fun bindView(item: TabItem)
    fun recycleView(item: TabItem)
    fun updateSelection(item: TabItem?)
}

/** Equal-width tabs; the first added is selected; [binder] styles unselected and selected tabs. */
class TabStrip(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val tabs = ArrayList<TabItem>()
    private val listeners = ArrayList<TabSelectionListener>()
    private var selected: TabItem? = null
    var binder: ViewBinder? = null

    fun newTab() = TabItem()
    fun getTabAt(index: Int) = tabs.getOrNull(index)
    fun addOnTabSelectedListener(listener: TabSelectionListener) = listeners.add(listener)

    /**
     * The colour is ignored here, unlike Material's TabLayout, which draws the selected-tab
     * indicator in it.
     */
    fun setSelectedTabIndicatorColor(color: Int) {}

    fun addTab(tab: TabItem) {
        tab.position = tabs.size
        tabs += tab
        addView(tab.customView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        tab.customView?.setOnClickListener { selectTab(tab) }
        binder?.bindView(tab)
        if (tab.position == 0) selectTab(tab)
    }

    fun removeAllTabs() {
        tabs.forEach { binder?.recycleView(it) }
        tabs.clear()
        removeAllViews()
        selected = null
    }

    fun selectTab(tab: TabItem?) {
        // Selecting the current tab again returns silently here, whereas Material's TabLayout
        // fires the listeners' reselection callback.
        if (tab == selected) return
        selected?.let { binder?.bindView(it) }
        selected = tab
        binder?.updateSelection(tab)
        if (tab != null) listeners.forEach { it.onTabSelected(tab) }
        invalidate()
    }
}
