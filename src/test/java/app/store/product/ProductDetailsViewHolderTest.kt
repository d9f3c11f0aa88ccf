/*
 * Binds ProductDetails into ProductDetailsViewHolder over an inflated ItemProductSummaryBinding,
 * then checks the resulting texts, colors, visibility and callbacks. Price display reads the
 * current symbol and the app_setting JSON from the theme preferences. Product page words are
 * inserted into the repo before each test. Some tests bind the same holder several times, to check
 * that rebinding updates or hides views left over from the previous product.
 */
package app.store.product

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View.MeasureSpec
import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.core.view.isVisible
import com.elmerio.R
import com.elmerio.graph
import com.elmerio.models.LanguageWords
import com.elmerio.models.ProductDetails
import com.elmerio.models.ProductDetails.Price
import com.elmerio.models.Tag
import com.google.gson.Gson
import databinding.ItemProductSummaryBinding
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProductDetailsViewHolderTest {
    /**
     * Wrapping with AppTheme lets inflated views resolve the theme attributes and colors they
     * refer to.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Runs before each test, so bindings that look up the products page words find them in the
     * repo.
     */
    @Before fun words() = graph.languageWordsRepo.insert(
        Gson().fromJson("""{"pages":{"products":{"sold_times":"%d times"}}}""", LanguageWords::class.java))

    /**
     * Inflated with no parent, so the root is never laid out on its own; the tag test measures and
     * lays it out by hand.
     */
    private fun holder() = ProductDetailsViewHolder(ItemProductSummaryBinding.inflate(LayoutInflater.from(context), null, false))

    /**
     * The sale price of 80 shows with two decimals and the symbol, in almostRed. The regular price
     * of 100 shows struck through, and the 4.5 rating is formatted as "4.50".
     */
    @Test fun specialPriceIsRedWithTheStruckRegularPrice() {
        graph.themeHelper.prefs.edit().putString("current_symbol", "USD").commit()
        var rated: ProductDetails? = null
        val product = ProductDetails(hasSpecialPrice = true, regularPrice = Price(100.0), salePrice = Price(80.0),
            rating = ProductDetails.Rating(4.5f, 3))
        with(holder().apply { ratingCallback = { rated = it }; bindProduct(product) }.binding) {
            assertEquals("80.00 USD", priceTV.text.toString())
            assertEquals(context.getColor(R.color.almostRed), priceTV.currentTextColor)
            assertTrue(previousPriceTV.isVisible)
            assertEquals("100.00 USD", previousPriceTV.text.toString())
            // Masking with STRIKE_THRU_TEXT_FLAG checks that the flag is set, regardless of any
            // other paint flags.
            assertNotEquals(0, previousPriceTV.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG)
            assertEquals("4.50", ratingTV.text.toString())
            ratingContainer.performClick()
        }
        // The click hands over the bound product object itself, hence the identity check.
        assertSame(product, rated)
    }

    @Test fun dashSettingShowsADashForNoPrice() {
        // With showPriceAsDash on and a product without a special price, the price text becomes
        // "-" in the primary color, and no previous price is shown.
        graph.themeHelper.prefs.edit().putString("app_setting", """{"products":{"showPriceAsDash":true}}""").commit()
        with(holder().apply { bindProduct(ProductDetails(hasSpecialPrice = false)) }.binding) {
            assertEquals("-", priceTV.text.toString())
            assertEquals(context.getColor(R.color.primary), priceTV.currentTextColor)
            assertFalse(previousPriceTV.isVisible)
        }
    }

    @Test fun tagsShowReadMoreOnlyAboveTenAndReportClicks() {
        // Eleven tags is one above the limit of ten, so the divider appears and clicking it calls
        // onShowMore.
        val tags = List(11) { Tag("tag $it") }
        var more = false
        var clicked: Pair<Tag, Int>? = null
        val holder = holder().apply {
            onShowMore = { more = true }
            onTagClick = { tag, position -> clicked = tag to position }
            bindProduct(ProductDetails(tags = tags))
        }
        with(holder.binding) {
            assertTrue(tagRecyclerView.isVisible && elmerioDivider.isVisible)
            assertEquals(11, tagRecyclerView.adapter!!.itemCount)
            elmerioDivider.performClick()
            // RecyclerView creates item views only during layout, so the root is measured at 480
            // px wide with unbounded height before position 1 can be found.
            root.measure(MeasureSpec.makeMeasureSpec(480, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            root.layout(0, 0, 480, root.measuredHeight)
            tagRecyclerView.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
            holder.bindProduct(ProductDetails(tags = tags))
            // Binding the same tags again still leaves one decoration, so rebinding does not stack
            // decorations.
            assertEquals(1, tagRecyclerView.itemDecorationCount)
            holder.bindProduct(ProductDetails(tags = emptyList()))
            assertFalse(tagRecyclerView.isVisible || elmerioDivider.isVisible)
        }
        assertTrue(more)
        // The click reports the tag together with its adapter position.
        assertEquals(tags[1] to 1, clicked)
    }

    @Test fun weightTableShowsOnlyWithAWeightLabelOrSku() {
        val holder = holder()
        // A SKU alone is enough to show the table, with the SKU as its first child. Rebinding an
        // empty product hides the table again.
        with(holder.apply { bindProduct(ProductDetails(sku = "SKU-1")) }.binding.weightAndSizeTableView) {
            assertTrue(isVisible)
            assertEquals("SKU-1", (getChildAt(0) as TextView).text.toString())
            holder.bindProduct(ProductDetails())
            assertFalse(isVisible)
        }
    }
}
