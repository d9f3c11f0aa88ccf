/*
 * Routes one asynchronous result to the view model, with the callbackId fixed at construction
 * choosing the branch. Most branches cast the payload to their expected model, then post an event,
 * write shared preferences or hand data to a repository. As a Function1, an instance can be passed
 * wherever an (Any?) -> Unit callback is taken. A payload of the wrong type fails with
 * ClassCastException at the cast.
 */
package app.main.callbacks

import android.preference.PreferenceManager
import android.text.TextUtils
import com.google.gson.Gson
import com.elmerio.features.mainActivity.MainViewModel
import com.elmerio.models.AppVersion
import com.elmerio.models.BaseModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.LoyaltyPoints
import com.elmerio.models.LoyaltyProgram
import com.elmerio.models.ResponseListModel
import com.elmerio.models.ResponseModel

class MainResponseHandler(
    val viewModel: MainViewModel,
    val callbackId: Int
) : Function1<Any?, Unit> {

    /**
     * Type arguments are erased, so these casts check only the raw model class.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?) {
        when (callbackId) {
            0 -> with(viewModel) {
                p1 as BaseModel
                postEvent(SessionExpiredEvent(false))
            }

            1 -> with(viewModel) {
                p1 as ResponseListModel<*>
                // A null data list writes nothing and keeps the stored ads, while an empty one
                // stores an empty string.
                p1.data?.apply {
                    val preferences = PreferenceManager.getDefaultSharedPreferences(prefAppUtils.context)
                    val gson = Gson()
                    val adsJson = ArrayList<String>()
                    for (ad in this) {
                        adsJson.add(gson.toJson(ad))
                    }
                    // Every ad is stored as JSON, all of them joined into one string
                    preferences.edit()
                        .putString("app_ads", TextUtils.join("\u201a\u2017\u201a", adsJson.toTypedArray()))
                        .apply()
                }
            }

            2 -> with(viewModel) {
                p1 as LanguageWords
                languageWordsRepo.insert(p1)
            }

            3 -> with(viewModel) {
                p1 as ResponseListModel<AppVersion>
                p1.data?.apply {
                    // Only the first version entry is read, and an empty list or a null minimum
                    // posts no event.
                    this.firstOrNull()?.apply {
                        // toInt throws NumberFormatException if a part of minimum holds anything
                        // but digits.
                        this.minimum?.let { minimum ->
                            // Versions are compared part by part, a missing part counting as 0
                            val minVersion = minimum.split(".").map { it.toInt() }
                            // "5.0.13" is older than "5.1". The app counts as outdated only when
                            // it is older than the minimum.
                            val curVersion = "5.0.13".split(".").map { it.toInt() }
                            // Trace against minimum "5.0": the part differences are 0, 0 and 13,
                            // and the first non-zero one is 13, so the app is not outdated. Equal
                            // versions give no non-zero difference and count as current.
                            val isOutdated = (0 until maxOf(curVersion.size, minVersion.size))
                                .map { (curVersion.getOrNull(it) ?: 0) - (minVersion.getOrNull(it) ?: 0) }
                                .firstOrNull { it != 0 }.let { (it ?: 0) < 0 }
                            postEvent(AppVersionEvent(isOutdated))
                        }
                    }
                }
            }

            4 -> with(viewModel) {
                p1 as ResponseModel<LoyaltyPoints>
                p1.data?.apply {
                    // Both fields are filled before insert so the stored record carries the fetch
                    // time and the user id, which is null when getUser returns null.
                    updatedDate = System.currentTimeMillis()
                    userId = currentUserRepository.getUser()?.id
                    currentUserRepository.insert(this)
                }
            }

            5 -> with(viewModel) {
                loyaltyProgramRepository.insert(p1 as ResponseModel<LoyaltyProgram>)
            }

            else -> with(viewModel) {
                // Any id other than 0 to 5 ignores the payload and only sets this flag to true.
                PreferenceManager.getDefaultSharedPreferences(currentUserRepository.context)
                    .edit()
                    .putBoolean("onesignal_sent", true)
                    .apply()
            }
        }
    }
}
