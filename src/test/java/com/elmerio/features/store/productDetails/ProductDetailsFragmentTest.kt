package com.elmerio.features.store.productDetails

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.*
import androidx.recyclerview.widget.RecyclerView
import com.elmerio.*
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.store.wishList.WishListFragment
import com.elmerio.models.LanguageWords
import com.elmerio.models.appArchitecture.enums.ScreenType
import com.google.gson.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.*

@RunWith(RobolectricTestRunner::class)
class ProductDetailsFragmentTest {
    private fun <V : View> V.laidOut() = apply { measure(1 shl 30 or 999, 1 shl 30 or 999); layout(0, 0, 999, 999) }

    @Test fun openFromWishList() = startBackend().use { backend ->
        backend.content.products["7"] = JsonParser.parseString("""{"id":7,"name":"Mug","images":[{"url":"i"}],"options":[{"id":5,"name":"Red"}],
            "brands":[{"id":3}],"comments":["Hi"]}""").asJsonObject
        backend.content.wishLists["u"] = arrayListOf("7")
        backend.main.users["u"] = json("{}")
        graph.languageWordsRepo.insert(Gson().fromJson("""{"pages":{"products":{"sold_times":"%d"}}}""", LanguageWords::class.java))
        graph.themeHelper.prefs.edit().putString("user_token", "u").apply()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get().apply { selectTab(ScreenType.Wishlist) }
        // Other issues' screens
        activity.supportFragmentManager.fragmentFactory = object : FragmentFactory() {
            override fun instantiate(l: ClassLoader, n: String) = runCatching { super.instantiate(l, n) }.getOrElse { Fragment() }
        }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostContainer)!!.childFragmentManager
        fun shown() = host.primaryNavigationFragment
        waitFor { (shown() as? WishListFragment)?.binding?.wishlistRecyclerView?.laidOut()?.childCount == 1 }
        shown()!!.view!!.findViewById<View>(R.id.tvName).performClick()
        waitFor { shown() is ProductDetailsFragment }
        val p = shown() as ProductDetailsFragment
        val col = { p.view!!.laidOut(); p.binding!!.contentLayout }
        waitFor { col().findViewById<TextView>(R.id.nameTV)?.text == "Mug" }
        fun tap(i: Int) = col().children.filterIsInstance<RecyclerView>().toList()[i].getChildAt(0).performClick()
        fun sheet() = p.childFragmentManager.fragments.lastOrNull()?.arguments?.getString("message")

        tap(2)
        assertEquals("Red", p.selectedOptions[5])
        tap(3)
        waitFor { sheet() == "i" }
        col().children.first { (it as? TextView)?.text == "Hi" }.performClick()
        waitFor { sheet() == "Report this comment?\nHi" }
        tap(4)
        assertEquals("brand", activity.navController.getBackStackEntry(R.id.products_list_fragment).arguments!!.getString("type"))
    }
}
