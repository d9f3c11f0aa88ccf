/*
 * Builds the app's shared objects once, by hand: a settings helper, an HTTP client with a header
 * interceptor and an exception interceptor, the store API, and the repositories over it. get
 * resolves an object by its type. inject fills @Inject fields through get, and viewModelFactory
 * calls a view model's single constructor with arguments taken from get.
 */
package com.elmerio

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elmerio.domain.StoreApi
import com.elmerio.domain.repositories.AuthRepository
import com.elmerio.domain.repositories.BranchesRepository
import com.elmerio.domain.repositories.CartRepository
import com.elmerio.domain.repositories.ContentRepository
import com.elmerio.domain.repositories.CurrentUserRepository
import com.elmerio.domain.repositories.LanguageWordsRepository
import com.elmerio.domain.repositories.LoyaltyProgramRepository
import com.elmerio.domain.repositories.MainRepository
import com.elmerio.domain.repositories.OrderRatingRepository
import com.elmerio.domain.repositories.OrdersRepository
import com.elmerio.domain.repositories.ProductsRepository
import com.elmerio.domain.repositories.WishListRepository
import com.elmerio.domain.responseHandler.ExceptionInterceptor
import com.elmerio.domain.responseHandler.HttpRequestHeaders
import com.elmerio.models.AppSetting
import com.elmerio.models.appArchitecture.AppData
import com.google.gson.Gson
import okhttp3.OkHttpClient
import preferences.ThemeHelper
import services.AnalyticsEvents
import services.DialogsManager
import javax.inject.Inject

/** The app-wide objects; screens get theirs by type, into their @Inject fields and view model constructors. */
class AppGraph(val context: Context) {
    /**
     * The same helper fills all five of the header interceptor's constructor parameters.
     */
    val themeHelper = ThemeHelper(context)
    val client: OkHttpClient = OkHttpClient.Builder()
        .addInterceptor(HttpRequestHeaders(themeHelper, themeHelper, themeHelper, themeHelper, themeHelper))
        .addInterceptor(ExceptionInterceptor())
        .build()
    val api = StoreApi(client, themeHelper)
    val languageWordsRepo = LanguageWordsRepository(themeHelper.prefs)

    /** The stored app data, else the one shipped in res/raw. */
    val appData: AppData
        get() = languageWordsRepo.read("app_data", AppData::class.java)
            ?: context.resources.openRawResource(R.raw.app_data).reader().use { Gson().fromJson(it, AppData::class.java) }

    /**
     * get searches this list first, in this order, and the first instance of the requested type
     * wins. A request for List or ArrayList gets the empty ArrayList<String>.
     */
    private val objects: List<Any> = listOf(
        context, themeHelper, client, api, languageWordsRepo, MainRepository(api),
        CurrentUserRepository(context, themeHelper.prefs), LoyaltyProgramRepository(themeHelper.prefs),
        CartRepository(api), BranchesRepository(api), AuthRepository(api, themeHelper.prefs), ProductsRepository(api), AnalyticsEvents(), DialogsManager(), ArrayList<String>(),
        OrderRatingRepository(api), WishListRepository(api), ContentRepository(api, themeHelper.prefs),
        OrdersRepository(api)
    )

    /**
     * Every call rebuilds the lookup list and rereads the stored words, the app data and the
     * stored app setting (a default AppSetting when none is stored), so each lookup reflects
     * preferences at that moment. An unknown type throws IllegalStateException.
     */
    fun get(type: Class<*>): Any = (objects + languageWordsRepo.words + appData + (themeHelper.appSetting() ?: AppSetting())).firstOrNull { type.isInstance(it) }
        ?: error("the app graph has no ${type.name}")

    fun inject(target: Any) {
        var type: Class<*>? = target.javaClass
        while (type != null) {
            type.declaredFields.filter { it.isAnnotationPresent(Inject::class.java) }.forEach {
                it.isAccessible = true
                it.set(target, get(it.type))
            }
            // Walking up the superclasses fills fields declared in base classes too; Object's null
            // superclass ends the loop.
            type = type.superclass
        }
    }

    /**
     * Only public constructors count, and there must be exactly one or single throws. A parameter
     * type that the graph lacks makes creation fail.
     */
    val viewModelFactory = object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = modelClass.constructors.single().let { constructor ->
            constructor.newInstance(*constructor.parameterTypes.map { get(it) }.toTypedArray()) as T
        }
    }
}
