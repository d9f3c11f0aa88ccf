/*
 * Hosts the app's navigation, builds the tab bar from the app data, routes deep links to screens
 * and reacts to the main view model's start-up actions. On create, the tabs and start destination
 * are set, the view model's actions are observed and the start data is loaded. Deep links from the
 * launch intent and from later intents are parsed and posted under the "deep_linking" result key.
 * The activity's own listener turns them into navigation through openLink. tabDestinations serves
 * the tab bar, selectTab and the up button alike.
 */
package com.elmerio.features.mainActivity

import actions.BaseAction
import actions.ToolbarTitleAction
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withStarted
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import app.clicks.DispatchClickListener
import app.main.callbacks.AppVersionEvent
import app.main.callbacks.SessionExpiredEvent
import base.BaseActivity
import com.appsflyer.AppsFlyerLib
import com.elmerio.App
import com.elmerio.R
import com.elmerio.bases.BaseFragment
import com.elmerio.domain.responseHandler.ErrorType
import com.elmerio.features.store.wishList.FeatureMainDispatcher
import com.elmerio.models.DeepLinking
import com.elmerio.models.DeepLinking.DeepLinkType
import com.elmerio.models.appArchitecture.enums.ScreenType
import com.elmerio.views.CustomToast
import deeplink.AppsFlyerDeepLinkListener
import deeplink.handleAdjustDeepLink
import deeplink.parseDeepLink
import events.ErrorEvent
import events.ResetToolbarAction
import messages.ToastType
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import r4.t_2

