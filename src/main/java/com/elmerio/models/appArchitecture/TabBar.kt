package com.elmerio.models.appArchitecture

import com.elmerio.models.appArchitecture.enums.ScreenType

class TabBar(val tabs: ArrayList<Tab>? = null) {
    class Tab(val type: ScreenType? = null, val text: String? = null)

    /**
     * activeScreen is null when the bar or its tabs are missing, or when the tab list is empty.
     */
    companion object {
        /** The screen the tab bar opens on: its first tab's. */
        fun activeScreen(tabBar: TabBar?) = tabBar?.tabs?.firstOrNull()?.type
    }
}
