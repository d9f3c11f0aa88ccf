package deeplink

import android.content.Intent
import android.net.Uri
import android.os.Parcel
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkResult
import com.elmerio.startMain
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.models.DeepLinking
import com.elmerio.models.DeepLinking.DeepLinkType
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
    private val results = ArrayList<DeepLinking>()

    init {
        activity.supportFragmentManager.setFragmentResultListener("deep_linking", activity) { _, bundle ->
            results += bundle.getParcelable<DeepLinking>("deep_linking")!!
        }
    }

    private fun parse(url: String) = activity.parseDeepLink(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    @Test fun checkoutKeepsTheLastSegmentAndTheUrl() {
        val link = parse("https://elmerio.com/checkout/abc")!!
        assertEquals(DeepLinkType.Checkout, link.type)
        assertEquals("abc", link.slug)
        assertEquals("https://elmerio.com/checkout/abc", link.externalUrl)
    }

    @Test fun utmLinksOnlyRecordTheCampaign() {
        assertNull(parse("https://elmerio.com/x?utm_source=mail&utm_campaign=sale"))
        assertEquals("mail", UtmParams.utmSource)
        assertEquals("sale", UtmParams.utmCampaign)
    }

    @Test fun ratingLinks() {
        assertEquals("k1", parse("https://elmerio.com/check_rating?c=k1")!!.slug)
        assertEquals(12L, parse("https://elmerio.com/rating/12")!!.id)
        assertNull(parse("https://elmerio.com/rating/abc"))
    }

    @Test fun blogKeepsTwoSegments() {
        parse("https://elmerio.com/blog/a-post")!!.run {
            assertEquals(DeepLinkType.Blogs, type)
            assertEquals("blog/a-post", slug)
        }
    }

    @Test fun landingPagesAndGiftsOpenAsExternalPages() {
        assertEquals(DeepLinkType.ExternalPage, parse("https://elmerio.com/lp-summer")!!.type)
        parse("https://elmerio.com/x/gift/y")!!.run {
            assertEquals(DeepLinkType.ExternalPage, type)
            assertEquals("https://elmerio.com/x/gift/y", externalUrl)
        }
    }

    @Test fun typedPathsAndProductSlugs() {
        assertEquals(DeepLinkType.Category, parse("https://elmerio.com/category/shoes")!!.type)
        assertEquals(DeepLinkType.Page, parse("https://elmerio.com/help/shipping")!!.type)
        assertEquals(DeepLinkType.Tags, parse("https://elmerio.com/tags/new")!!.type)
        parse("https://elmerio.com/en/red-hat")!!.run {
            assertEquals(DeepLinkType.ProductDetails, type)
            assertEquals("red-hat", slug)
        }
    }

    @Test fun prefixedIds() {
        assertEquals(DeepLinking(DeepLinkType.Category, id = 5), parse("https://elmerio.com/shoes/men/c5"))
        assertEquals(DeepLinking(DeepLinkType.Brand, id = 7), parse("https://elmerio.com/shoes/men/brand-7"))
        assertEquals(DeepLinking(DeepLinkType.Category, id = 3), parse("https://elmerio.com/shoes/men/tag-3"))
        assertNull(parse("https://elmerio.com/shoes/men/zz"))
    }

    @Test fun brandsCartRedirectAndOffers() {
        assertEquals(DeepLinking(DeepLinkType.Brand, id = 4), parse("https://elmerio.com/shoes/brands/4"))
        assertEquals(DeepLinking(DeepLinkType.Cart, slug = "x1"), parse("https://elmerio.com/redirect/cart/x1"))
        assertEquals(DeepLinking(DeepLinkType.Offers), parse("https://elmerio.com/shoes/men/offers"))
    }

    @Test fun adjustLinksHandOnProductThenCategory() {
        val uri = "https://elmerio.com/go?adj_deep_link=" + Uri.encode("elmerio://open?product=red-hat&category=5")
        activity.intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        assertNull(activity.parseDeepLink(activity.intent))
        activity.handleAdjustDeepLink()
        assertEquals(
            listOf(
                DeepLinking(DeepLinkType.ProductDetails, slug = "red-hat", fromAdjust = true),
                DeepLinking(DeepLinkType.Category, id = 5, fromAdjust = true)
            ), results
        )
    }

    @Test fun startIntentHandsTheLinkOn() {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://elmerio.com/shoes/men/c5"))
        val started = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        started.supportFragmentManager.setFragmentResultListener("deep_linking", started) { _, bundle ->
            results += bundle.getParcelable<DeepLinking>("deep_linking")!!
        }
        assertEquals(listOf(DeepLinking(DeepLinkType.Category, id = 5)), results)
    }

    @Test fun appsFlyerLinks() {
        val listener = AppsFlyerDeepLinkListener(activity)
        fun found(vararg pairs: Pair<String, String>) =
            DeepLinkResult(DeepLink.AFInAppEventType(JSONObject(mapOf(*pairs))), null)
        listener.onDeepLinking(found("product" to "p42"))
        listener.onDeepLinking(found("category" to "summer"))
        listener.onDeepLinking(found("product" to ""))
        listener.onDeepLinking(DeepLinkResult(null, null))
        assertEquals(
            listOf(DeepLinking(DeepLinkType.ProductDetails, id = 42), DeepLinking(DeepLinkType.Category, slug = "summer")),
            results
        )
    }

    @Test fun survivesAParcel() {
        val link = DeepLinking(DeepLinkType.Checkout, 3, "https://x", "slug", true, true)
        val parcel = Parcel.obtain()
        link.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        assertEquals(link, DeepLinking.CREATOR.createFromParcel(parcel))
    }
}
