/*
 * Maps incoming URIs on MainActivity to DeepLinking values. parseDeepLink walks an ordered chain
 * of checks on the URI's full string, path segments and query, and returns the first match or
 * null. Along the way it adds a Sentry breadcrumb, and for UTM links it writes to the shared
 * UtmParams object. handleAdjustDeepLink takes the URIs that parseDeepLink rejects, those
 * containing "adj_deep_link". It posts its results straight to the supportFragmentManager under
 * "deep_linking" instead of returning them.
 */
package deeplink

import android.content.Intent
import androidx.core.os.bundleOf
import com.adjust.sdk.Adjust
import com.bumptech.glide.c_2
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.models.DeepLinking
import common.UtmParams
import io.sentry.Sentry
import params.UriParam

/**
 * Returns null for a null intent, an intent without data, an Adjust link, or any URI that no
 * branch accepts. Branch order decides the result: a URI matching several rules, such as a
 * checkout URL that also carries UTM parameters, takes only the first match.
 */
fun MainActivity.parseDeepLink(intent: Intent?): DeepLinking? {
    if (intent == null) return null
    var deepLinking: DeepLinking? = null
    intent.data?.let { uri ->
        if(uri.toString().contains("adj_deep_link"))
            // Because let is inline, this return leaves parseDeepLink itself with null, leaving
            // these links to handleAdjustDeepLink.
            return null

        Sentry.addBreadcrumb(intent.dataString ?: "", "DeepLinking")

        if (intent.dataString?.contains("checkout") == true) {
            val pathSegments = ArrayList<String>(uri.pathSegments)
            deepLinking = DeepLinking(
                DeepLinking.DeepLinkType.Checkout,
                slug = pathSegments.lastOrNull() ?: "",
                externalUrl = intent.dataString.toString()
            )
        }else if (uri.queryParameterNames.contains("utm_source") && uri.queryParameterNames.contains("utm_campaign")) {
            // UTM links only record source and campaign in UtmParams and build no DeepLinking, so
            // the function returns null for them.
            UtmParams.utmSource = uri.getQueryParameter("utm_source")
            UtmParams.utmCampaign = uri.getQueryParameter("utm_campaign")
        } else if (uri.pathSegments.contains("check_rating")) {
            // The value of query parameter "c" is kept as a slug, and a missing parameter gives an
            // empty slug.
            deepLinking = DeepLinking(
                type = DeepLinking.DeepLinkType.RatingDetails,
                slug = uri.getQueryParameter("c") ?: ""
            )
        } else if (uri.pathSegments.contains("rating")) {
            // A non-numeric last segment leaves deepLinking null; later rules are not tried.
            uri.pathSegments.lastOrNull()?.toLongOrNull()?.let {
                deepLinking = DeepLinking(
                    type = DeepLinking.DeepLinkType.RatingDetails,
                    id = it
                )
            }
        } else if ((uri.pathSegments.contains("blog") || uri.pathSegments.lastOrNull()
                ?.contains("a-") == true)
        ) {
            // Example: "/blog/a-tips" gives the slug "blog/a-tips", and a single-segment path
            // yields just that segment.
            deepLinking = DeepLinking(
                DeepLinking.DeepLinkType.Blogs,
                slug = uri.pathSegments.takeLast(2).joinToString("/")
            )
        } else if (uri.pathSegments.lastOrNull()?.contains("lp-") == true || uri.pathSegments.lastOrNull()?.contains("lp") == true) {
            deepLinking = DeepLinking(
                DeepLinking.DeepLinkType.ExternalPage,
                externalUrl = intent.dataString.toString(),
            )
        } else if ((intent.dataString?.contains("gift") == true) || uri.pathSegments.contains("gift")) {
            deepLinking = DeepLinking(
                DeepLinking.DeepLinkType.ExternalPage,
                externalUrl = intent.dataString.toString(),
            )
        } else {
            // This is the fallback for paths that matched nothing above. Keyword segments are
            // checked first, then the segment count, then the letter-prefix rules.
            val path = ArrayList<String>(uri.pathSegments)
            val type = when {
                (path.firstOrNull { it.contains("category") }) != null -> DeepLinking.DeepLinkType.Category
                path.firstOrNull { it.contains("page") } != null -> DeepLinking.DeepLinkType.Page
                path.firstOrNull { it.contains("tags") } != null -> DeepLinking.DeepLinkType.Tags
                else -> null
            }
            val isSlug = !path.contains("offers") && !path.contains("cart")
            // A slug link is built for a path with a keyword type, or a single segment. It is also
            // built for two segments with a first segment of at most three characters and no
            // "offers" or "cart" segment. ProductDetails is the default type. Example:
            // "/ab/blue-shirt" gives ProductDetails with slug "blue-shirt", and "/category/shoes"
            // gives Category with slug "shoes".
            if (type != null || path.size == 1 || (path.size == 2 && path[0].length <= 3 && isSlug)) {
                deepLinking = DeepLinking(
                    type ?: DeepLinking.DeepLinkType.ProductDetails,
                    slug = path.lastOrNull() ?: ""
                )
            } else {
                if (path.firstOrNull { it == "brands" } != null) {
                    // A last segment that does not parse as a Long gives a Brand link with id 0.
                    deepLinking = DeepLinking(
                        DeepLinking.DeepLinkType.Brand,
                        id = path.lastOrNull()?.toLongOrNull() ?: 0
                    )
                } else if (path.contains("redirect") && path.contains("cart")) {
                    deepLinking = DeepLinking(
                        DeepLinking.DeepLinkType.Cart,
                        slug = path.lastOrNull() ?: ""
                    )
                } else
                    path.lastOrNull()?.let {
                        // The first letter of the last segment decides the type, the rest holds the id
                        val deep = when (it) {
                            "offers" -> DeepLinking(
                                DeepLinking.DeepLinkType.Offers,

                                )
                            else -> when (it[0].lowercaseChar().toString()) {
                                "c" -> {
                                    // Example: "/shop/c123" skips the slug rule because "shop" has
                                    // four characters, then "c123" gives Category id 123.
                                    val id = it.substring(1).toLongOrNull()
                                    if (id != null) {
                                        DeepLinking(DeepLinking.DeepLinkType.Category, id = id)
                                    } else {
                                        null
                                    }
                                }
                                "p" -> {

                                    if (it.contains("page")) {
                                        // The prefix lengths assume segments like "page12",
                                        // "brand-7" or "tag-3"; a segment no longer than its
                                        // prefix has no id.
                                        val id = it.drop(5).toLongOrNull()
                                        if (id != null) {
                                            DeepLinking(DeepLinking.DeepLinkType.Page, id = id)
                                        } else {
                                            null
                                        }
                                    } else {
                                        val id = it.substring(1).toLongOrNull()
                                        if (id != null) {
                                            DeepLinking(
                                                DeepLinking.DeepLinkType.ProductDetails,
                                                id = id
                                            )
                                        } else {
                                            null
                                        }
                                    }
                                }
                                "b" -> {
                                    val id = it.drop(6).toLongOrNull()
                                    if (id != null) {
                                        DeepLinking(DeepLinking.DeepLinkType.Brand, id = id)
                                    } else {
                                        null
                                    }
                                }
                                "t" -> {
                                    val id = it.drop(4).toLongOrNull()
                                    if (id != null) {
                                        DeepLinking(DeepLinking.DeepLinkType.Category, id = id)
                                    } else {
                                        null
                                    }
                                }
                                else -> null
                            }
                        }
                        // A null result leaves deepLinking null, so unknown prefixes or unparsable
                        // ids return null.
                        deep?.let {
                            deepLinking = it
                        }
                    }

            }
        }
    }
    return deepLinking
}



