package com.elmerio.features.store.wishList

import android.content.Context
import androidx.core.os.bundleOf
import com.elmerio.R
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
    /**
     * Weak, so a destroyed activity is not kept alive. It is empty until set.
     */
    var mainActivity = WeakReference<MainActivity>(null)

    fun handelBottomTabRedirection(type: ScreenType?) {
        // A null type, or no live activity, does nothing.
        mainActivity.get()?.selectTab(type ?: return)
    }
}

/** Opens [url] in the app's web page screen (a browser intent would come back to the app as a deep link). */
fun Context.loadWebView(url: String) = (this as MainActivity).navController.navigate(R.id.web_page_fragment, bundleOf("url" to url))
