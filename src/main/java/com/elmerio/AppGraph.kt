package com.elmerio

import android.content.Context
import com.elmerio.domain.responseHandler.ExceptionInterceptor
import com.elmerio.domain.responseHandler.HttpRequestHeaders
import okhttp3.OkHttpClient
import preferences.ThemeHelper

/** The app-wide objects that screens and view models are handed. */
class AppGraph(val context: Context) {
    val themeHelper = ThemeHelper(context)
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HttpRequestHeaders(themeHelper, themeHelper, themeHelper, themeHelper, themeHelper))
        .addInterceptor(ExceptionInterceptor())
        .build()
}
