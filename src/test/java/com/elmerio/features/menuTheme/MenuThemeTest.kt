/*
 * Walks one long path through the menu theme screens, on data seeded from seed.json and menu.json.
 * The path picks a branch, names a new address, browses a category and refreshes it, and opens
 * product details. It then uses the contact dial and search and finally backs out to the host.
 * find searches a view tree depth first, either for a TextView with exactly the given text or,
 * when text is null, for the first EditText. tap waits until such a view appears in the showing
 * dialog or the window, clicks it, then runs the looper tasks that are due.
 */
package com.elmerio.features.menuTheme

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.*
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.callbacks2.DispatchingCallback
import backend.seed
import com.elmerio.*
import com.elmerio.features.menuTheme.addNewAddress.AddNewAddressFragment
import com.elmerio.features.menuTheme.productsListRestaurant.ProductsListRestaurantFragment
import com.google.gson.JsonArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MenuThemeTest {
    /**
     * Buttons are TextViews, so they match by their label too.
     */
    private fun View.find(text: String?): View? = if (if (text == null) this is EditText else this is TextView && this.text.toString() == text) this
        else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(text) }

    @Test fun branchesMenuAndProducts() = startBackend().use { backend ->
        listOf("seed", "menu").forEach { backend.seed(File("stubs/backend/$it.json").readText()) }
        graph.languageWordsRepo.write("app_data", backend.content.schema!!["appData"])
        val main = startMain()
        fun tap(text: String) {
            var view: View? = null
            // A showing dialog is searched before the window, so a label inside it wins over the
            // same text on the screen behind it.
            waitFor { view = listOfNotNull(ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.window?.decorView, main.window.decorView).firstNotNullOfOrNull { it.find(text) }; view != null }
            view!!.performClick()
            idle()
        }
        // The product list is taken as the only child of the shown fragment's second child
        // fragment. Any change to that nesting or order breaks rows.
        fun rows() = (main.shown().childFragmentManager.fragments[1].childFragmentManager.fragments.single() as ProductsListRestaurantFragment)
        fun names() = rows().productsAdapter.items.map { it.name }
        tap("فرع العليا")
        tap(main.getString(R.string.add))
        waitFor { main.here() == R.id.add_new_address_fragment }
        // Adding from the chosen branch is expected to record branch 1 for the guest on the
        // backend.
        assertEquals("1", backend.branches.added["guest"])
        (main.shown() as AddNewAddressFragment).binding!!.tvAddressName.performClick()
        idle()
        (ShadowDialog.getLatestDialog().window!!.decorView.find(null) as EditText).setText("البيت")
        // find(null) above picked the dialog's first EditText, and OK confirms the typed name onto
        // the address screen.
        tap(main.getString(R.string.ok))
        assertEquals("البيت", (main.shown() as AddNewAddressFragment).binding!!.tvAddressName.text.toString())

        main.onBackPressedDispatcher.onBackPressed()
        tap("أحذية")
        waitFor { names() == listOf("قبعة حمراء") }
        // Category 5's products are replaced on the backend by product 2 alone.
        backend.categories.products["categories/5"] = JsonArray().apply { add(backend.content.products["2"]) }
        // The refresh then reloads the list to show only that product.
        DispatchingCallback(rows(), 26).onRefresh()
        waitFor { names() == listOf("وشاح صوف") }
        ((rows().view as ViewGroup).getChildAt(0) as RecyclerView).laidOut(500, 500)[0].performClick()
        // The list was laid out just above because a RecyclerView that has not been measured has
        // no child rows. Its first row is product 2, hence the product_id 2.
        waitFor { main.here() == R.id.product_details_fragment }
        assertEquals(2L, main.shown().requireArguments().getLong("product_id"))

        main.onBackPressedDispatcher.onBackPressed()
        tap(main.getString(R.string.contact_us))
        tap("0112345678")
        // Tapping the phone number is expected to start an ACTION_DIAL intent.
        assertEquals(Intent.ACTION_DIAL, shadowOf(main).nextStartedActivity.action)
        (main.window.decorView.find(null) as EditText).setText("قبعة")
        // The query was typed into the window's first EditText just above. Searching then lists
        // the matching product for the next tap.
        tap(main.getString(R.string.search))
        tap("قبعة حمراء")
        waitFor { main.here() == R.id.product_details_fragment }
        main.onBackPressedDispatcher.onBackPressed()
        tap(main.getString(R.string.back))
        assertEquals(R.id.host_fragment, main.here())
    }
}
