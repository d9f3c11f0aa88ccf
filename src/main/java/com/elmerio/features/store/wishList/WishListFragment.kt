/*
 * Shows the logged-in user's wish list in a staggered grid, loading it through WishListViewModel
 * and redrawing when actions come back. The view model's LoadingAction and UpdateWishListAction
 * reach handleAction, which toggles the progress and refresh indicators and replaces the adapter's
 * items. Adapter callbacks send remove and add-to-cart requests back to the view model. An
 * empty-state view covers the list when the user is logged out or a delivered list is empty. Loads
 * start in initViews and again in onResume when the adapter holds nothing, and onStart sets the
 * toolbar title.
 */
package com.elmerio.features.store.wishList

import adapters.WishListAdapter
import services.AnalyticsEvents
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ui.dispatch.ActionDispatcher
import actions.LoadingAction
import actions.ToolbarTitleAction
import actions.BaseAction
import com.elmerio.bases.BaseViewModel
import com.elmerio.models.LanguageWords
import com.elmerio.models.Product
import com.elmerio.models.appArchitecture.AppData
import com.elmerio.models.appArchitecture.TabBar
import com.elmerio.models.appArchitecture.enums.ScreenType
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentWishListBinding
import decoration.SpacingItemDecoration
import dimensions.DimensionUtils
import utils.IntentUtils
import javax.inject.Inject
import preferences.ThemeHelper
import wishlist.UpdateWishListAction

@AndroidEntryPoint
class WishListFragment: Hilt_WishListFragment<FragmentWishListBinding, WishListViewModel>() {

    @Inject lateinit var languageWords: LanguageWords
    @Inject lateinit var appData: AppData
    @Inject lateinit var userShared: ThemeHelper

    @Inject lateinit var analyticsEvents: AnalyticsEvents

    @get:JvmName("wishListViewModel")
    private val viewModel by viewModels<WishListViewModel>()

    /**
     * Stable ids are turned on here, before any RecyclerView attaches, because RecyclerView
     * rejects changing this once the adapter has observers.
     */
    private val adapter = WishListAdapter().apply { setHasStableIds(true) }

    override fun getViewModel(): WishListViewModel = viewModel

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentWishListBinding.inflate(inflater, container, false).apply {
        // Fails early if languageWords was not injected
        languageWords
    }

    /**
     * Removal and add-to-cart go straight to the view model, whose results come back as actions in
     * handleAction.
     */
    override fun setupListeners() {
        super.setupListeners()
        adapter.actionListener = ActionDispatcher(this, 14)
        adapter.clickListener = FeatureClickListener(this)
        adapter.removeListener = { product -> viewModel.removeFromWishList(product) }
        adapter.addToCartListener = { product -> viewModel.addToCart(product) }
    }

