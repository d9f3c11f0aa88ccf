/*
 * Tests the wishlist tab of the main activity against the test backend. It covers the login prompt
 * when logged out, the shop prompt when empty, removing and opening items, the loading indicators,
 * and reloading on resume. The activity controller is built per test instance and set up only in
 * start, after products, the token and the language words are in place. Pause and resume go
 * through that same controller.
 */
package com.elmerio.features.store.wishList

import actions.LoadingAction
import android.view.View
import android.webkit.WebView
import com.elmerio.*
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.store.webPage.WebPageFragment
import com.elmerio.models.LanguageWords
import com.elmerio.models.appArchitecture.enums.ScreenType
import com.google.gson.*
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WishListFragmentTest {
    private val backend = startBackend()
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After fun stop() = backend.close()

    /**
     * Each id gets a product named P plus the id, and is appended to user u1's wishlist, creating
     * the list on first use.
     */
    private fun wish(vararg ids: Int) = ids.forEach {
        backend.content.products["$it"] = json("""{"id":$it,"name":"P$it","url":"https://elmerio.com/p/$it"}""")
        backend.content.wishLists.getOrPut("u1") { ArrayList() } += "$it"
    }

    private fun start(user: String? = "u1"): WishListFragment {
        graph.languageWordsRepo.insert(Gson().fromJson("""{"blocks":{"header":{"login":"Log in"}},"pages":{"offer":{"continue_shopping":"Shop on"}}}""", LanguageWords::class.java))
        // Passing null to putString removes the key, which leaves the user logged out.
        graph.themeHelper.prefs.edit().putString("user_token", user).commit()
        backend.main.users["u1"] = json("{}")
        val host = controller.setup().get().apply { selectTab(ScreenType.Wishlist) }.supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager
        waitFor { host.primaryNavigationFragment is WishListFragment }
        return host.primaryNavigationFragment as WishListFragment
    }

    private fun WishListFragment.rows() = binding!!.wishlistRecyclerView.laidOut(1000, 1000)

    /**
     * Sleeps 300 ms, then calls waitFor with an already true condition. This gives late updates
     * time to land before the next assertion.
     */
    private fun settle() = Thread.sleep(300).also { waitFor { true } }

    /** The URL of the in-app web page shown now. */
    private fun opened() = controller.get().supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager.run {
        waitFor { primaryNavigationFragment is WebPageFragment }
        // Robolectric's shadow WebView records the last URL passed to it for loading.
        shadowOf((primaryNavigationFragment as WebPageFragment).binding!!.root as WebView).lastLoadedUrl
    }

    @Test fun loggedOutLoginPrompt() {
        val state = start(null).binding!!.wishlistEmptyState
        // Logged out, the empty state is visible and its button shows the login word.
        assertEquals(View.VISIBLE to "Log in", state.visibility to state.button.text.toString())
        state.button.performClick()
        assertEquals("https://elmerio.com/login", opened())
    }

    @Test fun emptyListShopsOnFirstTab() {
        val state = start().binding!!.wishlistEmptyState
        waitFor { state.visibility == View.VISIBLE && state.button.text == "Shop on" }
        state.button.performClick()
        // The shop button navigates to the cart_fragment destination.
        waitFor { controller.get().navController.currentDestination?.id == R.id.cart_fragment }
    }

    @Test fun listUpdateAndItemActions() {
        wish(7, 8)
        val fragment = start()
        waitFor { fragment.rows().size == 2 }
        settle()
        assertEquals(View.GONE, fragment.binding!!.wishlistEmptyState.visibility)
        // Removing the first row, product 7, leaves product 8. Clicking its name passes its id as
        // product_id.
        fragment.rows()[0].findViewById<View>(R.id.btnRemove).performClick()
        waitFor { fragment.rows().size == 1 }
        fragment.rows()[0].findViewById<View>(R.id.tvName).performClick()
        assertEquals(8L, controller.get().navController.currentBackStackEntry!!.arguments!!["product_id"])
    }

    @Test fun loadingOverFilledList() {
        wish(7)
        val fragment = start()
        waitFor { fragment.rows().size == 1 }
        val binding = fragment.binding!!
        // Each pair is (pull-to-refresh active, loading action). The progress view is visible only
        // when loading without a pull. An active pull keeps its refresh flag through a loading
        // action, and no action switches it on.
        val seen = listOf(false to true, false to false, true to true).map { (pulled, loading) ->
            binding.swipeRefreshLayout.isRefreshing = pulled
            fragment.handleAction(LoadingAction(loading))
            binding.progressView.visibility to binding.swipeRefreshLayout.isRefreshing
        }
        assertEquals(listOf(View.VISIBLE to false, View.GONE to false, View.GONE to true), seen)
    }

    @Test fun resumeReloadsOnlyEmptyList() {
        val fragment = start()
        waitFor { fragment.binding!!.wishlistEmptyState.isShown }
        settle()
        wish(7)
        // The list is empty here, so resuming reloads it and product 7 appears.
        controller.pause().resume()
        waitFor { fragment.rows().size == 1 }
        wish(8)
        // With one row shown, resuming does not reload, so product 8 stays absent.
        controller.pause().resume()
        settle()
        assertEquals(1, fragment.rows().size)
    }
}
