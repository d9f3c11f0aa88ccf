/*
 * Fetches the schema from the content repository and hands the response to an ActionDispatcher
 * bound to this view model.
 */
package com.elmerio.features.splash

import app.ui.dispatch.ActionDispatcher
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.ContentRepository
import preferences.ThemeHelper

class SplashViewModel(val schemaCache: ContentRepository, val currencyPreferences: ThemeHelper) : BaseViewModel() {
    fun loadSchema() = launchRequest(schemaCache.fetchSchema(), ActionDispatcher(this, 16))
}
