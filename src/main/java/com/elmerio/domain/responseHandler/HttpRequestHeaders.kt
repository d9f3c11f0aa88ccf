/*
 * An OkHttp interceptor that rebuilds each request with JSON, platform, app, locale, currency and
 * store headers. It reads the providers on every call, so a change in preferences applies to the
 * next request. When a provider is missing, the currency falls back to SAR and the language to ar.
 * Scope headers are added only when stock management is enabled in the app settings and a scope is
 * present.
 */
package com.elmerio.domain.responseHandler

import android.os.Build

import config.StoreConfig

import java.io.IOException

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

import preferences.AppSettingProvider
import preferences.CurrencyProvider
import preferences.LanguageProvider
import preferences.ScopeProvider
import preferences.ThemeHelper

class HttpRequestHeaders(
    private val userShared : ThemeHelper,
    private val currentLanguage: LanguageProvider? = null,
    private val currentCurrency: CurrencyProvider? = null,
    private val currentScope: ScopeProvider? = null,
    private val appSchema: AppSettingProvider? = null ,
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val currency = currentCurrency?.currencyCode() ?: "SAR"
        val appLanguage = currentLanguage?.language()?.isoCode ?: "ar"
        val scope = currentScope?.scope()
        // Get the original request
        val original: Request = chain.request()
        // This is null when the provider or setting is absent, and only a value of true turns on
        // the scope headers below.
        val scopeCatalog = appSchema?.appSetting()?.stockManagement?.isEnabled
        // Add headers to the request
        val request: Request = original.newBuilder()
            .url(original.url)
            .header("Accept", "application/json")
            .header("Content-Type", "application/json")
            .header("Currency", currency)
            .header("s-source", "mobile")
            .header("s-app-version", "5.0.10")
            .header("s-app-os", "android")
            .header("s-app-name", "store")
            .header("s-app-os-version", Build.VERSION.RELEASE)
            .header("Accept-Language" , appLanguage)
            .header("CF-Access-Client-Id", "")
            .header("CF-Access-Client-Secret","")
            .header("Store-Identifier",StoreConfig.storeIdentifier )
            .apply {
                // Comparing with true treats a null setting as disabled.
                if(scopeCatalog==true && scope != null){
                    header("s-scope-id",scope.id.toString())
                    // A scope without a type sends the text "null", because toString on a null
                    // value returns that word.
                    header("s-scope-type",scope.type?.value.toString())
                }
            }
            .method(original.method, original.body)
            .build()

        // Each header call replaces any value of the same name that was already set on the
        // original request.
        return chain.proceed(request)
    }
}
