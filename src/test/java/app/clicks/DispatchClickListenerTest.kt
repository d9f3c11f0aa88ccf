/*
 * Robolectric tests of click handling in comment rows, the toolbar, quantity, login, date, coupon,
 * colour and branch views, all run in one MainActivity against a test backend. The constructor
 * stores "X" as the quantity-limit word and registers branch 3 on the backend. show and click each
 * end with idle before the next assertion runs.
 */
package app.clicks

import android.app.DatePickerDialog
import android.view.*
import android.widget.*
import androidx.fragment.app.*
import com.elmerio.*
import com.elmerio.features.authentication.login.LoginFragment
import com.elmerio.features.authentication.verification.VerificationFragment
import com.elmerio.features.hostStoreFragment.branches.BranchesSheetFragment
import com.elmerio.features.mainActivity.MainActivity
import com.elmerio.features.store.cart.subControllers.AddCouponSheetFragment
import com.elmerio.features.store.productOptions.subControllers.SelectColorBottomSheetFragment
import com.elmerio.models.*
import com.elmerio.views.*
import com.elmerio.views.timeInputView.DateView
import com.google.gson.JsonObject
import comments.*
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.shadows.ShadowDialog.getLatestDialog
import java.text.SimpleDateFormat
import java.util.*

@RunWith(RobolectricTestRunner::class)
class DispatchClickListenerTest {
    private val backend = startBackend()
    private val fm get() = activity.supportFragmentManager
    private val activity: MainActivity
    private val terms = "Accept the terms and conditions"
    private val phone = "0501234567"

    init {
        // The words are committed before startMain so that they are in place when the activity
        // starts.
        graph.themeHelper.prefs.edit().putString("language_words", """{"mobileApp":{"strings":{"you_cant_increase_quantity":"X"}}}""").commit()
        activity = startMain()
        backend.branches.all["3"] = JsonObject()
    }

    @After fun stop() = backend.close()

    private fun <T : DialogFragment> show(sheet: T) = sheet.also { it.show(fm, null); idle() }
    private fun View.click() = performClick().also { idle() }

    @Test fun commentsAboveThreeOpenAll() {
        val clicks = ArrayList<String>()
        val button = View(activity)
        val holder = ProductCommentsHolder(View(activity)).apply { commentsClick = { clicks += "few" }; allCommentsClick = { clicks += "all" } }
        val presenter = ProductCommentsPresenter(button).apply { commentsClick = holder.commentsClick; allCommentsClick = holder.allCommentsClick }
        listOf(null, 3, 4).forEach { n ->
            ProductDetails(comments = n?.let { List(it) { "ok" } }).let { holder.bind(it); presenter.present(it) }
            holder.itemView.click()
            button.click()
        }
        // With null or 3 comments, both the row and the button give "few"; with 4, both give
        // "all", so more than three comments opens the full list.
        assertEquals(List(4) { "few" } + "all" + "all", clicks)
    }

    @Test fun upGoesBackOrOpensDrawer() {
        val nav = activity.navController
        nav.navigate(R.id.login_fragment)
        activity.findViewById<View>(R.id.toolbarUp).click()
        // Going up from the login screen leads back to cart_fragment.
        assertEquals(R.id.cart_fragment, nav.currentDestination!!.id)
        val drawer = S3.k_2(activity).apply { visibility = View.GONE }
        DispatchClickListener(7, nav, r4.t_2(setOf(R.id.cart_fragment), drawer)).onClick(drawer)
        // Kind 7, with cart_fragment as the current destination, must make the hidden drawer
        // visible.
        assertEquals(View.VISIBLE, drawer.visibility)
    }

    @Test fun plusStopsAtMax() {
        QuantityItemView(activity, null).apply { maxQuantity = 2 }.binding.run {
            etQuantity.setText("")
            // Empty text is taken as zero, so the clicks give 1, then 2, and the max stops the
            // third click and shows the limit word X.
            repeat(3) { btnIncrease.click() }
            assertEquals("2", etQuantity.text.toString())
        }
        assertEquals("X", fm.toast())
    }

