/*
 * Exercises the cart screen that MainActivity shows first. The tests cover a loaded cart, an empty
 * one, pull to refresh, checkout with no payment methods, offer handling and price quotes. Each
 * test puts carts or offers on the backend before start, which builds MainActivity and takes its
 * shown fragment as a CartFragment. Tests then wait on visibility or fragment tags, because the
 * cart arrives asynchronously.
 */
package com.elmerio.features.store.cart

import android.view.View
import android.widget.TextView
import backend.currentCart
import backend.putCart
import com.elmerio.*
import com.elmerio.features.store.cart.subControllers.SpecialOfferSheetFragment
import com.elmerio.features.store.cart.subControllers.SpecialPriceSuccessSheetFragment
import com.elmerio.features.store.paymentSheetFragment.PaymentSheetFragment
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CartFragmentTest {
    private val backend = startBackend()

    @After fun stop() = backend.close()

    private fun start() = startMain().let { it to it.shown() as CartFragment }

    /**
     * Lays the list out at 1000x2000 and reads tvName from every child row, header included. A
     * child without tvName gives null, and .text then throws.
     */
    private fun CartFragment.rows() = binding!!.rvCart.laidOut(1000, 2000).map { it.findViewById<TextView>(R.id.tvName).text.toString() }

    @Test fun loadedCartShowsItsRowsAndTotalsAndTheTabTitle() {
        // One Hat with quantity 2, a total of 10.0 and 12.0 before discount.
        backend.putCart(null, "c1", json("""{"items":[{"id":1,"name":"Hat","quantity":2,"price":5.0}],"cartTotal":10.0,"cartTotalBeforeDiscount":12.0}"""))
        val (activity, fragment) = start()
        // Two adapter items: a summary row followed by the product row.
        waitFor { fragment.binding!!.rvCart.adapter!!.itemCount == 2 }
        assertEquals(View.VISIBLE, fragment.binding!!.rvCart.visibility)
        assertEquals(View.GONE, fragment.binding!!.layoutEmptyCart.visibility)
        // The summary count follows the item quantity, 2 here and 1 in the refresh test, not the
        // number of rows.
        assertEquals(listOf("2 items", "Hat"), fragment.rows())
        // The saved amount is 12.0 - 10.0 = 2.0, shown with a leading minus.
        assertEquals("-2.0", fragment.binding!!.cartTotalView.binding.tvSavedAmount.text.toString())
        assertEquals("Cart", activity.findViewById<TextView>(R.id.toolbarTitle).text.toString())
    }

    @Test fun emptyCartShowsTheEmptyLayoutAndPullToRefreshReloads() {
        val (_, fragment) = start()
        waitFor { fragment.binding!!.layoutEmptyCart.visibility == View.VISIBLE }
        assertEquals(View.GONE, fragment.binding!!.rvCart.visibility)
        backend.putCart(null, "c1", json("""{"items":[{"id":1,"name":"Hat","quantity":1,"price":5.0}]}"""))
        // Setting isRefreshing first lets the wait below see it switched off once loading ends.
        fragment.binding!!.swipeRefresh.isRefreshing = true
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reflection reads
        // it so that onRefresh runs as it would after a swipe.
        fragment.binding!!.swipeRefresh.javaClass.getDeclaredField("mListener").run {
            isAccessible = true
            (get(fragment.binding!!.swipeRefresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        }
        waitFor { fragment.binding!!.rvCart.visibility == View.VISIBLE && !fragment.binding!!.swipeRefresh.isRefreshing }
        assertEquals(listOf("1 items", "Hat"), fragment.rows())
    }

    @Test fun checkoutWithoutPaymentMethodsShowsThePaymentOffSheetThatCloses() {
        val (_, fragment) = start()
        // No payment methods are put on the backend, so completing the order opens the
        // disabled-payment sheet in the fragment's child manager.
        fragment.binding!!.cartTotalView.binding.btnCompleteOrder.performClick()
        idle()
        val sheet = fragment.childFragmentManager.findFragmentByTag("PaymentDisableSheetFragment")!!.requireView()
        assertEquals("Payment is off for now", sheet.findViewById<TextView>(R.id.tvText).text.toString())
        sheet.findViewById<View>(R.id.btnConfirm).performClick()
        idle()
        // Confirm dismisses the sheet, so its tag no longer resolves.
        assertNull(fragment.childFragmentManager.findFragmentByTag("PaymentDisableSheetFragment"))
    }

    @Test fun onlyBankOffersGiveTheFinishedToast() {
        // The offer_finished word is inserted before start so that the toast text can be matched.
        graph.languageWordsRepo.insert(graph.languageWordsRepo.words.apply { pages.offer["offer_finished"] = "Offers are over" })
        backend.offers.add(json("""{"type":"Bank","title":"Bank deal"}"""))
        val (activity, _) = start()
        waitFor { activity.supportFragmentManager.findFragmentByTag("MessagesDialog") != null }
        assertEquals("Offers are over", activity.supportFragmentManager.toast())
    }

    @Test fun specialOffersOpenTheSheetWithoutBankOffers() {
        backend.offers.add(json("""{"type":"Bank","title":"Bank deal"}"""))
        backend.offers.add(json("""{"type":"Discount","title":"10% off"}"""))
        val (_, fragment) = start()
        // This sheet sits in the parent fragment manager, unlike the payment sheets in the child
        // manager. Of the two offers, only the Discount one is expected to show.
        waitFor { fragment.parentFragmentManager.findFragmentByTag("SpecialOfferBottomSheetFragment") != null }
        val sheet = fragment.parentFragmentManager.findFragmentByTag("SpecialOfferBottomSheetFragment") as SpecialOfferSheetFragment
        assertEquals("10% off", (sheet.view as TextView).text.toString())
    }

    @Test fun priceQuoteIsConfirmedThenPaidOrApplied() {
        backend.putCart(null, "c1", json("""{"items":[],"priceQuote":{"message":"Special price","paymentUrl":"https://pay.example/1"}}"""))
        val (_, fragment) = start()
        waitFor { fragment.childFragmentManager.findFragmentByTag("PaymentSheetFragment") != null }
        val sheet = fragment.childFragmentManager.findFragmentByTag("PaymentSheetFragment") as PaymentSheetFragment
        // A quote with a payment URL opens the payment sheet, which gets that URL and
        // with_generate_new_cart set.
        assertEquals("https://pay.example/1", sheet.requireArguments().getString("payment_url"))
        assertTrue(sheet.requireArguments().getBoolean("with_generate_new_cart"))

        // The next cart's quote has no URL. Fetching it again is expected to show the success
        // sheet, and to leave the backend's current cart without a priceQuote.
        backend.putCart(null, "c2", json("""{"items":[],"priceQuote":{"message":"Special price"}}"""))
        fragment.getViewModel().getCart()
        waitFor { fragment.childFragmentManager.findFragmentByTag("SpecialPriceSuccessSheetFragment") != null }
        val success = fragment.childFragmentManager.findFragmentByTag("SpecialPriceSuccessSheetFragment")!!
        assertEquals("Special price", success.requireArguments().getString("message"))
        assertTrue(backend.currentCart(null)!!.get("priceQuote") == null)
    }
}
