package com.elmerio.models.appArchitecture

/**
 * Every field is optional; a missing tab bar makes TabBar.activeScreen return null.
 */
class AppData(val tabBar: TabBar? = null, val baseURL: String? = null, val notificationsSound: ArrayList<String>? = null,
    /** The store's theme: "menu" for a restaurant menu with branches on the home tab. */
    val theme: String? = null)