    @Test fun loginChecksThenVerifies() {
        activity.navController.navigate(R.id.login_fragment)
        idle()
        val login = activity.shown() as LoginFragment
        login.binding!!.run {
            val error = { btnLogin.click(); tvError.visibility }
            // Without a phone the error shows. With a phone it hides, but the unchecked terms stop
            // login with the terms toast.
            assertEquals(View.VISIBLE, error())
            phoneView.setText(phone)
            assertEquals(View.GONE, error())
            assertEquals(terms, login.childFragmentManager.toast())
            cbTermsAndCondition.isChecked = true
            btnLogin.click()
        }
        waitFor { activity.shown() is VerificationFragment }
        (activity.shown() as VerificationFragment).binding!!.run { pinView.setText(backend.auth.codes[phone]); btnVerify.click() }
        // Entering the code the backend issued for this phone must end with a stored token.
        waitFor { graph.themeHelper.token != null }
    }

    @Test fun datePickerBounds() {
        fun pick(option: ProductOption) = DateView(activity, null).apply { this.option = option }.click().let { (getLatestDialog() as DatePickerDialog).datePicker }
        val (from, to) = listOf("2030-01-01 00:00:00", "2030-02-01 00:00:00")
        // The option's from and to times become the picker's exact min and max dates.
        assertEquals(listOf(from, to).map { SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it)!!.time },
            pick(ProductOption(fromDateTime = from, toDateTime = to)).run { listOf(minDate, maxDate) })
        val now = System.currentTimeMillis()
        // A non-birth date cannot start before now. A birth date cannot end after now plus a
        // minute, even with a later toDateTime.
        assertTrue(pick(ProductOption(isBirthDate = false)).minDate >= now)
        assertTrue(pick(ProductOption(toDateTime = to, isBirthDate = true)).maxDate < now + 60000)
    }

    @Test fun emptyCouponIgnored() {
        val coupons = ArrayList<String>()
        val sheet = show(AddCouponSheetFragment().apply { addCouponClick = { coupons += it } })
        // An empty coupon is dropped and the sheet stays open; S10 is passed on and closes the
        // sheet.
        sheet.binding!!.run { btnConfirm.click(); assertTrue(sheet.isAdded); etCoupon.setText("S10"); btnConfirm.click() }
        assertEquals(listOf("S10"), coupons)
        assertFalse(sheet.isAdded)
    }

    @Test fun onlyValidColours() {
        val colours = ArrayList<String>()
        show(SelectColorBottomSheetFragment().apply { colorSelected = { colours += it } }).requireView().run {
            listOf("zz1234", "FF0000", "12345", "80FF0000").forEach { findViewById<EditText>(R.id.etInput).setText(it); findViewById<View>(R.id.btnApply).click() }
        }
        // Of the four inputs, only the six- and eight-digit hex ones pass, with # prepended;
        // zz1234 and 12345 are dropped.
        assertEquals(listOf("#FF0000", "#80FF0000"), colours)
    }

    @Test fun branchChange() {
        val sheet = show(BranchesSheetFragment().apply { scopes = listOf(StoreScope(3, name = "N"), StoreScope(4, name = "S")) })
        sheet.requireView().findViewById<View>(R.id.btnApply).run {
            val rows = parent as ViewGroup
            // Applying without a change keeps the button enabled. Child 2 selects scope 4 and
            // applies it. After the button re-enables, child 1 switches back to 3, which closes
            // the sheet and is recorded for guest.
            click()
            assertTrue(isEnabled)
            rows.getChildAt(2).click()
            click()
            assertEquals(4L, graph.themeHelper.scope()!!.id)
            waitFor { isEnabled }
            rows.getChildAt(1).click()
            click()
        }
        waitFor { !sheet.isAdded }
        assertEquals("3", backend.branches.selected["guest"])
    }
}