/**
 * Every data URI is passed to Adjust.appWillOpenUrl before any filtering. Only URIs containing
 * "adj_deep_link" then become links, and the return inside the inline let exits the whole
 * function.
 */
fun MainActivity.handleAdjustDeepLink() {

    intent.data?.let {
        Adjust.appWillOpenUrl(it, this)

        if (it.toString().contains("adj_deep_link").not()) return

        // A numeric value is an id, anything else is a slug
        val product = c_2.o(it, UriParam.PRODUCT)
        // Example: a value of "42" gives id 42 with an empty slug, while "red-shoes" gives id 0
        // with the slug "red-shoes".
        if (product != null) {
            val deepLinking = DeepLinking(
                DeepLinking.DeepLinkType.ProductDetails,
                id = product.toLongOrNull() ?: 0,
                slug = if (product.toLongOrNull() == null) product else "",
                fromAdjust = true
            )

            this@handleAdjustDeepLink.supportFragmentManager.setFragmentResult(
                "deep_linking",
                bundleOf("deep_linking" to deepLinking)
            )
        }
        // Product and category are checked independently, so a URI carrying both posts two results
        // under the same key. While no listener is active to receive them, FragmentManager keeps
        // only the latest result for that key.
        val category = c_2.o(it, UriParam.CATEGORY)
        if (category != null) {
            val deepLinking = DeepLinking(
                type = DeepLinking.DeepLinkType.Category,
                id = category.toLongOrNull() ?: 0,
                slug = if (category.toLongOrNull() == null) category else "",
                fromAdjust = true
            )
            this@handleAdjustDeepLink.supportFragmentManager.setFragmentResult(
                "deep_linking",
                bundleOf("deep_linking" to deepLinking)
            )
        }


    }
}
