/*
 * Turns an AppsFlyer deep-link callback into a DeepLinking value and hands it to MainActivity's
 * fragments. onDeepLinking reads the "product" value first and falls back to "category". It picks
 * ProductDetails or Category by whether the product value was non-empty. It chooses an id or a
 * slug by whether the text after the first character parses as a Long. The result is posted
 * through the activity's supportFragmentManager as a fragment result. It uses the "deep_linking"
 * request key and bundle entry that DeepLinkHandler also uses, so one listener receives links from
 * both sources.
 */
package deeplink

import android.util.Log
import androidx.core.os.bundleOf
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.models.DeepLinking

class AppsFlyerDeepLinkListener(val mainActivity: MainActivity) : DeepLinkListener {
    override fun onDeepLinking(deepLinkResult: DeepLinkResult) {
        when (deepLinkResult.status) {
            DeepLinkResult.Status.FOUND -> {
                val deepLinkObj: DeepLink = deepLinkResult.deepLink
                // Category is only read when product is null. A product value that is present but
                // empty makes link empty, so nothing is posted.
                var link =
                    deepLinkObj.getStringValue("product") ?: deepLinkObj.getStringValue("category")
                    ?: ""
                var isProductRoute =
                    deepLinkObj.getStringValue("product")?.isNotEmpty() ?: false
                if (link.isNotEmpty()) {
                    // The id follows the first character; the slug keeps the whole value
                    val longID = link.substring(1).toLongOrNull()
                    // Example: "p123" gives id 123, while "p12x" fails to parse and is kept whole
                    // as the slug "p12x".
                    var deepLink: DeepLinking = if (longID != null) {
                        if (isProductRoute) {
                            DeepLinking(
                                DeepLinking.DeepLinkType.ProductDetails,
                                id = longID
                            )
                        } else {
                            DeepLinking(
                                DeepLinking.DeepLinkType.Category,
                                id = longID
                            )
                        }
                    } else {
                        if (isProductRoute) {
                            DeepLinking(
                                DeepLinking.DeepLinkType.ProductDetails,
                                slug = link
                            )
                        } else {
                            DeepLinking(
                                DeepLinking.DeepLinkType.Category,
                                slug = link
                            )
                        }
                    }
                    mainActivity.supportFragmentManager.setFragmentResult(
                        "deep_linking", bundleOf(
                            "deep_linking" to deepLink
                        )
                    )
                }
            }
            // Not-found and error results are only logged. No fragment result is posted, so
            // listeners get nothing for them.
            DeepLinkResult.Status.NOT_FOUND -> {
                //deep link not found
                Log.d("AppsFlyerLog", "Deep link not found")
            }
            DeepLinkResult.Status.ERROR -> {
                //there was an error getting Deep Link data
                Log.d("AppsFlyerLog", "There was an error getting Deep Link data: " + deepLinkResult.error)
            }
        }

    }

}
