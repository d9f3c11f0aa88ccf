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
import com.elmerio.models.appArchitecture.enums.ScreenType
import com.elmerio.views.CustomToast
import deeplink.AppsFlyerDeepLinkListener
import deeplink.handleAdjustDeepLink
import deeplink.parseDeepLink
import events.ErrorEvent
import events.ResetToolbarAction
import messages.ToastType
import java.lang.ref.WeakReference
import r4.t_2

class MainActivity : BaseActivity(), BaseFragment.ActionHandler {
    val graph get() = (application as App).graph
    val viewModel: MainViewModel by viewModels()

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = graph.viewModelFactory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        AppsFlyerLib.getInstance().subscribeForDeepLink(AppsFlyerDeepLinkListener(this))
        setupTabs()
        FeatureMainDispatcher.mainActivity = WeakReference(this)
        // Up goes back; with no drawer here, tab screens go back too
        findViewById<View>(R.id.toolbarUp).setOnClickListener(DispatchClickListener(7, navController, t_2(tabDestinations.values.toSet(), null)))
        viewModel.actions.observe(this) { handleAction(it) }
        viewModel.loadStartData()
        openDeepLink()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openDeepLink()
    }

    private val tabDestinations = mapOf(ScreenType.Cart to R.id.cart_fragment, ScreenType.Wishlist to R.id.wish_list_fragment, ScreenType.LoyaltyProgram to R.id.loyalty_program_fragment)
    val navController get() = (supportFragmentManager.findFragmentById(R.id.navHostContainer) as NavHostFragment).navController

    /** A tab for each screen of the app data's tab bar (the words' tabs when it lists none). */
    private fun setupTabs() {
        val tabs = graph.appData.tabBar?.tabs?.let { if (it.isEmpty()) graph.languageWordsRepo.words.mobileApp.tabs else it }
        tabs.orEmpty().filter { it.type in tabDestinations }.forEach { tab ->
            findViewById<LinearLayout>(R.id.tabBar).addView(TextView(this).apply {
                text = tab.text
                gravity = Gravity.CENTER
                setOnClickListener { selectTab(tab.type!!) }
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f))
        }
    }

    fun selectTab(type: ScreenType) = navController.navigate(
        tabDestinations.getValue(type), null,
        NavOptions.Builder().setPopUpTo(navController.graph.startDestinationId, false).setLaunchSingleTop(true).build()
    )

    /** Hands the intent's deep link on to the screens under the "deep_linking" result key. */
    private fun openDeepLink() {
        handleAdjustDeepLink()
        parseDeepLink(intent)?.let { supportFragmentManager.setFragmentResult("deep_linking", bundleOf("deep_linking" to it)) }
    }

    override fun handleAction(action: BaseAction) {
        when (action) {
            is ToolbarTitleAction -> findViewById<TextView>(R.id.toolbarTitle).text = action.title
            ResetToolbarAction -> findViewById<TextView>(R.id.toolbarTitle).setText(R.string.app_name)
            is AppVersionEvent -> if (action.isOutdated) showMessage(getString(R.string.update_required))
            is SessionExpiredEvent -> if (action.isExpired) showMessage(getString(R.string.session_expired))
            // A server error on a start-up request: the store is under maintenance
            is ErrorEvent -> if (action.error.errorType == ErrorType.Network.ServerSideError) {
                findViewById<View>(R.id.navHostContainer).visibility = View.GONE
                findViewById<View>(R.id.maintenanceView).visibility = View.VISIBLE
            }
        }
    }

    private fun showMessage(message: String) = CustomToast().apply {
        arguments = bundleOf("message" to message, "type" to ToastType.INFO)
    }.show(supportFragmentManager, "MessagesDialog")
}
