/*
 * Walks from the categories tab down a three-level category tree to a product, using a backend
 * seeded from JSON. Each tap searches the view tree for exact text and retries until a match is
 * clicked, so every step waits for the screen it needs.
 */
package com.elmerio.features.store.productsList

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import backend.seed
import com.elmerio.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProductsListFragmentTest {
    /**
     * Depth-first search that returns the first TextView whose text matches exactly, or null.
     */
    private fun View.withText(text: String): View? =
        if (this is TextView && this.text.toString() == text) this else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.withText(text) }

    /**
     * A text view that is not clickable passes the click to its parent, for rows whose listener
     * sits on the container.
     */
    private fun tap(text: String, root: () -> View) = waitFor { root().withText(text)?.run { (if (isClickable) this else parent as View).performClick() } != null }

    @Test fun fromTheTabACategorysProductsSortedThenOne() = startBackend().seed("""{"categories":{
        "all":[{"id":5,"title":"Shoes"},{"id":6,"title":"Men","parent":5},{"id":8,"title":"Sports","parent":6}],
        "products":{"categories/8":[{"id":1,"name":"Hat","price":45},{"id":2,"name":"Scarf","price":80}]},
        "sorts":[{"key":"price","name":"Cheapest"},{"key":"-price","name":"Dearest"}]}}""").use {
        val main = startMain()
        val screen = { main.window.decorView }
        // Sports has parent Men, which has parent Shoes, so the taps follow the seeded parent
        // links.
        listOf("Categories", "Shoes", "Men", "Sports").forEach { tap(it, screen) }
        waitFor { main.findViewById<TextView>(R.id.toolbarTitle).text == "Sports" && screen().withText("Hat") != null }
        tap("Sort", screen)
        val sheet = { (main.shown().childFragmentManager.fragments.single() as DialogFragment).requireView() }
        tap("Dearest", sheet)
        tap("OK", sheet)
        // Dearest sorts by -price, so Scarf at 80 comes before Hat at 45 and is awaited in child 1
        // of the content.
        waitFor { (main.shown() as ProductsListFragment).binding!!.contentLayout.getChildAt(1).withText("Scarf") != null }
        tap("Scarf", screen)
        idle()
        assertEquals(R.id.product_details_fragment to 2L, main.here() to main.shown().requireArguments().getLong("product_id"))
    }
}
