/*
 * Tests how MainActivity turns incoming URLs into DeepLinking values and opened screens. Most
 * tests call parseDeepLink on one started activity and compare the result. A null result means the
 * link is not routed, as for UTM-only links, which fill UtmParams instead. Other tests start a
 * fresh activity with a VIEW intent, or feed AppsFlyer results to the listener. They then read the
 * last two back-stack entries to see which screens opened and with which arguments.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.elmerio.R
import com.elmerio.startMain
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.store.blogArticle.BlogArticleFragment
import com.elmerio.features.store.pageInfo.PageInfoFragment
import com.elmerio.startBackend
import com.elmerio.waitFor
import com.elmerio.models.DeepLinking
import com.elmerio.models.DeepLinking.DeepLinkType
import com.google.gson.JsonParser
import common.UtmParams
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {
    private val activity = startMain()
    private val product = R.id.product_details_fragment
    private val list = R.id.products_list_fragment

    /** The screens the last two links opened, with their arguments. */
    private fun MainActivity.landed() = listOf(navController.previousBackStackEntry, navController.currentBackStackEntry)
        .map { it!!.destination.id to it.arguments?.run { keySet().associateWith { k -> get(k) } } }

    /**
     * Builds a new activity whose launch intent carries the link, and runs it through setup to the
     * resumed state.
     */
    private fun start(url: String) = Robolectric.buildActivity(MainActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))).setup()

    private fun parse(url: String) = activity.parseDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    @Test fun checkoutKeepsTheLastSegmentAndTheUrl() =
        assertEquals(DeepLinking(DeepLinkType.Checkout, externalUrl = "https://elmerio.com/checkout/abc", slug = "abc"), parse("https://elmerio.com/checkout/abc"))

    @Test fun utmLinksOnlyRecordTheCampaign() {
        assertNull(parse("https://elmerio.com/x?utm_source=mail&utm_campaign=sale"))
        assertEquals("mail", UtmParams.utmSource)
        assertEquals("sale", UtmParams.utmCampaign)
    }

    @Test fun ratingLinks() {
        // check_rating takes its slug from the c query parameter. rating needs a numeric last
        // segment, so abc gives null.
        assertEquals("k1", parse("https://elmerio.com/check_rating?c=k1")!!.slug)
        assertEquals(12L, parse("https://elmerio.com/rating/12")!!.id)
        assertNull(parse("https://elmerio.com/rating/abc"))
    }

    @Test fun landingPagesAndGiftsOpenAsExternalPages() {
        // Both the lp- prefix and a gift segment produce an external page that keeps the full URL.
        assertEquals(DeepLinkType.ExternalPage, parse("https://elmerio.com/lp-summer")!!.type)
        assertEquals(DeepLinkType.ExternalPage to "https://elmerio.com/x/gift/y", parse("https://elmerio.com/x/gift/y")!!.run { type to externalUrl })
    }

    @Test fun typedPathsAndProductSlugs() {
        assertEquals(DeepLinkType.Category, parse("https://elmerio.com/category/shoes")!!.type)
        assertEquals(DeepLinkType.Page, parse("https://elmerio.com/pages/shipping")!!.type)
        assertEquals(DeepLinkType.Tags, parse("https://elmerio.com/tags/new")!!.type)
        // A path matching no typed prefix falls back to a product, using the last segment as the
        // slug.
        parse("https://elmerio.com/en/red-hat")!!.run {
            assertEquals(DeepLinkType.ProductDetails, type)
            assertEquals("red-hat", slug)
        }
    }

    @Test fun prefixedIds() {
        // The prefix of the last segment picks the type and the number after it becomes the id. c
        // gives a category, brand- a brand, tag- also a category, and p a product.
        assertEquals(DeepLinking(DeepLinkType.Category, id = 5), parse("https://elmerio.com/shoes/men/c5"))
        assertEquals(DeepLinking(DeepLinkType.Brand, id = 7), parse("https://elmerio.com/shoes/men/brand-7"))
        assertEquals(DeepLinking(DeepLinkType.Category, id = 3), parse("https://elmerio.com/shoes/men/tag-3"))
        assertEquals(DeepLinking(DeepLinkType.ProductDetails, id = 42), parse("https://elmerio.com/shoes/men/p42"))
        // Other letters, or a prefix without its expected form, give null.
        listOf("zz", "b1", "t1").forEach { assertNull(parse("https://elmerio.com/shoes/men/$it")) }
    }

    @Test fun brandsCartRedirectAndOffers() {
        // brands followed by a number gives a brand id, redirect/cart takes the next segment as a
        // slug, and an offers segment maps to Offers.
        assertEquals(DeepLinking(DeepLinkType.Brand, id = 4), parse("https://elmerio.com/shoes/brands/4"))
        assertEquals(DeepLinking(DeepLinkType.Cart, slug = "x1"), parse("https://elmerio.com/redirect/cart/x1"))
        assertEquals(DeepLinking(DeepLinkType.Offers), parse("https://elmerio.com/shoes/men/offers"))
    }

    @Test fun adjustLinksHandOnProductThenCategory() {
        // The adj_deep_link parameter holds an encoded app link. The activity opens the product,
        // then the category, while parsing the outer URL alone gives null.
        val started = start("https://elmerio.com/go?adj_deep_link=" + Uri.encode("elmerio://open?product=red-hat&category=5")).get()
        assertNull(started.parseDeepLink(started.intent))
        // A value given as text leaves its id at 0 and fills the slug. A numeric category fills
        // the id and leaves the slug empty.
        assertEquals(
            listOf(
                product to mapOf("product_id" to 0L, "slug" to "red-hat"),
                list to mapOf("category_id" to 5L, "slug" to "", "type" to "category")
            ), started.landed()
        )
    }

    @Test fun pageThenBlogLinkOpenTheirScreens() = startBackend().use { backend ->
        backend.content.articles += JsonParser.parseString("""{"id":7,"title":"Tea"}""").asJsonObject
        // page-3 opens the page info screen with id 3. The later blog/a-7 intent opens article 7,
        // whose title comes from the seeded article.
        val controller = start("https://elmerio.com/page-3")
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager
        waitFor { (host.primaryNavigationFragment as? PageInfoFragment)?.pageId == 3 }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://elmerio.com/blog/a-7")))
        waitFor { (host.primaryNavigationFragment as? BlogArticleFragment)?.textView?.text?.toString() == "Tea" }
    }

    @Test fun appsFlyerLinks() {
        val listener = AppsFlyerDeepLinkListener(activity)
        // Wraps the pairs as an AppsFlyer deep link value inside a found result that has no error.
        fun found(vararg pairs: Pair<String, String>) =
            DeepLinkResult(DeepLink.AFInAppEventType(JSONObject(mapOf(*pairs))), null)
        listener.onDeepLinking(found("product" to "p42"))
        listener.onDeepLinking(found("category" to "summer"))
        // An empty product value and a result with no deep link open nothing, so the back stack
        // still ends with the first two links.
        listener.onDeepLinking(found("product" to ""))
        listener.onDeepLinking(DeepLinkResult(null, null))
        // p42 is read as product id 42, as in the URL prefix rule. summer has no number, so it
        // becomes a category slug with id 0.
        assertEquals(
            listOf(product to mapOf("product_id" to 42L, "slug" to ""), list to mapOf("category_id" to 0L, "slug" to "summer", "type" to "category")),
            activity.landed()
        )
    }
}
