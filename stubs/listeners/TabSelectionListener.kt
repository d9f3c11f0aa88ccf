// Stand-in for the tab-layout library's tab selection listener.
package listeners

import tabs.TabItem

interface TabSelectionListener {
    fun onTabSelected(tab: TabItem?)
}