class MainActivity : BaseActivity(), BaseFragment.ActionHandler {
    val graph get() = (application as App).graph
    /**
     * viewModels() with no factory uses defaultViewModelProviderFactory, so MainViewModel is built
     * by graph.viewModelFactory.
     */
    val viewModel: MainViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = graph.viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AppsFlyerLib.getInstance().subscribeForDeepLink(AppsFlyerDeepLinkListener(this))
        // Only a fresh start navigates to the first tab; a restored activity keeps its restored
        // back stack.
        setupTabs(savedInstanceState == null)
        // Held weakly, so the dispatcher does not keep a finished activity alive.
        FeatureMainDispatcher.mainActivity = WeakReference(this)
        // Up goes back; with no drawer here, tab screens go back too
        findViewById<View>(R.id.toolbarUp).setOnClickListener(DispatchClickListener(7, navController, t_2(tabDestinations.values.toSet(), null)))
        viewModel.actions.observe(this) { handleAction(it) }
        viewModel.loadStartData()
        // Each "deep_linking" result is opened by openLink; the bundle must carry the link, or the
        // !! throws.
        supportFragmentManager.setFragmentResultListener("deep_linking", this) { _, result -> openLink(result.getParcelable("deep_linking")!!) }
        // Results set before the start are kept one per key, so two links of a cold start wait for it
        lifecycleScope.launch { withStarted { openDeepLink() } }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Stores the new intent, since openDeepLink reads intent; without this, the launch
        // intent's link would be opened again.
        setIntent(intent)
        openDeepLink()
    }

    /**
     * Screen types missing from this map get no tab, and getValue in selectTab throws for them.
     */
    private val tabDestinations = mapOf(ScreenType.Cart to R.id.cart_fragment, ScreenType.Wishlist to R.id.wish_list_fragment, ScreenType.LoyaltyProgram to R.id.loyalty_program_fragment,
        ScreenType.Home to R.id.host_fragment, ScreenType.Settings to R.id.settings_fragment, ScreenType.Categories to R.id.categories_fragment)
    /**
     * Looked up on each access, so it needs the NavHostFragment from the content view set in
     * onCreate.
     */
    val navController get() = (supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController

    /** A tab for each screen of the app data's tab bar (the words' tabs when it lists none); the first one's screen is the start. */
    private fun setupTabs(starting: Boolean) {
        // The words' tabs are used only for an empty list. For example, tabs [] falls back to the
        // words, but a null tabBar or null tabs leave the bar empty and return below.
        val tabs = graph.appData.tabBar?.tabs?.let { if (it.isEmpty()) graph.languageWordsRepo.words.mobileApp.tabs else it }
        // Only types in tabDestinations get a view, in list order, and the first of them becomes
        // the start. With none, the method returns and the graph's start is unchanged.
        val first = tabs.orEmpty().filter { it.type in tabDestinations }.onEach { tab ->
            findViewById<LinearLayout>(R.id.tabBar).addView(TextView(this).apply {
                text = tab.text
                gravity = Gravity.CENTER
                setOnClickListener { selectTab(tab.type!!) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }.firstOrNull()?.let { tabDestinations.getValue(it.type!!) } ?: return
        navController.graph.setStartDestination(first)
        // Popping up to cart_fragment, inclusive, removes that screen from the back stack if it is
        // there.
        if (starting && navController.currentDestination?.id != first) navController.navigate(first, null, NavOptions.Builder().setPopUpTo(R.id.cart_fragment, true).build())
    }

    /**
     * Pops back to the start destination, which is kept, and launches single top. So switching
     * tabs never piles screens up, and reselecting the current tab makes no copy.
     */
    fun selectTab(type: ScreenType) = navController.navigate(
        tabDestinations.getValue(type), null,
        NavOptions.Builder().setPopUpTo(navController.graph.startDestinationId, false).setLaunchSingleTop(true).build()
    )

    /** Hands the intent's deep link on to the screens under the "deep_linking" result key. */
    private fun openDeepLink() {
        handleAdjustDeepLink()
        // No parsed link means no result; the listener in onCreate receives it once the activity
        // is started.
        parseDeepLink(intent)?.let { supportFragmentManager.setFragmentResult("deep_linking", bundleOf("deep_linking" to it)) }
    }

    /** Opens the screen of [link]; a page or blog id may end its slug ("page-3", "blog/a-7"). */
    private fun openLink(link: DeepLinking) {
        fun go(destination: Int, vararg args: Pair<String, Any>) = navController.navigate(destination, bundleOf(*args))
        // The link's id if positive, else the number after the slug's last '-', else 0. For
        // example, id 0 with slug "blog/a-7" gives 7. Slug "about" has no '-', so the whole slug
        // is parsed, fails, and gives 0.
        val id = link.id.takeIf { it > 0 } ?: link.slug.substringAfterLast('-').toLongOrNull() ?: 0
        when (link.type) {
            // Uses the raw link id, which may be 0, together with the slug.
            DeepLinkType.ProductDetails -> go(R.id.product_details_fragment, "product_id" to link.id, "slug" to link.slug)
            DeepLinkType.Category, DeepLinkType.Brand -> if (link.id > 0 || link.slug.isNotEmpty())
                go(R.id.products_list_fragment, "category_id" to link.id, "slug" to link.slug, "type" to link.type.name.lowercase())
            else go(R.id.categories_fragment)
            DeepLinkType.Page -> go(R.id.page_info_fragment, "page_id" to id.toInt())
            // The slug is used when not empty; otherwise the id as text, for example "42".
            DeepLinkType.RatingDetails -> go(R.id.rating_details_fragment, "order_id" to link.slug.ifEmpty { "${link.id}" })
            DeepLinkType.Blogs -> go(R.id.blog_article_fragment, "article_id" to id)
            DeepLinkType.Tags -> go(R.id.blogs_by_tag_fragment, "tag" to link.slug)
            DeepLinkType.Checkout, DeepLinkType.ExternalPage -> go(R.id.web_page_fragment, "url" to link.externalUrl)
            // The cart screen is where the store's offers show
            DeepLinkType.Cart, DeepLinkType.Offers -> selectTab(ScreenType.Cart)
            DeepLinkType.None -> Unit
        }
    }

    /**
     * Handles the view model's actions and those that fragments pass up as ActionHandler; any
     * other action does nothing.
     */
    override fun handleAction(action: BaseAction) {
        when (action) {
            is ToolbarTitleAction -> findViewById<TextView>(R.id.toolbarTitle).text = action.title
            ResetToolbarAction -> findViewById<TextView>(R.id.toolbarTitle).setText(R.string.app_name)
            is AppVersionEvent -> if (action.isOutdated) showMessage(getString(R.string.update_required))
            is SessionExpiredEvent -> if (action.isExpired) showMessage(getString(R.string.session_expired))
            // A server error on a start-up request: the store is under maintenance
            is ErrorEvent -> if (action.error.errorType == ErrorType.Network.ServerSideError) {
                // The navigation host is hidden and the maintenance view shown; errors of other
                // types change nothing here.
                findViewById<View>(R.id.navHostContainer).visibility = View.GONE
                findViewById<View>(R.id.maintenanceView).visibility = View.VISIBLE
            }
        }
    }

    private fun showMessage(message: String) = CustomToast().apply {
        arguments = bundleOf("message" to message, "type" to ToastType.INFO)
    }.show(supportFragmentManager, "MessagesDialog")
}
