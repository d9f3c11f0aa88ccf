/*
 * Runs the app's start-up requests, each reporting through its own MainResponseHandler. Requests
 * that need a signed-in user run only when ThemeHelper reports one. The session check's failure
 * block either signs the user out and posts SessionExpiredEvent, or passes the failure on as an
 * ErrorEvent.
 */
package com.elmerio.features.mainActivity

import app.main.callbacks.MainResponseHandler
import app.main.callbacks.SessionExpiredEvent
import com.elmerio.bases.BaseViewModel
import com.elmerio.domain.repositories.CurrentUserRepository
import com.elmerio.domain.repositories.LanguageWordsRepository
import com.elmerio.domain.repositories.LoyaltyProgramRepository
import com.elmerio.domain.repositories.MainRepository
import events.ErrorEvent
import preferences.ThemeHelper

class MainViewModel(
    val prefAppUtils: ThemeHelper,
    val languageWordsRepo: LanguageWordsRepository,
    val currentUserRepository: CurrentUserRepository,
    val loyaltyProgramRepository: LoyaltyProgramRepository,
    private val repository: MainRepository
) : BaseViewModel() {

    /** The start-up requests; the signed-in ones only with a signed-in user. */
    fun loadStartData() {
        launchRequest(repository::ads, MainResponseHandler(this, 1))
        loadWords()
        launchRequest(repository::appVersions, MainResponseHandler(this, 3))
        launchRequest(repository::loyaltyProgram, MainResponseHandler(this, 5))
        // Guests stop here; the session, points and push requests need a signed-in user.
        if (!prefAppUtils.isLoggedIn()) return
        // A session the backend no longer knows signs the user out
        launchRequest(repository::checkSession, MainResponseHandler(this, 0)) {
            // Only an explicit isNotSigned of true signs out; missing errorData or a missing flag
            // goes on as a plain ErrorEvent.
            if (it.errorData?.isNotSigned != true) return@launchRequest sendEvent(ErrorEvent(it))
            prefAppUtils.signOut()
            postEvent(SessionExpiredEvent(true))
        }
        launchRequest(repository::loyaltyPoints, MainResponseHandler(this, 4))
        // Runs while the "onesignal_sent" preference is false or absent.
        if (!prefAppUtils.prefs.getBoolean("onesignal_sent", false))
            launchRequest(repository::registerPush, MainResponseHandler(this, 6))
    }

    fun loadWords() = launchRequest(repository::languageWords, MainResponseHandler(this, 2))
}
