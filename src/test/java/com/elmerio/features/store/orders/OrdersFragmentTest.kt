/*
 * Drives the orders screen end to end against the test backend. It seeds one order for token u1,
 * opens it from the list and checks the detail rows. It then uses the product's file options to
 * open a file link and the map, and finally cancels the order. The backend, the stored token and
 * the language words are all set before startMain is called, and the backend is closed after each
 * test.
 */
package com.elmerio.features.store.orders

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.elmerio.*
import com.elmerio.features.store.map.MapFragment
import com.elmerio.features.store.orderDetails.OrderDetailsFragment
import com.elmerio.models.LanguageWords
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OrdersFragmentTest {
    private val backend = startBackend()

    @After fun stop() = backend.close()

    @Test fun openAnOrderItsProductOptionsAndCancelIt() {
        // The first file has no url and the second has one. The options sheet below relies on
        // that: only the second starts an activity.
        backend.customer.orders["u1"] = arrayListOf(json("""{"id":12,"status":"new","latitude":24.5,"longitude":46.5,
            "products":[{"id":1,"name":"Hat","files":[{"name":"a.pdf"},{"name":"b.pdf","url":"https://f.example/b"}]}]}"""))
        backend.main.users["u1"] = json("{}")
        graph.themeHelper.prefs.edit().putString("user_token", "u1").commit()
        // The show and location words build the map dialog's title that is checked further down.
        graph.languageWordsRepo.insert(LanguageWords(LanguageWords.Common(elements = hashMapOf("show" to "Show", "location" to "location"))))
        val main = startMain()
        val list = main.open<OrdersFragment>(R.id.orders_fragment).binding!!.root as ViewGroup
        // The list fills asynchronously, so the click waits for the single seeded row.
        waitFor { list.childCount == 1 }
        list.getChildAt(0).performClick()
        idle()
        val order = main.shown() as OrderDetailsFragment
        // No invoice link, no invoice row: the call button, the product, rate, cancel.
        val rows = order.binding!!.contentLayout.apply { assertEquals(4, childCount) }
        rows.getChildAt(1).performClick()
        idle()
        val options = order.childFragmentManager.findFragmentByTag("options") as DialogFragment
        (options.requireView() as ViewGroup).run {
            // Child 2 is the file without a url, so clicking it starts nothing. Child 3 carries
            // the url and opens it as an intent, and the last child opens the map.
            getChildAt(2).performClick()
            assertNull(shadowOf(main).nextStartedActivity)
            getChildAt(3).performClick()
            assertEquals("https://f.example/b", shadowOf(main).nextStartedActivity.dataString)
            getChildAt(childCount - 1).performClick()
        }
        idle()
        (order.childFragmentManager.findFragmentByTag("MapFragment") as MapFragment).run {
            // The coordinates come from the order's latitude and longitude and follow the title
            // after a newline.
            assertEquals("Show location\n24.5, 46.5", (requireView() as TextView).text)
            dismiss()
        }
        options.dismiss()
        // Row 3 is the cancel row. Confirming it sends the cancellation, after which the app
        // returns to the orders list.
        rows.getChildAt(3).performClick()
        idle()
        (order.childFragmentManager.findFragmentByTag("cancel") as DialogFragment).requireView().findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { main.here() == R.id.orders_fragment }
        assertEquals("cancelled", backend.customer.orders["u1"]!![0]["status"].asString)
        // The list reloads, so the test waits until its first row shows the order id with the new
        // status.
        waitFor { ((main.shown().requireView() as ViewGroup).getChildAt(0) as TextView?)?.text == "#12 cancelled" }
    }
}
