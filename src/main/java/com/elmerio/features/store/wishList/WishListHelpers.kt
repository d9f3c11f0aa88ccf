package com.elmerio.features.store.wishList

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.models.Product
import com.elmerio.models.appArchitecture.enums.ScreenType
import java.lang.ref.WeakReference

/** A wish list row's click: opens its product. */
class FeatureClickListener(private val fragment: WishListFragment) : (Product) -> Unit {
    override fun invoke(product: Product) = fragment.openProduct(product)
}

/** Tab switches that screens ask the main activity shown now for. */
object FeatureMainDispatcher {
    var mainActivity = WeakReference<MainActivity>(null)

    fun handelBottomTabRedirection(type: ScreenType?) {
        mainActivity.get()?.selectTab(type ?: return)
    }
}

/** Opens [url] in the browser. */
fun Context.loadWebView(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
