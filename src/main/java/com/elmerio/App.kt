/*
 * Publishes itself as instance and builds the app graph in onCreate, before any screen reads them.
 */
package com.elmerio

import android.app.Application

class App : Application() {
    lateinit var graph: AppGraph

    companion object { lateinit var instance: App private set }

    override fun onCreate() {
        super.onCreate()
        instance = this
        graph = AppGraph(this)
    }
}