    override fun initViews() {
        // Null never shows the empty-list message: it shows the login prompt when logged out and
        // otherwise hides the view, so a list still loading is not reported as empty.
        updateEmptyState(null)
        // Logged-out users get no request, and the empty state above offers login instead.
        if (userShared.isLoggedIn())
            viewModel.loadWishList(false)

        binding?.let { binding ->
            binding.swipeRefreshLayout.setOnRefreshListener { viewModel.loadWishList(true) }
            binding.wishlistRecyclerView.apply {
                // Tells RecyclerView that its own size does not depend on adapter contents, so
                // item changes skip relaying out the list itself.
                setHasFixedSize(true)
                setItemViewCacheSize(20)
                adapter = this@WishListFragment.adapter
                /** Add Item Decoration **/
                val mediumSpacing = DimensionUtils.toPx(8f)
                val smallSpacing = DimensionUtils.toPx(6f)
                addItemDecoration(SpacingItemDecoration(smallSpacing, smallSpacing, mediumSpacing, mediumSpacing))
                /** Add Layout Manager */
                val spanCount = if (IntentUtils.isTablet(context)) 3 else 2
                // Items of differing heights stack in vertical columns, for example two columns on
                // a phone.
                layoutManager = StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL)
            }
        }
    }

    /**
     * Chooses one of three states: logged out shows a login prompt whatever the list, logged in
     * with a delivered empty list shows a continue-shopping prompt, and anything else, including
     * null, hides the view.
     */
    private fun updateEmptyState(list: ArrayList<*>?) {
        if (!userShared.isLoggedIn()) {
            binding?.let {
                it.wishlistEmptyState.apply {
                    visibility = View.VISIBLE
                    setButtonText(languageWords.blocks.header["login"])
                    setTextMessage(languageWords.mobileApp.strings["wishlist_empty_state_message_auth_user"])
                    setTextTitle(languageWords.common.errors["no_wishlist"])
                    setButtonAction {
                        // Opens the login URL in a web view rather than a native screen.
                        requireContext().loadWebView(elmerio.loginURl)
                    }
                }
            }
        } else if (list != null && list.isEmpty()) {
            binding?.let {
                it.wishlistEmptyState.apply {
                    visibility = View.VISIBLE
                    setButtonText(languageWords.pages.offer["continue_shopping"])
                    setTextMessage(languageWords.pages.profile["wishlist_placeholder"])
                    setTextTitle(languageWords.common.errors["no_wishlist"])
                    setButtonAction {
                        // Sends the user to whichever tab TabBar.activeScreen picks from the app's
                        // tab bar.
                        FeatureMainDispatcher.handelBottomTabRedirection(TabBar.activeScreen(appData.tabBar))
                    }
                }
            }
        } else {
            binding?.wishlistEmptyState?.visibility = View.GONE
        }
    }

    /**
     * The base handling runs first; action types other than these two get no extra handling here.
     */
    override fun handleAction(action: BaseAction) {
        super.handleAction(action)
        when (action) {
            /** 1) Loading Action **/
            is LoadingAction -> {
                binding?.swipeRefreshLayout?.let {
                    // While not pulling to refresh, an already filled list shows the progress view
                    if (!it.isRefreshing && action.isLoading && adapter.items.size > 0) {
                        binding?.progressView?.isVisible = action.isLoading
                        // Returning skips the hide branch below. With isLoading true and an empty
                        // adapter, or during pull to refresh, control falls through and nothing
                        // happens, because the second check needs isLoading false.
                        return
                    }
                }
                // The end of loading clears both indicators, since either one may be showing.
                if (!action.isLoading) {
                    binding?.progressView?.isVisible = false
                    binding?.swipeRefreshLayout?.isRefreshing = false
                }
            }
            /** 2) Handel Update Product List **/
            is UpdateWishListAction -> {
                adapter.items.clear()
                adapter.items.addAll(action.products)
                // The items are replaced wholesale with no diff, so the whole list is redrawn.
                adapter.notifyDataSetChanged()
                // Passing the new list lets an empty result show the continue-shopping prompt.
                updateEmptyState(action.products)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        analyticsEvents.logScreenView(
            eventId = "FavoritesListFragment",
            eventName = "الامنيات"
        )
        // Reloads only while nothing is shown, so returning to a filled list does not fetch again.
        if (userShared.isLoggedIn() && adapter.items.isEmpty())
            viewModel.loadWishList(false)
        // This hides the empty state for logged-in users until the next UpdateWishListAction
        // decides again, and shows the login prompt when logged out.
        updateEmptyState(null)
    }

    override fun onStart() {
        super.onStart()
        // An empty tab list falls back to the tabs in languageWords; a null tabBar or null tabs
        // gives null, which leads to the default title below.
        val tabs = appData.tabBar?.tabs?.let {
            if (it.isEmpty()) languageWords.mobileApp.tabs else it
        }

        val title = tabs?.find {
            it.type == ScreenType.Wishlist
        }?.let {
            // A wishlist tab with no text also falls back to the common wishlist title; an empty
            // title results only when that lookup is null too.
            it.text ?: languageWords.common.titles["wishlist"]
        } ?: languageWords.common.titles["wishlist"]
        sendAction(ToolbarTitleAction(
            title = title ?: ""
        ), false)

    }

    /** Opens the product's page. */
    fun openProduct(product: Product) {
        navigate(com.elmerio.R.id.product_details_fragment, androidx.core.os.bundleOf("product_id" to product.id))
    }
}
