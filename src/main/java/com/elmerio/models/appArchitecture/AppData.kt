package com.elmerio.models.appArchitecture

class AppData(val tabBar: TabBar? = null, val baseURL: String? = null)
